/*
 * End-to-end Robolectric tests of SARVATRAUPIPlugin: initUPISDK registers the device by a binding
 * SMS, then callUPISDK methods run against a UpiPspServer started for each test. setUp installs
 * PhoneKeyStore as the JVM's "AndroidKeyStore" provider, seeds the server with the user's account,
 * grants the phone permissions, offers one SIM with subscription id 1, registers SentSms as the
 * "sms" content provider and sets the npci.cl.MPIN property; tearDown stops the server and clears
 * the static SDK flags. init() has to run before call(), as callBeforeInitIsAnsweredAsAnError
 * shows. call() wraps a method name and request string, asserts status 1 and decodes the JSON
 * answer, whose "response" code and "mobileAppData" the tests check. Helpers such as twoAccounts,
 * collect, mandate and otpTyped set up the server state and request bodies the payment, collect,
 * mandate and PIN tests share.
 */
package com.veldetra.plugin.SARVATRAUPIPlugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.security.keystore.KeyGenParameterSpec;
import android.telephony.SmsManager;

import com.cysazo.upisdk.NpciUtils.UPIManager;
import com.jalvovik.IDBI.PluginHarness;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowSubscriptionManager;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import pspserver.UpiPspServer;
import unnamed.UpiSdkConfig;

/** SARVATRAUPIPlugin through the started IDBICordovaActivity, against the PSP stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SARVATRAUPIPluginTest {
    /**
     * Used both as the registered mobile number in initUPISDK and as the sender when the binding
     * SMS is handed to the server.
     */
    static final String MOBILE = "9876543210";
    /**
     * Started fresh in setUp and stopped in tearDown, so accounts, addresses, mandates and routes
     * never carry over between tests.
     */
    UpiPspServer psp;
    PluginHarness h;

    @Before
    public void setUp() throws Exception {
        // The key store provider is JVM-wide: another test class may have put a different one in
        if (!(Security.getProvider("AndroidKeyStore") instanceof PhoneKeyStore)) {
            // Security.addProvider does nothing and returns -1 when a provider of the same name is
            // already installed, so any existing "AndroidKeyStore" provider must be removed first.
            Security.removeProvider("AndroidKeyStore");
            Security.addProvider(new PhoneKeyStore());
        }
        psp = UpiPspServer.start();
        // Arguments are mobile, account number, IFSC, holder name, MPIN and balance; the MPIN here
        // matches the npci.cl.MPIN value set below, and the 2500.00 balance is the base of every
        // balance the tests assert.
        psp.addAccount(MOBILE, "1234500001", "IBKL0000001", "A Kumar", "1357", "2500.00");
        h = PluginHarness.start();
        Application app = RuntimeEnvironment.getApplication();
        // Granted before any plugin call so initUPISDK can read the SIM, send and read SMS and use
        // the network without raising permission requests.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.SEND_SMS,
                Manifest.permission.READ_SMS, Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE);
        ShadowSubscriptionManager subscriptions = shadowOf(app.getSystemService(android.telephony.SubscriptionManager.class));
        // Subscription id 1 matches the "SimId" in init's arguments and the SmsManager init
        // inspects for the sent binding SMS.
        subscriptions.setActiveSubscriptionInfos(SubscriptionInfoBuilder.newBuilder().setId(1).setIccId("8991000900").buildSubscriptionInfo());
        ShadowContentResolver.registerProviderInternal("sms", new SentSms());
        // The MPIN read from this property must match the account's MPIN 1357; tests change it to
        // 2468 to get a wrong PIN or to set a new one.
        System.setProperty("npci.cl.MPIN", "1357");
    }

    @After
    public void tearDown() {
        psp.stop();
        // The app process ends: its common-library binding and in-memory SDK state go with it.
        UPIManager.unbindServices();
        UPIManager.registered = false;
        UpiSdkConfig.initialized = false;
    }

    String init() throws InterruptedException {
        return init(true);
    }

    /** initUPISDK; smsReachesPsp false holds the binding SMS back from the PSP until the first bind was answered. */
    String init(boolean smsReachesPsp) throws InterruptedException {
        // DeviceId gets System.nanoTime() so every init presents a new device; ApiKey carries the
        // server's public key, and the VMN constant is where the binding SMS goes.
        String args = "[{\"MobileNumber\":\"" + MOBILE + "\",\"AppId\":\"com.jalvovik.IDBI\",\"DeviceId\":\"dev-" + System.nanoTime()
                + "\",\"SimId\":\"1\",\"OperatorName\":\"Jio\",\"ChannelCode\":\"IDBIMB\",\"ApiKey\":\"" + psp.publicKey()
                + "\",\"SmsKey\":\"IDBUPI\",\"Virtual_Mobile_Number\":\"" + UpiPspServer.VMN + "\",\"reInitializeApp\":true}]";
        // A unique callback id keeps this init's replies apart from any earlier init's in the same
        // harness.
        String callbackId = "init" + System.nanoTime();
        h.appView().getPluginManager().exec("SARVATRAUPIPlugin", "initUPISDK", callbackId, args);
        // The phone sends the binding SMS; the operator reports it sent and delivered and hands it to the VMN.
        ShadowSmsManager sms = shadowOf(SmsManager.getSmsManagerForSubscriptionId(1));
        // Polls until the app has sent the binding SMS; the assertion fails if the harness stops
        // waiting first.
        assertTrue(h.waitFor(() -> sms.getLastSentTextMessageParams() != null));
        ShadowSmsManager.TextSmsParams sent = sms.getLastSentTextMessageParams();
        // Recorded in the phone's sent box before any broadcast, so it is readable through SentSms
        // when the app reacts to the sent report.
        SentSms.record(sent.getDestinationAddress(), sent.getText());
        // With smsReachesPsp false the server is not told of the SMS yet, so its first
        // device-binding request cannot find it.
        if (smsReachesPsp) {
            psp.receiveSms(MOBILE, sent.getDestinationAddress(), sent.getText());
        }
        Application app = RuntimeEnvironment.getApplication();
        String pkg = app.getPackageName();
        // Ordered broadcasts restricted to the app's package with RESULT_OK report the SMS as sent
        // and then delivered, in the order a phone reports them.
        app.sendOrderedBroadcast(new Intent("SMS_SENT").setPackage(pkg), null, null, null, Activity.RESULT_OK, null, null);
        app.sendOrderedBroadcast(new Intent("SMS_DELIVERED").setPackage(pkg), null, null, null, Activity.RESULT_OK, null, null);
        h.idle();
        // Advances the main looper's clock by five seconds so delayed tasks scheduled after the
        // delivery report run now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        if (!smsReachesPsp) {
            // Waits for the first binding attempt; the sleep and idle give its reply time to
            // arrive before checking that init has not answered yet.
            assertTrue(h.waitFor(() -> psp.routes.contains("device-binding")));
            Thread.sleep(500);
            h.idle();
            assertTrue(h.replies(callbackId).isEmpty());
            // Only now does the server receive the SMS; ten more seconds on the main looper let
            // the app try binding again, which is why the held-back test counts two device-binding
            // routes.
            psp.receiveSms(MOBILE, sent.getDestinationAddress(), sent.getText());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        }
        // The wait's result is not asserted: if no reply arrives in time, init returns null and
        // the caller's assertEquals fails.
        h.waitFor(() -> !h.replies(callbackId).isEmpty());
        List<PluginHarness.Reply> replies = h.replies(callbackId);
        // The get-token reply starts a list-keys fetch that may land after init has answered; the user pays once the keys are in.
        if (!replies.isEmpty() && replies.get(0).message.equals("\"0\"")) {
            h.waitFor(() -> !UPIManager.getListKeysPayload().isEmpty());
        }
        // Gives status and message joined by one space, e.g. "1 \"0\"" for a successful init.
        return replies.isEmpty() ? null : replies.get(0).status + " " + replies.get(0).message;
    }

    JSONObject call(String method, String request) throws Exception {
        // The request is passed as a string value inside the argument object, not as a nested
        // object.
        PluginHarness.Reply r = h.exec("SARVATRAUPIPlugin", "callUPISDK",
                "[" + new JSONObject().put("method", method).put("request", request) + "]");
        // Every call must come back with status 1, so refusals are checked through their
        // "response" code, such as "ZM", "ZH" or "XB", not through the status.
        assertEquals(1, r.status);
        // The message is a JSON string holding JSON text; wrapping it as {"m":message} lets
        // JSONObject unquote it with getString("m"), and the text is then parsed as the answer
        // object.
        return new JSONObject(new JSONObject("{\"m\":" + r.message + "}").getString("m"));
    }

    @Test
    public void initBindsTheDeviceThroughTheBindingSms() throws Exception {
        assertEquals("1 \"0\"", init());
        assertTrue(psp.routes.contains("device-binding"));
    }

    @Test
    public void bindingIsRetriedUntilTheSmsHasReachedThePsp() throws Exception {
        assertEquals("1 \"0\"", init(false));
        // Exactly two binding requests: the first while the SMS was held back, and the retry after
        // it reached the server.
        assertEquals(2, Collections.frequency(psp.routes, "device-binding"));
    }

    @Test
    public void plainCallGoesEncryptedToThePsp() throws Exception {
        init();
        JSONObject profile = call("getProfileID", "{}");
        assertEquals("0", profile.getString("response"));
        // A successful profile lookup answers a UserProfile beginning with "P".
        assertTrue(profile.getString("UserProfile").startsWith("P"));
    }

    @Test
    public void balanceNeedsTheRightMpinFromTheCommonLibrary() throws Exception {
        init();
        String account = "{\"selectedAccount\":{\"account\":\"1234500001\",\"accRefNumber\":\"1234500001\",\"ifsc\":\"IBKL0000001\",\"name\":\"A Kumar\","
                + "\"CredsAllowed\":[{\"CredsAllowedType\":\"PIN\",\"CredsAllowedSubType\":\"MPIN\",\"CredsAllowedDType\":\"NUM\",\"dLength\":\"4\"}]},"
                + "\"virtualAddress\":\"akumar@idbi\",\"accountProvider\":\"IDBI\"}";
        // selectedAccount lists a 4-digit numeric MPIN as the allowed credential; the message of
        // the assertion shows the whole answer if it fails.
        JSONObject balance = call("checkBalance", account);
        assertEquals(balance.toString(), "0", balance.getString("response"));
        assertEquals("2500.00", balance.getJSONObject("mobileAppData").getString("balance"));
        // The next check sends 2468 while the account's MPIN is 1357, and the server declines with
        // "ZM".
        System.setProperty("npci.cl.MPIN", "2468");
        JSONObject wrong = call("checkBalance", account);
        assertEquals("ZM", wrong.getString("response"));
    }

    @Test
    public void declineShowsTheBanksReasonUnderItsTitle() throws Exception {
        init();
        System.setProperty("npci.cl.MPIN", "2468");
        // With the wrong MPIN the decline carries a title and message meant for display, checked
        // here instead of the code.
        JSONObject wrong = balance("1234500001");
        assertEquals("Invalid UPI PIN", wrong.getString("errTitle"));
        assertEquals("Please enter the correct UPI PIN", wrong.getString("message"));
    }

    @Test
    public void payToVpaMovesTheMoneyAfterTheMpin() throws Exception {
        // A second payee account with 0.00 is linked to shop@idbi, so paying that address credits
        // it.
        psp.addAccount("9000000001", "1234500002", "IBKL0000002", "Shop", "1111", "0.00");
        psp.linkAddress("shop@idbi", "1234500002");
        init();
        JSONObject paid = call("payToVPA", "{\"accRefNumber\":\"1234500001\",\"accountNumber\":\"1234500001\",\"ifsc\":\"IBKL0000001\","
                + "\"amount\":\"500\",\"payeeVa\":\"shop@idbi\",\"payeeName\":\"Shop\",\"payerVa\":\"akumar@idbi\",\"note\":\"tea\","
                + "\"allowedCredentialsList\":[{\"CredsAllowedType\":\"PIN\",\"CredsAllowedSubType\":\"MPIN\",\"CredsAllowedDType\":\"NUM\",\"dLength\":\"4\"}]}");
        assertEquals(paid.toString(), "0", paid.getString("response"));
        // psp.balanceOf reads the server directly: 2500.00 - 500 = 2000.00 for the payer and 0.00
        // + 500 = 500.00 for the payee.
        assertEquals("2000.00", psp.balanceOf("1234500001"));
        assertEquals("500.00", psp.balanceOf("1234500002"));
    }

    @Test
    public void payToSelfMovesTheAmountBetweenTheUsersOwnAccounts() throws Exception {
        twoAccounts();
        init();
        JSONObject paid = call("payToSelf", "{\"accRefNumber\":\"1234500001\",\"ifsc\":\"IBKL0000001\",\"amount\":\"200\",\"payerVa\":\"akumar@idbi\","
                + "\"payeeVa\":\"akumar.s@idbi\",\"payeeAccount\":\"1234500003\",\"payeeIfsc\":\"IBKL0000001\",\"note\":\"UPISelfTransfer\","
                + "\"allowedCredentialsList\":" + PIN_CREDS + "}");
        assertEquals(paid.toString(), "0", paid.getString("response"));
        // The local balanceOf goes through a checkBalance call: 2500.00 - 200 = 2300.00 on the
        // first account and 800.00 + 200 = 1000.00 on the second.
        assertEquals("2300.00", balanceOf("1234500001"));
        assertEquals("1000.00", balanceOf("1234500003"));
    }

    @Test
    public void addressIsValidWithItsMaskedNameOnlyWhenLinked() throws Exception {
        twoAccounts();
        init();
        JSONObject valid = call("validateAddress", "{\"virtualAddress\":\"akumar.s@idbi\"}");
        // A linked address answers with the account holder's name under maskName.
        assertEquals(valid.toString(), "A Kumar", valid.getJSONObject("mobileAppData").getString("maskName"));
        // An address linked to no account is refused with "ZH".
        assertEquals("ZH", call("validateAddress", "{\"virtualAddress\":\"nobody@idbi\"}").getString("response"));
    }

    /**
     * The payee is addressed by account number and IFSC with globalAddressType ACCOUNT, not by a
     * virtual address.
     */
    JSONObject payToAccount(String account) throws Exception {
        return call("payToAccount", "{\"accRefNumber\":\"1234500001\",\"ifsc\":\"IBKL0000001\",\"amount\":\"500\",\"payerVa\":\"akumar@idbi\","
                + "\"payeeAccount\":\"" + account + "\",\"payeeIfsc\":\"IBKL0000002\",\"payeeName\":\"Shop\",\"globalAddressType\":\"ACCOUNT\","
                + "\"note\":\"UPISendMoney\",\"allowedCredentialsList\":" + PIN_CREDS + "}");
    }

    @Test
    public void payToAccountCreditsTheNamedAccountAndRefusesAnUnknownOne() throws Exception {
        psp.addAccount("9000000001", "1234500002", "IBKL0000002", "Shop", "1111", "0.00");
        init();
        // The unknown account is tried first; since it moves no money, the balances asserted below
        // reflect only the later payment of 500.
        assertEquals("ZH", payToAccount("1234599999").getString("response"));
        JSONObject paid = payToAccount("1234500002");
        assertEquals(paid.toString(), "0", paid.getString("response"));
        assertEquals("500.00", psp.balanceOf("1234500002"));
        assertEquals("2000.00", balanceOf("1234500001"));
    }

    /**
     * Allowed credential for PIN calls: a 4-digit numeric MPIN, matching the MPINs set on the
     * server's accounts.
     */
    static final String PIN_CREDS = "[{\"CredsAllowedType\":\"PIN\",\"CredsAllowedSubType\":\"MPIN\",\"CredsAllowedDType\":\"NUM\",\"dLength\":\"4\"}]";

    /** The user's second account, akumar.s@idbi, pays the collects and mandates of akumar@idbi. */
    void twoAccounts() {
        // Same mobile and MPIN 1357 as the first account, so both accounts belong to one user; the
        // second starts at 800.00.
        psp.addAccount(MOBILE, "1234500003", "IBKL0000001", "A Kumar", "1357", "800.00");
        psp.linkAddress("akumar@idbi", "1234500001");
        psp.linkAddress("akumar.s@idbi", "1234500003");
    }

    /**
     * The request always credits akumar@idbi and debits akumar.s@idbi, so collectAuth approves or
     * rejects it from account 1234500003.
     */
    JSONObject collect(String amount) throws Exception {
        return call("collectFromVPA", "{\"accountNumber\":\"1234500001\",\"ifsc\":\"IBKL0000001\",\"amount\":\"" + amount
                + "\",\"payeeVa\":\"akumar@idbi\",\"payerVa\":\"akumar.s@idbi\",\"note\":\"rent\",\"expireAfter\":\"30\"}");
    }

    /**
     * Amount and payer amount are fixed at 300; action "A" approves and "R" rejects the request
     * named by upiTranlogId.
     */
    JSONObject collectAuth(String upiTranlogId, String action) throws Exception {
        return call("collectAuth", "{\"accountNumber\":\"1234500003\",\"ifsc\":\"IBKL0000001\",\"amount\":\"300\",\"payerAmount\":\"300\","
                + "\"payeeVa\":\"akumar@idbi\",\"payerVa\":\"akumar.s@idbi\",\"note\":\"rent\",\"upiTranlogId\":\"" + upiTranlogId
                + "\",\"action\":\"" + action + "\",\"allowedCredentialsList\":" + PIN_CREDS + "}");
    }

    @Test
    public void collectIsPaidWhenThePayerApprovesItsPendingRequest() throws Exception {
        twoAccounts();
        init();
        JSONObject collect = collect("300");
        assertEquals("PENDING", collect.getJSONObject("mobileAppData").getString("result"));
        // The payer's pending list gives the upiTranlogId that collectAuth needs.
        JSONObject pending = call("getPendingRequests", "{\"va\":\"akumar.s@idbi\"}").getJSONObject("mobileAppData")
                .getJSONArray("penndingRequests").getJSONObject(0);
        assertEquals("300.00", pending.getString("amount"));
        JSONObject paid = collectAuth(pending.getString("upiTranlogId"), "A");
        assertEquals(paid.toString(), "SUCCESS", paid.getJSONObject("mobileAppData").getString("result"));
        // 800.00 - 300 = 500.00 on the payer and 2500.00 + 300 = 2800.00 on the payee.
        assertEquals("500.00", psp.balanceOf("1234500003"));
        assertEquals("2800.00", psp.balanceOf("1234500001"));
        // The status check finds the collect by the SeqNo from the original collect answer.
        JSONObject status = call("collectStatusCheck", "{\"ori-seq-no\":\"" + collect.getString("SeqNo") + "\"}");
        assertEquals("SUCCESS", status.getJSONObject("mobileAppData").getString("result"));
    }

    @Test
    public void declinedCollectMovesNoMoneyAndCannotBeApprovedAfter() throws Exception {
        twoAccounts();
        init();
        String id = collect("300").getString("UpiTranlogId");
        assertEquals("DECLINED", collectAuth(id, "R").getJSONObject("mobileAppData").getString("result"));
        // A declined collect answers a later approval with "XB" and the payer's balance stays at
        // 800.00.
        assertEquals("XB", collectAuth(id, "A").getString("response"));
        assertEquals("800.00", psp.balanceOf("1234500003"));
        // A declined request no longer appears among the payer's pending requests.
        assertEquals(0, call("getPendingRequests", "{\"va\":\"akumar.s@idbi\"}").getJSONObject("mobileAppData").getJSONArray("penndingRequests").length());
    }

    /** A mandate of 300 a month from akumar.s@idbi to akumar@idbi, asked for or revoked from the given account. */
    JSONObject mandate(String action, String umn, String account) throws Exception {
        // The account decides who asks: from the payee's 1234500001 the mandate waits for
        // approval, and from the payer's own 1234500003 it becomes active at once.
        return call("manageMandates", "{\"accountNumber\":\"" + account + "\",\"ifsc\":\"IBKL0000001\",\"payerVa\":\"akumar.s@idbi\","
                + "\"payeeVa\":\"akumar@idbi\",\"action\":\"" + action + "\",\"umn\":\"" + umn + "\",\"amount\":\"300\",\"amountRule\":\"MAX\","
                + "\"mandateName\":\"rent\",\"frequency\":\"MONTHLY\",\"startDate\":\"01012027\",\"endDate\":\"01012028\",\"revokeable\":\"Y\","
                + "\"allowedCredentials\":" + PIN_CREDS + "}");
    }

    JSONObject approveMandate(String umn) throws Exception {
        return call("managePendingMandates", "{\"accRefNumber\":\"1234500003\",\"ifsc\":\"IBKL0000001\",\"payerVa\":\"akumar.s@idbi\","
                + "\"payeeVa\":\"akumar@idbi\",\"amount\":\"300\",\"umn\":\"" + umn + "\",\"action\":\"A\",\"allowedCredentialsList\":" + PIN_CREDS + "}");
    }

    JSONObject collectOnMandate(String umn, String amount) throws Exception {
        return call("initiateCollectMandate", "{\"accRefNo\":\"1234500001\",\"payeeVa\":\"akumar@idbi\",\"payerVa\":\"akumar.s@idbi\","
                + "\"amount\":\"" + amount + "\",\"note\":\"rent\",\"umn\":\"" + umn + "\"}");
    }

    @Test
    public void mandateAskedByThePayeeIsApprovedThenCollectedOn() throws Exception {
        twoAccounts();
        init();
        // An empty umn on CREATE lets the server assign one, which the answer returns under
        // mandate.umn.
        JSONObject asked = mandate("CREATE", "", "1234500001").getJSONObject("mobileAppData");
        assertEquals("PENDING", asked.getString("result"));
        String umn = asked.getJSONObject("mandate").getString("umn");
        JSONObject pending = call("pendingMandates", "{\"va\":\"akumar.s@idbi\"}").getJSONObject("mobileAppData").getJSONObject("mandate");
        assertEquals(umn, pending.getJSONArray("UserAsPayer").getJSONObject(0).getString("umn"));
        // Approval from the payer's account turns the pending mandate ACTIVE.
        assertEquals("ACTIVE", approveMandate(umn).getJSONObject("mobileAppData").getString("result"));
        JSONObject paid = collectOnMandate(umn, "200");
        assertEquals(paid.toString(), "SUCCESS", paid.getJSONObject("mobileAppData").getString("result"));
        // Collecting 200 on a 300 MAX mandate succeeds: 800.00 - 200 = 600.00.
        assertEquals("600.00", psp.balanceOf("1234500003"));
        JSONObject all = call("getAllMandates", "{\"va\":\"akumar@idbi\"}").getJSONObject("mobileAppData").getJSONObject("mandate");
        assertEquals("ACTIVE", all.getJSONArray("UserAsPayee").getJSONObject(0).getString("mandateStatus"));
        JSONObject history = call("getMandateHistory", "{\"va\":\"akumar@idbi\",\"umn\":\"" + umn + "\"}").getJSONObject("mobileAppData");
        // Three history entries are expected after this test's create, approval and collect.
        assertEquals(3, history.getJSONObject("mandate").getJSONArray("UserAsPayee").length());
    }

    @Test
    public void revokedMandateCannotBeApprovedAndAMandateCollectsNoMoreThanItsAmount() throws Exception {
        twoAccounts();
        init();
        String umn = mandate("CREATE", "", "1234500001").getJSONObject("mobileAppData").getJSONObject("mandate").getString("umn");
        assertEquals("REVOKED", mandate("REVOKE", umn, "1234500001").getJSONObject("mobileAppData").getString("result"));
        // A revoked mandate can no longer be approved, answered with "XB".
        assertEquals("XB", approveMandate(umn).getString("response"));
        JSONObject own = mandate("CREATE", "", "1234500003").getJSONObject("mobileAppData");
        assertEquals("ACTIVE", own.getString("result"));
        // 300.01 exceeds the mandate's 300 MAX rule, so the collect is refused with "XD" and
        // 800.00 stays in the payer's account.
        assertEquals("XD", collectOnMandate(own.getJSONObject("mandate").getString("umn"), "300.01").getString("response"));
        assertEquals("800.00", psp.balanceOf("1234500003"));
    }

    @Test
    public void historyListsTheUsersTransactionsNewestFirst() throws Exception {
        twoAccounts();
        init();
        collect("300");
        // The 100 collect is made second and approved, so newest first it is listed first as
        // SUCCESS, ahead of the unpaid 300 one.
        collectAuth(collect("100").getString("UpiTranlogId"), "A");
        JSONArray list = call("getTransactionHistory", "{\"offset\":\"0\",\"limit\":\"5\"}").getJSONObject("mobileAppData")
                .getJSONArray("transactionhistory");
        assertEquals(2, list.length());
        assertEquals("SUCCESS", list.getJSONObject(0).getString("status"));
        assertEquals("PENDING", list.getJSONObject(1).getString("status"));
    }

    JSONObject beneficiary(String action) throws Exception {
        return call("manageBeneficiary", "{\"action\":\"" + action + "\",\"beneficiaryVPA\":\"akumar.s@idbi\",\"beneficiaryNickName\":\"Savings\"}");
    }

    @Test
    public void beneficiaryIsAddedOnceListedAndDeleted() throws Exception {
        twoAccounts();
        init();
        assertEquals("SUCCESS", beneficiary("ADD").getJSONObject("mobileAppData").getString("result"));
        // Adding the same beneficiary address a second time is refused with "XB".
        assertEquals("XB", beneficiary("ADD").getString("response"));
        JSONArray list = call("listBeneficiary", "{}").getJSONObject("mobileAppData").getJSONArray("beneficiaries");
        assertEquals("Savings", list.getJSONObject(0).getString("beneName"));
        assertEquals("0", beneficiary("DELETE").getString("response"));
        assertEquals(0, call("listBeneficiary", "{}").getJSONObject("mobileAppData").getJSONArray("beneficiaries").length());
    }

    @Test
    public void complaintIsRaisedOncePerTransactionAndItsDisputeTracked() throws Exception {
        twoAccounts();
        init();
        JSONObject collect = collect("300");
        collectAuth(collect.getString("UpiTranlogId"), "A");
        String code = call("getComplaintReasons", "{}").getJSONObject("mobileAppData").getJSONArray("reasons").getJSONObject(0).getString("reasonCode");
        // The complaint names the collect by its SeqNo and uses the first reason code the server
        // offers.
        String complaint = "{\"oriSeqNo\":\"" + collect.getString("SeqNo") + "\",\"reasonCode\":\"" + code + "\",\"remark\":\"not credited\"}";
        JSONObject raised = call("raiseComplaint", complaint);
        assertTrue(raised.toString(), raised.getJSONObject("mobileAppData").getString("complaintRefNo").startsWith("CR"));
        // A second complaint on the same transaction is refused with "XD", so the list below still
        // holds one complaint.
        assertEquals("XD", call("raiseComplaint", complaint).getString("response"));
        assertEquals(1, call("getComplaintList", "{}").getJSONObject("mobileAppData").getJSONArray("complaintList").length());
        JSONObject dispute = call("getDisputeStatus", "{\"oriSeqNo\":\"" + collect.getString("SeqNo") + "\"}").getJSONObject("mobileAppData");
        assertEquals("PENDING", dispute.getJSONArray("disputeInfo").getJSONObject(0).getJSONObject("DisputeInfo").getString("disputeStatus"));
    }

    /**
     * Account 1234500001 as a selected account with a PIN credential; balance() reuses it for
     * other accounts by text replacement.
     */
    static final String SELECTED = "{\"account\":\"1234500001\",\"accRefNumber\":\"1234500001\",\"ifsc\":\"IBKL0000001\",\"name\":\"A Kumar\",\"CredsAllowed\":"
            + PIN_CREDS + "}";

    /** The user reads the bank's OTP SMS and types it (or, with a slip, another number) into the common library. */
    void otpTyped(boolean right) {
        // On each SMS the server sends, the property gets either the first six characters of the
        // text or, for a wrong entry, six digits chosen to differ from them: "000000", or "111111"
        // when the text itself starts with "000000".
        psp.smsGateway = (to, text) -> System.setProperty("npci.cl.OTP", right ? text.substring(0, 6) : "000000".equals(text.substring(0, 6)) ? "111111" : "000000");
    }

    JSONObject balance(String account) throws Exception {
        // replace swaps every occurrence of 1234500001 in SELECTED, both account and accRefNumber,
        // for the given account.
        return call("checkBalance", "{\"selectedAccount\":" + SELECTED.replace("1234500001", account) + ",\"virtualAddress\":\"akumar@idbi\",\"accountProvider\":\"IDBI\"}");
    }

    String balanceOf(String account) throws Exception {
        return balance(account).getJSONObject("mobileAppData").getString("balance");
    }

    @Test
    public void mpinIsSetWithTheOtpTheBankSent() throws Exception {
        otpTyped(true);
        init();
        System.setProperty("npci.cl.MPIN", "2468");
        // setMPIN uses the OTP the server sent and the MPIN property, now 2468; the balance check
        // below succeeds with 2468, showing the MPIN changed.
        JSONObject set = call("setMPIN", "{\"selectedAccount\":" + SELECTED + ",\"payerVa\":\"akumar@idbi\",\"accountProvider\":\"IDBI\","
                + "\"cardDigits\":\"123456\",\"expiryDate\":\"1229\"}");
        assertEquals(set.toString(), "0", set.getString("response"));
        assertEquals("0", balance("1234500001").getString("response"));
    }

    @Test
    public void reclaimWithAWrongOtpLeavesTheMpin() throws Exception {
        otpTyped(false);
        init();
        System.setProperty("npci.cl.MPIN", "2468");
        JSONObject set = call("setMPINReclaim", "{\"selectedAccount\":" + SELECTED + ",\"payerVa\":\"akumar@idbi\",\"accountProvider\":\"IDBI\"}");
        // The wrong OTP makes the reclaim fail with "ZR"; the balance check with 1357 then shows
        // the old MPIN still holds.
        assertEquals("ZR", set.getString("response"));
        System.setProperty("npci.cl.MPIN", "1357");
        assertEquals("0", balance("1234500001").getString("response"));
    }

    @Test
    public void addressIsAddedAfterOtpAndMpin() throws Exception {
        otpTyped(true);
        init();
        JSONObject added = call("generateOTPForVPAAddition", "{\"accRefNumber\":\"1234500001\",\"ifsc\":\"IBKL0000001\",\"payerVa\":\"kumar.a@idbi\","
                + "\"addAccountReq\":{\"selectedAccount\":" + SELECTED + ",\"payerVa\":\"kumar.a@idbi\",\"accountProvider\":\"IDBI\"}}");
        assertEquals(added.toString(), "0", added.getString("response"));
        // Once added, the address is reported NOT AVAILABLE to anyone else.
        assertEquals("NOT AVAILABLE", call("checkVPAAvailability", "{\"va\":\"kumar.a@idbi\"}").getJSONObject("mobileAppData").getString("result"));
    }

    @Test
    public void linkedAccountsAreListedMadePrimaryAndRemoved() throws Exception {
        twoAccounts();
        init();
        assertEquals("IBKL", call("listAccountProviders", "{}").getJSONObject("mobileAppData").getJSONArray("providers").getJSONObject(0)
                .getString("account-provider"));
        assertEquals("SUCCESS", call("changeDefaultAccount", "{\"va\":\"akumar.s@idbi\",\"accountNumber\":\"1234500003\",\"ifsc\":\"IBKL0000001\"}")
                .getJSONObject("mobileAppData").getString("result"));
        JSONArray accounts = call("getCustomerAccounts", "{\"va\":\"akumar@idbi\"}").getJSONObject("mobileAppData").getJSONArray("accounts");
        // After changing the default account, the first listed account is 1234500003, marked "D"
        // as default debit.
        assertEquals("1234500003 D", accounts.getJSONObject(0).getString("account") + " " + accounts.getJSONObject(0).getString("default-debit"));
        assertEquals("SUCCESS", call("removeAccount", "{\"virtualAddress\":\"akumar.s@idbi\",\"accountNumber\":\"1234500003\",\"ifsc\":\"IBKL0000001\"}")
                .getJSONObject("mobileAppData").getString("result"));
        String profile = call("getProfileID", "{}").getString("UserProfile");
        JSONObject details = call("getProfileDetails", "{\"profileId\":\"" + profile + "\"}").getJSONObject("mobileAppData");
        // Removing 1234500003 leaves one account on the profile.
        assertEquals(1, details.getJSONArray("accounts").length());
        assertEquals("SUCCESS", call("deRegisterProfile", "{\"va\":\"akumar@idbi\",\"reason\":\"closing\",\"deleteVaFlag\":\"Y\"}")
                .getJSONObject("mobileAppData").getString("result"));
        // After deregistration the same profile id is refused with "XH".
        assertEquals("XH", call("getProfileDetails", "{\"profileId\":\"" + profile + "\"}").getString("response"));
    }

    @Test
    public void registeredMobileAndQrDataAreReadOnThePhone() throws Exception {
        init();
        assertEquals(MOBILE, call("getRegisteredMobileNumber", "{}").getJSONObject("mobileAppData").getString("mobile"));
        JSONObject qr = call("getQRData", "{\"content\":\"upi://pay?pa=shop@idbi&pn=Shop&am=20.00&cu=INR\"}");
        JSONObject details = qr.getJSONObject("mobileAppData").getJSONObject("qrdetails");
        assertEquals("shop@idbi Shop 20.00", details.getString("userVPA") + " " + details.getString("userName") + " " + details.getString("amount"));
    }

    @Test
    public void qrCodeIsMadeOnThePhone() throws Exception {
        init();
        JSONObject qr = call("getGenerateQRCode", "{\"content\":\"upi://pay?pa=akumar@idbi&pn=A%20Kumar\",\"size\":200}");
        // Only the leading characters of the returned image text are checked, not the image
        // itself.
        assertTrue(qr.getString("response").startsWith("iVBORw0KGgo"));
    }

    @Test
    public void callBeforeInitIsAnsweredAsAnError() {
        PluginHarness.Reply r = h.exec("SARVATRAUPIPlugin", "callUPISDK", "[{\"method\":\"getProfileID\",\"request\":\"{}\"}]");
        // Without init the call is answered with status 9; h.exec is used directly because call()
        // would fail on its status-1 assertion.
        assertEquals(9, r.status);
    }

    /** The phone's SMS store: the messages its SMS app sent, newest first. */
    public static class SentSms extends ContentProvider {
        /**
         * Static and never cleared, so messages recorded in earlier tests stay in the sent box of
         * later ones.
         */
        static final List<Object[]> SENT = new ArrayList<>();

        static void record(String address, String body) {
            // Newest goes to index 0, and _id is the count before adding plus one: the first
            // message gets 1, the next gets 2 and sits in front of it.
            SENT.add(0, new Object[]{SENT.size() + 1, address, new Date().getTime(), body});
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "address", "date", "body"});
            // Only the path "/sent" yields rows; any other path gets an empty cursor with the same
            // four columns, and projection, selection and order are ignored.
            if ("/sent".equals(uri.getPath())) {
                SENT.forEach(cursor::addRow);
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** The phone's Android key store: AES keys made and kept under their alias. */
    public static class PhoneKeyStore extends Provider {
        /**
         * Static, so keys outlive a provider reinstall and are shared by every Generator and Store
         * in the JVM.
         */
        static final Map<String, Key> KEYS = new HashMap<>();

        public PhoneKeyStore() {
            super("AndroidKeyStore", "1.0", "Android key store of the test phone");
            // The JCA builds these classes by reflection from the registered names, so they must
            // stay public static with no-argument constructors.
            put("KeyStore.AndroidKeyStore", Store.class.getName());
            put("KeyGenerator.AES", Generator.class.getName());
        }

        public static class Generator extends KeyGeneratorSpi {
            KeyGenParameterSpec spec;

            @Override protected void engineInit(SecureRandom random) { }
            /**
             * The parameter-spec init is the one that makes key generation work; with any other
             * init spec stays null and engineGenerateKey cannot read the size or alias.
             */
            @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) { spec = (KeyGenParameterSpec) params; }
            @Override protected void engineInit(int keysize, SecureRandom random) { }

            @Override
            protected SecretKey engineGenerateKey() {
                // Key size is in bits, so a 256-bit spec gives a 32-byte random AES key.
                byte[] key = new byte[spec.getKeySize() / 8];
                new SecureRandom().nextBytes(key);
                SecretKey secret = new SecretKeySpec(key, "AES");
                // Kept under the spec's alias so a later KeyStore.getKey(alias, ...) through Store
                // returns this same key.
                KEYS.put(spec.getKeystoreAlias(), secret);
                return secret;
            }
        }

        public static class Store extends KeyStoreSpi {
            /**
             * The password is ignored; an unknown alias gives null.
             */
            @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
            @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
            @Override public Certificate engineGetCertificate(String alias) { return null; }
            @Override public Date engineGetCreationDate(String alias) { return null; }
            @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
            @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { }
            @Override public void engineSetCertificateEntry(String alias, Certificate cert) { }
            @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
            /**
             * Enumerates the live key set of the shared map.
             */
            @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
            @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
            @Override public int engineSize() { return KEYS.size(); }
            @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
            @Override public boolean engineIsCertificateEntry(String alias) { return false; }
            @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
            /**
             * Load and store keep nothing on disk; KeyStore.load must still be called before use,
             * as the KeyStore API requires.
             */
            @Override public void engineStore(java.io.OutputStream stream, char[] password) { }
            @Override public void engineLoad(java.io.InputStream stream, char[] password) { }
        }
    }
}
