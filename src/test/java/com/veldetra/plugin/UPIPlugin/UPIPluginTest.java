/*
 * Exercises the UPI plugin end to end: each action goes through the started app's plugin manager
 * and is answered by a local UPI server started per test, on which accounts and customers are also
 * created directly. run() is the loop every call goes through. It plays the user's part (the
 * SMS-permission activity, a chosen payment app, an OTP read from SMS) and advances the main
 * looper until the wanted number of replies arrive or 20 seconds pass. Tests call register()
 * before anything needing a session, and linkAccountWithMpin() before moving money. PINs and OTPs
 * go in through npci.cl.* system properties, which tearDown clears.
 */
package com.veldetra.plugin.UPIPlugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SubscriptionManager;

import com.jalvovik.IDBI.PluginHarness;
import com.valdenix.sdk.components.ListKeys;
import com.valdenix.sdk.controller.UPIPayBridge;
import com.valdenix.sdk.controller.UPIPayPersistentData;
import com.valdenix.sdk.core.UpiSDKContext;
import com.valdenix.sdk.domain.UserProfile;
import com.valdenix.sdk.server.UpiServer;

import org.json.JSONObject;
import org.junit.After;
import org.npci.upi.security.services.CLServices;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

/** UPIPlugin's jobs through the started app's PluginManager, against the stand-in UPI server. */
@RunWith(RobolectricTestRunner.class)
public class UPIPluginTest {

    /**
     * The account's last four digits, 0123, are what masked numbers such as XXXXXXXXX0123 show in
     * later arguments and replies; the mobile number is also the UserId that registration returns.
     */
    static final String MOBILE = "9876543210", ACCOUNT = "1234567890123";
    UpiServer server;
    PluginHarness h;
    /**
     * The query-string answer run() hands back when the plugin starts a upi: intent for a result;
     * only thirdPartyAppPayment sets it, otherwise it stays null.
     */
    String pspResponse;

    @Before
    public void setUp() throws Exception {
        // The SDK's state is static and the test sandbox outlives a test: start each as a fresh app.
        Field clServices = CLServices.class.getDeclaredField("clServices");
        // The fields are private statics, so reflection opens them and set(null, null) clears them
        // on the class itself.
        clServices.setAccessible(true);
        clServices.set(null, null);
        Field context = UpiSDKContext.class.getDeclaredField("instance");
        context.setAccessible(true);
        context.set(null, null);
        // The remaining singletons and caches are reachable directly; each is cleared so no
        // session, key or payment from an earlier test carries over.
        UPIPayPersistentData.instance = null;
        UPIPayBridge.instance = null;
        UserProfile.resetSharedInstance();
        ListKeys.cachedKey = null;
        UPIPlugin.sdkPay = null;
        // A new server for each test; tearDown stops it so the port is free for the next one.
        server = UpiServer.start(UpiServer.DEFAULT_PORT);
        // The opening balance 25000.00 is the base for every later balance check; the fourth and
        // fifth values reappear as card_digit and expiry_date in registerMobileBanking.
        server.openAccount(ACCOUNT, MOBILE, "Savings", "123456", "1230", "25000.00");
        Application app = RuntimeEnvironment.getApplication();
        // SMS and phone-state permissions and one active SIM subscription are in place before the
        // app starts, for the device-binding steps.
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfoList(Collections.singletonList(
                SubscriptionInfoBuilder.newBuilder().setId(1).setCarrierName("Jio").buildSubscriptionInfo()));
        // Started last so the app comes up on the reset SDK state and the shadowed system services
        // set above.
        h = PluginHarness.start();
    }

    @After
    public void tearDown() {
        server.stop();
        // System properties outlive a test, so a PIN or OTP left set would still be set in the
        // next one.
        System.clearProperty("npci.cl.MPIN");
        System.clearProperty("npci.cl.NMPIN");
        System.clearProperty("npci.cl.OTP");
    }

    /** Runs an action as the web layer does; the SMS-permission activity it starts is shown; waits for count replies. */
    List<PluginHarness.Reply> run(String action, String args, int count) {
        // A fresh callback id per call keeps this call's replies apart from others; replies(id)
        // counts only these.
        String id = "UPIPlugin" + System.nanoTime();
        h.appView().getPluginManager().exec("UPIPlugin", action, id, args);
        // A wall-clock limit of 20 seconds; when it is reached the replies so far are returned,
        // possibly fewer than count.
        long end = System.currentTimeMillis() + 20000;
        do { // at least once: an action that never replies still passes the permission activity
            Intent started = shadowOf(h.activity).getNextStartedActivity();
            // Only an activity marked with the SMS_PERMISSION extra is built and set up so its
            // code runs; any other started activity is taken off the queue and ignored.
            if (started != null && started.getBooleanExtra("SMS_PERMISSION", false)) {
                Robolectric.buildActivity(BaseActivity.class, started).setup();
            }
            ShadowActivity.IntentForResult forResult = shadowOf(h.activity).getNextStartedActivityForResult();
            // Only a result request with the upi scheme is answered, as RESULT_OK with pspResponse
            // as the response extra.
            if (forResult != null && "upi".equals(forResult.intent.getScheme())) {
                // The PSP app the user picked answers the payment intent.
                shadowOf(h.activity).receiveResult(forResult.intent, Activity.RESULT_OK, new Intent().putExtra("response", pspResponse));
            }
            // Copying the latest OTP on each pass lets an OTP prompt later in the same call see
            // the server's current one.
            if (server.lastOtp() != null) {
                System.setProperty("npci.cl.OTP", server.lastOtp()); // the user reads the bank's SMS
            }
            // idleFor advances the paused main looper by 500 ms of virtual time, running posted
            // and delayed tasks; the short real sleep gives background threads, such as server
            // calls, time to progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early, and the replies so far are still returned.
                break;
            }
        } while (h.replies(id).size() < count && System.currentTimeMillis() < end);
        return h.replies(id);
    }

    PluginHarness.Reply one(String action, String args) {
        List<PluginHarness.Reply> replies = run(action, args, 1);
        // Fails with the action's name if the wait ended with no reply; any later replies to the
        // same call are ignored.
        assertTrue(action + " gave no reply", !replies.isEmpty());
        return replies.get(0);
    }

    /** A string reply as the page receives it. */
    static String unquote(String message) throws Exception {
        // A reply that is a JSON string literal, such as "a\"b", is decoded by parsing it as the
        // only element of a JSON array, giving a"b; objects and arrays come back unchanged.
        return message.startsWith("\"") ? new org.json.JSONArray("[" + message + "]").getString(0) : message;
    }

    /** Registration with a default VPA, device binding by SMS, and login. */
    void register() throws Exception {
        // Passphrase 2468 given here is the password every later login uses; the reply text
        // doubles as the failure message if the status is not 1.
        PluginHarness.Reply created = one("createDefaultVPA", "[{\"user_vpa\":\"asha@idbi\",\"user_ref_id\":\"C1\",\"passphrase\":\"2468\","
                + "\"user_email\":\"asha@example.in\",\"user_mobile\":\"" + MOBILE + "\",\"user_name\":\"Asha\",\"max_pay_limit\":\"100000\","
                + "\"address\":\"Pune\",\"user_id_number\":\"1\",\"pan_number\":\"ABCDE1234F\",\"aadhaar_number\":\"123412341234\"}]");
        assertEquals(created.message, 1, created.status);
        assertEquals(MOBILE, new JSONObject(created.message).getString("UserId"));
        // The binding SMS text arrives as a JSON string and must carry the expected prefix;
        // handing it to validateMobileNumber must return the registered mobile.
        String sms = unquote(one("sendSMS", "[{}]").message);
        assertTrue(sms, sms.startsWith("IDBIUPI "));
        assertEquals("\"" + MOBILE + "\"", one("validateMobileNumber", "[{\"message\":\"" + sms + "\"}]").message);
        assertEquals("\"true\"", one("bindDevice", "[{\"bind_param\":\"\"}]").message);
        // Login is only sent once the common library is present.
        awaitCommonLibrary();
        PluginHarness.Reply login = one("initializeSDK", "[{\"mob_no\":\"" + MOBILE + "\",\"pass\":\"2468\"}]");
        assertEquals(login.message, 1, login.status);
        assertEquals("Asha", new JSONObject(login.message).getString("UserName"));
        // Waits again after login so that callers start with the common library in place.
        awaitCommonLibrary();
    }

    /** The common library is set up after binding replies: wait for it. */
    void awaitCommonLibrary() throws Exception {
        // Polls for up to 10 seconds, advancing the main looper by 200 ms of virtual time per
        // pass; the assertion below fails the test if the library never appears.
        long end = System.currentTimeMillis() + 10000;
        while (UPIPayPersistentData.getInstance().commonLibrary == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
        assertTrue("common library bound", UPIPayPersistentData.getInstance().commonLibrary != null);
    }

    @Test
    public void registersBindsAndLogsIn() throws Exception {
        // Restarted while the binding SMS was on its way: the SMS check comes first, and later calls still answer.
        assertEquals("SDKInitializationFailed", new JSONObject(one("validateMobileNumber", "[{\"message\":\"IDBIUPI 00\"}]").message).getString("error"));
        register();
        // registerApp is the server call recorded during registration.
        assertTrue(server.calls.contains("registerApp"));
        // The session token goes to the page only, never to the trace log.
        for (org.robolectric.shadows.ShadowLog.LogItem line : org.robolectric.shadows.ShadowLog.getLogsForTag("UPITrace")) {
            // Each UPITrace line is checked against the live session's token.
            assertTrue(line.msg, !line.msg.contains(UPIPlugin.sdkPay.getSessionToken()));
        }
        // While the common library is bound the answer is doNotCallBindService; once
        // destroySDKInstance releases it, the same call answers callInitSDk.
        assertEquals("\"doNotCallBindService\"", one("getCommonLibInstance", "[{}]").message);
        assertEquals("IDBI Bank", new JSONObject(one("initConfigurationParameters", "[{}]").message).getString("bankName"));
        // Only the key's length is checked: over 100 characters.
        assertTrue(one("getPspKey", "[{}]").message.length() > 100);
        // IBKL is the bank code that the IFSC values in these tests start with.
        assertTrue(unquote(one("fetchBanks", "[{}]").message).contains("IBKL"));
        // The app sets FLAG_SECURE on every activity: allowing capture first makes the disable check count.
        run("enableScreenshot", "[{}]", 0);
        // Masking with FLAG_SECURE gives 0 only when the flag is clear.
        assertEquals(0, h.activity.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_SECURE);
        run("disableScreenshot", "[{}]", 0);
        assertTrue((h.activity.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_SECURE) != 0);
        assertEquals("\"Success\"", one("destroySDKInstance", "[{}]").message);
        assertTrue("common library released", UPIPayPersistentData.getInstance().commonLibrary == null);
        assertEquals("\"callInitSDk\"", one("getCommonLibInstance", "[{}]").message);
    }

    /** A wrong password is refused; after deregistration the right one is too. */
    @Test
    public void loginRefusals() throws Exception {
        register();
        // The wrong password 1111 gives status 9 with ERR00100 in the reply.
        PluginHarness.Reply login = one("initializeSDK", "[{\"mob_no\":\"" + MOBILE + "\",\"pass\":\"1111\"}]");
        assertEquals(9, login.status);
        assertEquals("ERR00100", new JSONObject(login.message).getString("error"));
        // Logging in again with the right password restores the session that deRegister needs.
        one("initializeSDK", "[{\"mob_no\":\"" + MOBILE + "\",\"pass\":\"2468\"}]");
        awaitCommonLibrary();
        assertEquals("\"success\"", one("deRegister", "[{}]").message);
        // After deregistration, a call needing a session fails with status 9.
        assertEquals(9, one("listAuthPendingMandates", "[{\"fetchActiveOnly\":false,\"payerPayeeFlag\":\"PAYER\"}]").status);
        // The password that worked before now gets the same ERR00100 as a wrong one.
        assertEquals("ERR00100", new JSONObject(one("initializeSDK", "[{\"mob_no\":\"" + MOBILE + "\",\"pass\":\"2468\"}]").message).getString("error"));
    }

    @Test
    public void vpaAvailabilityAndList() throws Exception {
        register();
        // The VPA taken at registration reports "false" (not available), and an unused one reports
        // "true".
        assertEquals("\"false\"", one("checkVPAAvailability", "[{\"user_vpa\":\"asha@idbi\"}]").message);
        assertEquals("\"true\"", one("checkVPAAvailability", "[{\"user_vpa\":\"ravi@idbi\"}]").message);
        // Adds a second address for the same customer; both are then expected in the list.
        PluginHarness.Reply updated = one("updateVPA", "[{\"customerRefId\":\"C1\",\"VPAID\":\"1\",\"userVPA\":\"asha.k@idbi\",\"validUpto\":\"\","
                + "\"maxLimit\":\"5000\",\"isOneTimeUse\":false,\"forSelectivePayee\":false,\"PaymentAccountID\":\"1\",\"CollectAccountID\":\"1\",\"acctLinkRuleId\":\"\"}]");
        assertEquals(updated.message, 1, updated.status);
        String vpas = unquote(one("ListVPA", "[{\"vpa_per_page\":10,\"user_ref_id\":\"C1\",\"fetch_active\":true}]").message);
        assertTrue(vpas, vpas.contains("asha@idbi") && vpas.contains("asha.k@idbi"));
        // Address validation polls the switch until the name behind the VPA comes back.
        assertEquals("Asha", new JSONObject(one("validateVPA", "[{\"payer_vpa\":\"asha@idbi\"}]").message).getString("verifiedName"));
        // An address the server does not know ends in status 9 instead of a verified name.
        assertEquals(9, one("validateVPA", "[{\"payer_vpa\":\"nobody@idbi\"}]").status);
        assertEquals("\"ok\"", one("viewInvoice", "[\"asha@idbi\"]").message);
    }

    /** The registered user links the bank account and sets its MPIN (mobile banking registration). */
    void linkAccountWithMpin() throws Exception {
        // Found by mobile and bank code; the account shows masked to its last four digits, so 13
        // digits become nine X's followed by 0123.
        String found = unquote(one("listBankAccountByMobileIfsc", "[{\"ifsc\":\"IBKL\",\"mobile_no\":\"" + MOBILE + "\"}]").message);
        assertTrue(found, found.contains("XXXXXXXXX0123"));
        // The nickname Main given here is what later balance, payment and delete calls use to pick
        // this account.
        PluginHarness.Reply added = one("addBankAccount", "[{\"customerRefId\":\"C1\",\"nickName\":\"Main\",\"bankAcNumber\":\"" + ACCOUNT
                + "\",\"ifsc\":\"IBKL0000001\",\"credDataType\":\"NUM\",\"credLength\":\"6\",\"meba\":true,\"atmCredLength\":\"4\","
                + "\"atmCredDataType\":\"NUM\",\"otpCredDataType\":\"NUM\",\"otpCredLength\":6}]");
        assertEquals(added.message, 1, added.status);
        String listed = unquote(one("listBankAccounts", "[{\"customerRefId\":\"C1\"}]").message);
        assertTrue(listed, listed.contains("Main"));
        // Supplied in place of the MPIN the user would type; the card digits and expiry must match
        // those given to openAccount.
        System.setProperty("npci.cl.MPIN", "135790");
        PluginHarness.Reply registered = one("registerMobileBanking", "[{\"card_digit\":\"123456\",\"expiry_date\":\"1230\",\"ifsc\":\"IBKL0000001\","
                + "\"bank_name\":\"IDBI\",\"mobile_no\":\"" + MOBILE + "\",\"default_vpa\":\"asha@idbi\",\"account_number\":\"" + ACCOUNT
                + "\",\"nick_name\":\"Main\"}]");
        assertEquals(registered.message, 1, registered.status);
        // The server's account now holds the MPIN set through the plugin.
        assertEquals("135790", server.account(ACCOUNT).mpin);
    }

    @Test
    public void accountsMobileBankingAndBalance() throws Exception {
        register();
        linkAccountWithMpin();
        String balanceArgs = "[{\"bank_ac_no\":\"XXXXXXXXX0123\",\"nickName\":\"Main\",\"mobile_no\":\"" + MOBILE
                + "\",\"pvd_name\":\"IDBI\",\"credLength\":\"6\"}]";
        // 25000 is the opening balance, unchanged because nothing has been paid yet.
        PluginHarness.Reply balance = one("getAccountBalance", balanceArgs);
        assertEquals(balance.message, 1, balance.status);
        assertEquals(25000.0, new JSONObject(balance.message).getDouble("accountBalance"), 0.001);

        // A wrong MPIN gives status 9 with ERR00096.
        System.setProperty("npci.cl.MPIN", "000000");
        PluginHarness.Reply refused = one("getAccountBalance", balanceArgs);
        assertEquals(9, refused.status);
        assertEquals("ERR00096", new JSONObject(refused.message).getString("error"));

        // The current MPIN and the new one are both supplied through properties; the check is that
        // the server ends up holding 246801.
        System.setProperty("npci.cl.MPIN", "135790");
        System.setProperty("npci.cl.NMPIN", "246801");
        PluginHarness.Reply changed = one("changeMPIN", "[{\"bankAcNumber\":\"XXXXXXXXX0123\",\"bankName\":\"IDBI\",\"ifsc\":\"IBKL0000001\","
                + "\"credLength\":\"6\",\"type\":\"PIN\",\"subType\":\"MPIN\",\"dType\":\"NUM\"}]");
        assertEquals(changed.message, 1, changed.status);
        assertEquals("246801", server.account(ACCOUNT).mpin);
        // linkAccId is taken from the only listed account and is what deleteBankAccount needs; the
        // list is empty afterwards.
        String linkAccId = new org.json.JSONArray(unquote(one("listBankAccounts", "[{\"customerRefId\":\"C1\"}]").message)).getJSONObject(0).getString("linkAccId");
        assertEquals("\"success\"", one("deleteBankAccount", "[{\"nickName\":\"Main\",\"linkAccId\":\"" + linkAccId + "\"}]").message);
        assertEquals("[]", unquote(one("listBankAccounts", "[{\"customerRefId\":\"C1\"}]").message));
    }

    /**
     * Arguments for paying the second customer from the linked account, where only the amount
     * varies; ref_id is the text null, not a JSON null.
     */
    String pay(String amount) {
        return "[{\"username\":\"Asha\",\"payee_vpa\":\"ravi@idbi\",\"payer_vpa\":\"asha@idbi\",\"acc_pvd_name\":\"IDBI\",\"acc_number\":\""
                + "XXXXXXXXX0123\",\"d_length\":\"6\",\"sub_string_nickname\":\"Main\",\"txn_amount\":\"" + amount + "\",\"nick_name\":\"Ravi\","
                + "\"note\":\"rent\",\"subType\":\"MPIN\",\"type\":\"PIN\",\"payeemcc\":\"0000\",\"ref_id\":\"null\"}]";
    }

    /** A payment answers through the status poll; one beyond the balance fails with Z9; both are in the history and can be disputed. */
    @Test
    public void paymentsHistoryAndDispute() throws Exception {
        register();
        linkAccountWithMpin();
        // The payee gets an account of its own, which holds exactly 500.00 after the first
        // payment.
        server.addCustomer("9123456789", "Ravi", "ravi@idbi", "9876500001111", "111111");
        // The reply is a JSON string holding JSON: wrapping it as the value of m and reading it
        // back with getString decodes the string, which is then parsed as the payment result.
        JSONObject paid = new JSONObject(new JSONObject("{\"m\":" + one("initiatePayment", pay("500")).message + "}").getString("m"));
        assertEquals("SUCCESS", paid.getString("status"));
        assertEquals("ERR00000", paid.getString("errorcode"));
        // 25000 - 500 = 24500 for the payer and 500 for the payee; compareTo ignores scale, so
        // 24500.0 and 24500.00 count as equal.
        assertEquals(0, new java.math.BigDecimal("24500.00").compareTo(server.account(ACCOUNT).balance));
        assertEquals(0, new java.math.BigDecimal("500.00").compareTo(server.account("9876500001111").balance));

        // 90000 exceeds the remaining 24500, so the payment fails with ERR000Z9 but still has a
        // txnId for the history checks.
        JSONObject refused = new JSONObject(new JSONObject("{\"m\":" + one("initiatePayment", pay("90000")).message + "}").getString("m"));
        assertEquals("FAILURE", refused.getString("status"));
        assertEquals("ERR000Z9", refused.getString("errorcode"));
        // An unknown payee address gives status 9.
        PluginHarness.Reply nobody = one("initiatePayment", pay("500").replace("ravi@idbi", "nobody.here@idbi"));
        assertEquals(nobody.message, 9, nobody.status);
        // Neither failed payment moved money.
        assertEquals(0, new java.math.BigDecimal("24500.00").compareTo(server.account(ACCOUNT).balance));

        String history = unquote(one("getTransactionHistory", "[{}]").message);
        assertTrue(history, history.contains(paid.getString("txnId")) && history.contains(refused.getString("txnId")));
        // A 2019 window holds no transactions; a window ending today, in dd-MM-yyyy, holds the
        // successful payment.
        assertEquals("[]", unquote(one("getTransactionHistory", "[{\"fromDate\":\"01-01-2019\",\"toDate\":\"31-01-2019\"}]").message));
        String today = new java.text.SimpleDateFormat("dd-MM-yyyy").format(new java.util.Date());
        assertTrue(unquote(one("getTransactionHistory", "[{\"fromDate\":\"01-01-2020\",\"toDate\":\"" + today + "\"}]").message).contains(paid.getString("txnId")));
        // Details for the refused payment keep its FAILURE status.
        JSONObject details = new JSONObject(unquote(one("transactionHistoryetails", "[{\"txnId\":\"" + refused.getString("txnId") + "\"}]").message));
        assertEquals("FAILURE", details.getString("status"));
        PluginHarness.Reply dispute = one("raiseDispute", "[{\"txnId\":\"" + paid.getString("txnId") + "\",\"issue\":\"not received\"}]");
        assertEquals("RAISED", new JSONObject(dispute.message).getString("status"));
    }

    /** A collect request sent; one received is listed and paid by authorising it with the MPIN. */
    @Test
    public void collectRequests() throws Exception {
        register();
        linkAccountWithMpin();
        server.addCustomer("9123456789", "Ravi", "ravi@idbi", "9876500001111", "111111");
        List<PluginHarness.Reply> sent = run("initiatePaymentCollect", "[{\"username\":\"Asha\",\"payee_vpa\":\"ravi@idbi\",\"payer_vpa\":\"asha@idbi\","
                + "\"acc_pvd_name\":\"IDBI\",\"acc_number\":\"" + ACCOUNT + "\",\"d_length\":\"6\",\"sub_string_nickname\":\"Main\",\"txn_amount\":\"75\","
                + "\"nick_name\":\"Main\",\"note\":\"lunch\",\"validUpto\":\"2030-01-01\"}]", 1);
        // The later details lookup replies on a callback Cordova has already finished: only the first reply reaches the page.
        assertEquals(1, sent.get(0).status);
        // Only the first reply is checked: a success whose txnId starts with TXN.
        assertTrue(new JSONObject(sent.get(0).message).getString("txnId").startsWith("TXN"));
        // The answer's name carries the note, and the server reports its umn as awaiting
        // authorisation.
        JSONObject asked = new JSONObject(unquote(one("collectRequest", "[{\"payerVPA\":\"ravi@idbi\",\"payerAmount\":\"40\",\"payeeVPA\":\"asha@idbi\","
                + "\"payeeAmount\":\"40\",\"note\":\"books\",\"minAmount\":\"40\"}]").message));
        assertEquals("books", asked.getString("name"));
        assertEquals("AWAITING_AUTH", server.mandateStatus(asked.getString("umn")));

        // The server raises a 120 collect request between the two addresses, which the user then
        // pays.
        String txnId = server.requestMoney("ravi@idbi", "asha@idbi", "120", "tickets");
        String pending = unquote(one("getPendingCollectRequests", "[{}]").message);
        // Only requests the user must pay are pending; the user's own request, noted lunch, is not
        // among them.
        assertTrue(pending, pending.contains(txnId) && !pending.contains("lunch"));
        PluginHarness.Reply paid = one("authorizeCollectionRequest", "[{\"txn_id\":\"" + txnId + "\",\"account_nickname\":\"Main\",\"amount\":\"120\","
                + "\"isAuthorized\":true,\"setCurrency\":\"INR\",\"payeeAddress\":\"ravi@idbi\",\"payeeName\":\"Ravi\",\"paymentAddress\":\"asha@idbi\","
                + "\"payeemcc\":\"0000\",\"d_length\":\"6\"}]");
        assertTrue(paid.message, paid.message.contains("SUCCESS"));
        // 25000 - 120 = 24880: only the authorised request moved money, while the 75 collect and
        // the 40 mandate did not.
        assertEquals(0, new java.math.BigDecimal("24880.00").compareTo(server.account(ACCOUNT).balance));
    }

    @Test
    public void beneficiaries() throws Exception {
        register();
        server.addCustomer("9123456789", "Ravi", "ravi@idbi", "9876500001111", "111111");
        // The beneficiary is added by VPA only, so the account, IFSC and Aadhaar fields are empty.
        PluginHarness.Reply added = one("addBeneficiary", "[{\"beneficiaryName\":\"Ravi\",\"paymentAddress\":\"ravi@idbi\",\"aadhar_num\":\"\","
                + "\"beneficiaryType\":\"VPA\",\"account_no\":\"\",\"ifsc\":\"\",\"maxLimit\":\"5000\"}]");
        assertEquals(added.message, 1, added.status);
        String listed = unquote(one("listBeneficiary", "[{}]").message);
        assertTrue(listed, listed.contains("ravi@idbi"));
        // The first listed beneficiary's id is what deleteBeneficiary takes; the list is empty
        // afterwards.
        String id = new org.json.JSONArray(listed).getJSONObject(0).getString("beneficiaryId");
        assertEquals("\"success\"", one("deleteBeneficiary", "[{\"beneficiaryId\":\"" + id + "\"}]").message);
        assertEquals("[]", unquote(one("listBeneficiary", "[{}]").message));
    }

    @Test
    public void qrDetails() throws Exception {
        register();
        String parsed = unquote(one("getQRDetails", "[{\"qrstring\":\"upi://pay?pa=ravi@idbi&pn=Ravi%20K&am=10.50&tr=R1\"}]").message);
        JSONObject qr = new JSONObject(parsed);
        assertEquals("ravi@idbi", qr.getString("payeeVpa"));
        assertEquals("10.50", qr.getString("transactionAmount"));
        // %40 in pa decodes to @, so the encoded and plain forms give the same VPA.
        assertEquals("ravi@idbi", new JSONObject(unquote(one("getQRDetails", "[{\"qrstring\":\"upi://pay?pa=ravi%40idbi&pn=Ravi\"}]").message)).getString("payeeVpa"));
        // Text without the upi scheme gives status 9, with the error code as a JSON string still
        // in quotes.
        PluginHarness.Reply bad = one("getQRDetails", "[{\"qrstring\":\"hello\"}]");
        assertEquals(9, bad.status);
        assertEquals("\"ERR00098\"", bad.message);
        // Each signed form returns the request unchanged with a sign parameter appended; the P2P
        // mandate answer is an object carrying it in qrCodeText, and the others are plain strings.
        JSONObject signed = new JSONObject(one("getP2PSignedMandate", "[{\"request\":\"upi://mandate?pa=asha@idbi&pn=Asha\",\"vpa\":\"asha@idbi\"}]").message);
        assertTrue(signed.toString(), signed.getString("qrCodeText").startsWith("upi://mandate?pa=asha@idbi&pn=Asha&sign="));
        assertTrue(unquote(one("getP2PSigned", "[{\"request\":\"upi://pay?pa=asha@idbi&pn=Asha\",\"vpa\":\"asha@idbi\"}]").message).startsWith("upi://pay?pa=asha@idbi&pn=Asha&sign="));
        assertTrue(unquote(one("getP2MSignedMandate", "[{\"request\":\"upi://mandate?pa=shop@idbi&pn=Shop\",\"vpa\":\"shop@idbi\"}]").message).startsWith("upi://mandate?pa=shop@idbi&pn=Shop&sign="));
    }
    /**
     * Mandate arguments from the user to the second customer for 999; dates are ddMMyyyy, so
     * 01012030 is 1 January 2030.
     */
    String mandate(String start, String end) {
        return "[{\"minAmount\":\"0\",\"txnTotalAmt\":\"999\",\"note\":\"gym\",\"orgTxnId\":\"\",\"payeeAmt\":\"999\",\"payeeName\":\"Ravi\","
                + "\"payeeAcVpa\":\"ravi@idbi\",\"payerAmt\":\"999\",\"payerAcVpa\":\"asha@idbi\",\"ifsc\":\"IBKL0000001\",\"payerAcNickName\":\"Main\","
                + "\"payerBankAcNumber\":\"XXXXXXXXX0123\",\"bank_name\":\"IDBI\",\"mandateName\":\"Gym\",\"initiatedBy\":\"PAYER\",\"mandateRevokableType\":\"Y\","
                + "\"mandateShareToPayeeType\":\"Y\",\"mandateStart\":\"" + start + "\",\"mandateEnd\":\"" + end + "\",\"mandateValue\":\"999\"}]";
    }

    /** A mandate is created (answered after the UMN poll), listed, changed and revoked; one asked of the user is declined; a one-time mandate over 90 days or with unreadable dates is refused. */
    @Test
    public void mandates() throws Exception {
        register();
        linkAccountWithMpin();
        server.addCustomer("9123456789", "Ravi", "ravi@idbi", "9876500001111", "111111");
        // A 14-day mandate comes back ACTIVE, carrying the umn and txnId used below.
        JSONObject created = new JSONObject(unquote(one("createMandateRequest", mandate("01012030", "15012030")).message));
        assertEquals("ACTIVE", created.getString("status"));
        String listed = unquote(one("listMandatesRequest", "[{\"fetchActiveOnly\":false,\"payerPayeeFlag\":\"PAYER\"}]").message);
        assertTrue(listed, listed.contains(created.getString("umn")));
        // The change copies the same arguments with an end date of 20 January and a new name, and
        // adds the txnId and umn that identify the mandate.
        JSONObject change = new org.json.JSONArray(mandate("01012030", "20012030")).getJSONObject(0).put("mandateName", "Gym Plus")
                .put("txnId", created.getString("txnId")).put("umn", created.getString("umn"));
        assertEquals("Gym Plus", new JSONObject(unquote(one("updateMandateRequest", "[" + change + "]").message)).getString("name"));
        // Revoking reuses that object, adding the payer name and PIN length.
        change.put("payerName", "Asha").put("dLength", "6");
        assertEquals("REVOKED", new JSONObject(unquote(one("revokeMandateRequest", "[" + change + "]").message)).getString("status"));
        assertEquals("REVOKED", server.mandateStatus(created.getString("umn")));

        String umn = server.requestMandate("ravi@idbi", "asha@idbi", "250", "Tuition");
        String pending = unquote(one("listAuthPendingMandates", "[{\"fetchActiveOnly\":false,\"payerPayeeFlag\":\"PAYER\"}]").message);
        assertTrue(pending, pending.contains(umn));
        // The decline's reply is not checked; its effect is read back from the server.
        one("declineAuthMandate", "[{\"txnIndividualAmt\":\"250\",\"txnId\":\"T1\",\"umn\":\"" + umn + "\",\"payerAcVpa\":\"asha@idbi\","
                + "\"payeeAcVpa\":\"ravi@idbi\",\"mandateNote\":\"Tuition\",\"payeeName\":\"Ravi\",\"payerBankAcNumber\":\"XXXXXXXXX0123\"}]");
        assertEquals("DECLINED", server.mandateStatus(umn));
        // A second request from the same payee is authorised and comes back ACTIVE.
        String accepted = server.requestMandate("ravi@idbi", "asha@idbi", "300", "Rent");
        JSONObject approved = new JSONObject(unquote(one("authMandate", "[{\"txnIndividualAmt\":\"300\",\"txnId\":\"T2\",\"umn\":\"" + accepted
                + "\",\"payerAcVpa\":\"asha@idbi\",\"payeeAcVpa\":\"ravi@idbi\",\"mandateNote\":\"Rent\",\"payeeName\":\"Ravi\","
                + "\"payerBankAcNumber\":\"XXXXXXXXX0123\"}]").message));
        assertEquals("ACTIVE", approved.getString("status"));

        // 1 January to 15 May 2030 is 31 + 28 + 31 + 30 + 14 = 134 days, which gives ERR00208.
        PluginHarness.Reply tooLong = one("createMandateRequest", mandate("01012030", "15052030"));
        assertEquals(9, tooLong.status);
        assertEquals("ERR00208", new JSONObject(tooLong.message).getString("error"));
        // Dates with slashes are not in ddMMyyyy form and give ERR00207.
        assertEquals("ERR00207", new JSONObject(one("createMandateRequest", mandate("01/01/2030", "15/01/2030")).message).getString("error"));
    }

    /** upiThirdPartyCall hands the payment to another UPI app and relays its answer. */
    @Test
    public void thirdPartyAppPayment() throws Exception {
        // A payment-app activity with a VIEW filter for the upi scheme is registered so that the
        // plugin's payment intent resolves to it.
        ComponentName psp = new ComponentName("com.example.psp", "com.example.psp.PayActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("upi");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(psp);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(psp, filter);
        // run() returns this string as the response extra when the upi intent for a result
        // appears.
        pspResponse = "txnId=T9&responseCode=00&Status=SUCCESS&txnRef=R9";
        JSONObject answer = new JSONObject(unquote(one("upiThirdPartyCall", "[{\"toVpa\":\"shop@idbi\",\"vpaName\":\"Shop\",\"txnId\":\"T9\","
                + "\"strAmount\":\"12.00\",\"strRemarks\":\"\",\"referenceNo\":\"R9\"}]").message));
        // The request URL is built from the arguments in order, and the empty remarks become
        // tn=NA.
        assertTrue(answer.getString("requestURL"), answer.getString("requestURL").startsWith("upi://pay?pa=shop@idbi&pn=Shop&tid=T9&am=12.00&tn=NA"));
        // The payment app's answer is relayed with its & separators turned into commas.
        assertEquals("txnId=T9,responseCode=00,Status=SUCCESS,txnRef=R9", answer.getString("intentRes"));
    }
}
