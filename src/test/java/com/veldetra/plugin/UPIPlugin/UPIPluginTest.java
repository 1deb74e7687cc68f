package com.veldetra.plugin.UPIPlugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SubscriptionManager;

import com.jalvovik.IDBI.PluginHarness;
import com.valdenix.sdk.components.ListKeys;
import com.valdenix.sdk.controller.UPIPayBridge;
import com.valdenix.sdk.controller.UPIPayPersistentData;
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
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

/** UPIPlugin's jobs through the started app's PluginManager, against the stand-in UPI server. */
@RunWith(RobolectricTestRunner.class)
public class UPIPluginTest {

    static final String MOBILE = "9876543210", ACCOUNT = "1234567890123";
    UpiServer server;
    PluginHarness h;

    @Before
    public void setUp() throws Exception {
        // The SDK's state is static and the test sandbox outlives a test: start each as a fresh app.
        Field clServices = CLServices.class.getDeclaredField("clServices");
        clServices.setAccessible(true);
        clServices.set(null, null);
        UPIPayPersistentData.instance = null;
        UPIPayBridge.instance = null;
        UserProfile.resetSharedInstance();
        ListKeys.cachedKey = null;
        UPIPlugin.sdkPay = null;
        server = UpiServer.start(UpiServer.DEFAULT_PORT);
        server.openAccount(ACCOUNT, MOBILE, "Savings", "123456", "1230", "25000.00");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfoList(Collections.singletonList(
                SubscriptionInfoBuilder.newBuilder().setId(1).setCarrierName("Jio").buildSubscriptionInfo()));
        h = PluginHarness.start();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("npci.cl.MPIN");
        System.clearProperty("npci.cl.NMPIN");
        System.clearProperty("npci.cl.OTP");
    }

    /** Runs an action as the web layer does; the SMS-permission activity it starts is shown; waits for count replies. */
    List<PluginHarness.Reply> run(String action, String args, int count) {
        String id = "UPIPlugin" + System.nanoTime();
        h.appView().getPluginManager().exec("UPIPlugin", action, id, args);
        long end = System.currentTimeMillis() + 20000;
        while (h.replies(id).size() < count && System.currentTimeMillis() < end) {
            Intent started = shadowOf(h.activity).getNextStartedActivity();
            if (started != null && started.getBooleanExtra("SMS_PERMISSION", false)) {
                Robolectric.buildActivity(BaseActivity.class, started).setup();
            }
            if (server.lastOtp() != null) {
                System.setProperty("npci.cl.OTP", server.lastOtp()); // the user reads the bank's SMS
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        return h.replies(id);
    }

    PluginHarness.Reply one(String action, String args) {
        List<PluginHarness.Reply> replies = run(action, args, 1);
        assertTrue(action + " gave no reply", !replies.isEmpty());
        return replies.get(0);
    }

    static String unquote(String message) {
        return message.startsWith("\"") ? message.substring(1, message.length() - 1).replace("\\\"", "\"") : message;
    }

    /** Registration with a default VPA, device binding by SMS, and login. */
    void register() throws Exception {
        PluginHarness.Reply created = one("createDefaultVPA", "[{\"user_vpa\":\"asha@idbi\",\"user_ref_id\":\"C1\",\"passphrase\":\"2468\","
                + "\"user_email\":\"asha@example.in\",\"user_mobile\":\"" + MOBILE + "\",\"user_name\":\"Asha\",\"max_pay_limit\":\"100000\","
                + "\"address\":\"Pune\",\"user_id_number\":\"1\",\"pan_number\":\"ABCDE1234F\",\"aadhaar_number\":\"123412341234\"}]");
        assertEquals(created.message, 1, created.status);
        assertEquals(MOBILE, new JSONObject(created.message).getString("UserId"));
        String sms = unquote(one("sendSMS", "[{}]").message);
        assertTrue(sms, sms.startsWith("IDBIUPI "));
        assertEquals("\"" + MOBILE + "\"", one("validateMobileNumber", "[{\"message\":\"" + sms + "\"}]").message);
        assertEquals("\"true\"", one("bindDevice", "[{\"bind_param\":\"\"}]").message);
        long end = System.currentTimeMillis() + 10000;
        while (UPIPayPersistentData.getInstance().commonLibrary == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
        assertTrue("common library bound", UPIPayPersistentData.getInstance().commonLibrary != null);
        PluginHarness.Reply login = one("initializeSDK", "[{\"mob_no\":\"" + MOBILE + "\",\"pass\":\"2468\"}]");
        assertEquals(login.message, 1, login.status);
        assertEquals("Asha", new JSONObject(login.message).getString("UserName"));
    }

    @Test
    public void registersBindsAndLogsIn() throws Exception {
        register();
        assertTrue(server.calls.contains("registerApp"));
    }

    @Test
    public void wrongLoginPasswordIsRefused() throws Exception {
        register();
        PluginHarness.Reply login = one("initializeSDK", "[{\"mob_no\":\"" + MOBILE + "\",\"pass\":\"1111\"}]");
        assertEquals(9, login.status);
        assertEquals("ERR00100", new JSONObject(login.message).getString("error"));
    }

    @Test
    public void vpaAvailabilityAndList() throws Exception {
        register();
        assertEquals("\"false\"", one("checkVPAAvailability", "[{\"user_vpa\":\"asha@idbi\"}]").message);
        assertEquals("\"true\"", one("checkVPAAvailability", "[{\"user_vpa\":\"ravi@idbi\"}]").message);
        String vpas = unquote(one("ListVPA", "[{\"vpa_per_page\":10,\"user_ref_id\":\"C1\",\"fetch_active\":true}]").message);
        assertTrue(vpas, vpas.contains("asha@idbi"));
    }

    @Test
    public void accountsMobileBankingAndBalance() throws Exception {
        register();
        String found = unquote(one("listBankAccountByMobileIfsc", "[{\"ifsc\":\"IBKL\",\"mobile_no\":\"" + MOBILE + "\"}]").message);
        assertTrue(found, found.contains("XXXXXXXXX0123"));
        PluginHarness.Reply added = one("addBankAccount", "[{\"customerRefId\":\"C1\",\"nickName\":\"Main\",\"bankAcNumber\":\"" + ACCOUNT
                + "\",\"ifsc\":\"IBKL0000001\",\"credDataType\":\"NUM\",\"credLength\":\"6\",\"meba\":true,\"atmCredLength\":\"4\","
                + "\"atmCredDataType\":\"NUM\",\"otpCredDataType\":\"NUM\",\"otpCredLength\":6}]");
        assertEquals(added.message, 1, added.status);
        String listed = unquote(one("listBankAccounts", "[{\"customerRefId\":\"C1\"}]").message);
        assertTrue(listed, listed.contains("Main"));

        System.setProperty("npci.cl.MPIN", "135790");
        PluginHarness.Reply registered = one("registerMobileBanking", "[{\"card_digit\":\"123456\",\"expiry_date\":\"1230\",\"ifsc\":\"IBKL0000001\","
                + "\"bank_name\":\"IDBI\",\"mobile_no\":\"" + MOBILE + "\",\"default_vpa\":\"asha@idbi\",\"account_number\":\"" + ACCOUNT
                + "\",\"nick_name\":\"Main\"}]");
        assertEquals(registered.message, 1, registered.status);
        assertEquals("135790", server.account(ACCOUNT).mpin);

        String balanceArgs = "[{\"bank_ac_no\":\"" + ACCOUNT + "\",\"nickName\":\"Main\",\"mobile_no\":\"" + MOBILE
                + "\",\"pvd_name\":\"IDBI\",\"credLength\":\"6\"}]";
        PluginHarness.Reply balance = one("getAccountBalance", balanceArgs);
        assertEquals(balance.message, 1, balance.status);
        assertEquals(25000.0, new JSONObject(balance.message).getDouble("accountBalance"), 0.001);

        System.setProperty("npci.cl.MPIN", "000000");
        PluginHarness.Reply refused = one("getAccountBalance", balanceArgs);
        assertEquals(9, refused.status);
        assertEquals("ERR00096", new JSONObject(refused.message).getString("error"));
    }
}
