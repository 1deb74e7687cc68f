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
    static final String MOBILE = "9876543210";
    UpiPspServer psp;
    PluginHarness h;

    @Before
    public void setUp() throws Exception {
        // The key store provider is JVM-wide: another test class may have put a different one in
        if (!(Security.getProvider("AndroidKeyStore") instanceof PhoneKeyStore)) {
            Security.removeProvider("AndroidKeyStore");
            Security.addProvider(new PhoneKeyStore());
        }
        psp = UpiPspServer.start();
        psp.addAccount(MOBILE, "1234500001", "IBKL0000001", "A Kumar", "1357", "2500.00");
        h = PluginHarness.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.SEND_SMS,
                Manifest.permission.READ_SMS, Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE);
        ShadowSubscriptionManager subscriptions = shadowOf(app.getSystemService(android.telephony.SubscriptionManager.class));
        subscriptions.setActiveSubscriptionInfos(SubscriptionInfoBuilder.newBuilder().setId(1).setIccId("8991000900").buildSubscriptionInfo());
        ShadowContentResolver.registerProviderInternal("sms", new SentSms());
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
        String args = "[{\"MobileNumber\":\"" + MOBILE + "\",\"AppId\":\"com.jalvovik.IDBI\",\"DeviceId\":\"dev-" + System.nanoTime()
                + "\",\"SimId\":\"1\",\"OperatorName\":\"Jio\",\"ChannelCode\":\"IDBIMB\",\"ApiKey\":\"" + psp.publicKey()
                + "\",\"SmsKey\":\"IDBUPI\",\"Virtual_Mobile_Number\":\"" + UpiPspServer.VMN + "\",\"reInitializeApp\":true}]";
        String callbackId = "init" + System.nanoTime();
        h.appView().getPluginManager().exec("SARVATRAUPIPlugin", "initUPISDK", callbackId, args);
        // The phone sends the binding SMS; the operator reports it sent and delivered and hands it to the VMN.
        ShadowSmsManager sms = shadowOf(SmsManager.getSmsManagerForSubscriptionId(1));
        assertTrue(h.waitFor(() -> sms.getLastSentTextMessageParams() != null));
        ShadowSmsManager.TextSmsParams sent = sms.getLastSentTextMessageParams();
        SentSms.record(sent.getDestinationAddress(), sent.getText());
        if (smsReachesPsp) {
            psp.receiveSms(MOBILE, sent.getDestinationAddress(), sent.getText());
        }
        Application app = RuntimeEnvironment.getApplication();
        String pkg = app.getPackageName();
        app.sendOrderedBroadcast(new Intent("SMS_SENT").setPackage(pkg), null, null, null, Activity.RESULT_OK, null, null);
        app.sendOrderedBroadcast(new Intent("SMS_DELIVERED").setPackage(pkg), null, null, null, Activity.RESULT_OK, null, null);
        h.idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        if (!smsReachesPsp) {
            assertTrue(h.waitFor(() -> psp.routes.contains("device-binding")));
            Thread.sleep(500);
            h.idle();
            assertTrue(h.replies(callbackId).isEmpty());
            psp.receiveSms(MOBILE, sent.getDestinationAddress(), sent.getText());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        }
        h.waitFor(() -> !h.replies(callbackId).isEmpty());
        List<PluginHarness.Reply> replies = h.replies(callbackId);
        return replies.isEmpty() ? null : replies.get(0).status + " " + replies.get(0).message;
    }

    JSONObject call(String method, String request) throws Exception {
        PluginHarness.Reply r = h.exec("SARVATRAUPIPlugin", "callUPISDK",
                "[" + new JSONObject().put("method", method).put("request", request) + "]");
        assertEquals(1, r.status);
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
        assertEquals(2, Collections.frequency(psp.routes, "device-binding"));
    }

    @Test
    public void plainCallGoesEncryptedToThePsp() throws Exception {
        init();
        JSONObject profile = call("getProfileID", "{}");
        assertEquals("0", profile.getString("response"));
        assertTrue(profile.getString("UserProfile").startsWith("P"));
    }

    @Test
    public void balanceNeedsTheRightMpinFromTheCommonLibrary() throws Exception {
        init();
        String account = "{\"selectedAccount\":{\"account\":\"1234500001\",\"accRefNumber\":\"1234500001\",\"ifsc\":\"IBKL0000001\",\"name\":\"A Kumar\","
                + "\"CredsAllowed\":[{\"CredsAllowedType\":\"PIN\",\"CredsAllowedSubType\":\"MPIN\",\"CredsAllowedDType\":\"NUM\",\"dLength\":\"4\"}]},"
                + "\"virtualAddress\":\"akumar@idbi\",\"accountProvider\":\"IDBI\"}";
        JSONObject balance = call("checkBalance", account);
        assertEquals(balance.toString(), "0", balance.getString("response"));
        assertEquals("2500.00", balance.getJSONObject("mobileAppData").getString("balance"));
        System.setProperty("npci.cl.MPIN", "2468");
        JSONObject wrong = call("checkBalance", account);
        assertEquals("ZM", wrong.getString("response"));
    }

    @Test
    public void payToVpaMovesTheMoneyAfterTheMpin() throws Exception {
        psp.addAccount("9000000001", "1234500002", "IBKL0000002", "Shop", "1111", "0.00");
        psp.linkAddress("shop@idbi", "1234500002");
        init();
        JSONObject paid = call("payToVPA", "{\"accRefNumber\":\"1234500001\",\"accountNumber\":\"1234500001\",\"ifsc\":\"IBKL0000001\","
                + "\"amount\":\"500\",\"payeeVa\":\"shop@idbi\",\"payeeName\":\"Shop\",\"payerVa\":\"akumar@idbi\",\"note\":\"tea\","
                + "\"allowedCredentialsList\":[{\"CredsAllowedType\":\"PIN\",\"CredsAllowedSubType\":\"MPIN\",\"CredsAllowedDType\":\"NUM\",\"dLength\":\"4\"}]}");
        assertEquals(paid.toString(), "0", paid.getString("response"));
        assertEquals("2000.00", psp.balanceOf("1234500001"));
        assertEquals("500.00", psp.balanceOf("1234500002"));
    }

    @Test
    public void qrCodeIsMadeOnThePhone() throws Exception {
        init();
        JSONObject qr = call("getGenerateQRCode", "{\"content\":\"upi://pay?pa=akumar@idbi&pn=A%20Kumar\",\"size\":200}");
        assertTrue(qr.getString("response").startsWith("iVBORw0KGgo"));
    }

    @Test
    public void callBeforeInitIsAnsweredAsAnError() {
        PluginHarness.Reply r = h.exec("SARVATRAUPIPlugin", "callUPISDK", "[{\"method\":\"getProfileID\",\"request\":\"{}\"}]");
        assertEquals(9, r.status);
    }

    /** The phone's SMS store: the messages its SMS app sent, newest first. */
    public static class SentSms extends ContentProvider {
        static final List<Object[]> SENT = new ArrayList<>();

        static void record(String address, String body) {
            SENT.add(0, new Object[]{SENT.size() + 1, address, new Date().getTime(), body});
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "address", "date", "body"});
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
        static final Map<String, Key> KEYS = new HashMap<>();

        public PhoneKeyStore() {
            super("AndroidKeyStore", "1.0", "Android key store of the test phone");
            put("KeyStore.AndroidKeyStore", Store.class.getName());
            put("KeyGenerator.AES", Generator.class.getName());
        }

        public static class Generator extends KeyGeneratorSpi {
            KeyGenParameterSpec spec;

            @Override protected void engineInit(SecureRandom random) { }
            @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) { spec = (KeyGenParameterSpec) params; }
            @Override protected void engineInit(int keysize, SecureRandom random) { }

            @Override
            protected SecretKey engineGenerateKey() {
                byte[] key = new byte[spec.getKeySize() / 8];
                new SecureRandom().nextBytes(key);
                SecretKey secret = new SecretKeySpec(key, "AES");
                KEYS.put(spec.getKeystoreAlias(), secret);
                return secret;
            }
        }

        public static class Store extends KeyStoreSpi {
            @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
            @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
            @Override public Certificate engineGetCertificate(String alias) { return null; }
            @Override public Date engineGetCreationDate(String alias) { return null; }
            @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
            @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { }
            @Override public void engineSetCertificateEntry(String alias, Certificate cert) { }
            @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
            @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
            @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
            @Override public int engineSize() { return KEYS.size(); }
            @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
            @Override public boolean engineIsCertificateEntry(String alias) { return false; }
            @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
            @Override public void engineStore(java.io.OutputStream stream, char[] password) { }
            @Override public void engineLoad(java.io.InputStream stream, char[] password) { }
        }
    }
}
