/*
 * Checks SimEvent, which lists active SIM subscriptions, binds a customer to a slot and
 * subscription id, and then reports whether that SIM was removed, swapped or disabled.
 * Robolectric's SubscriptionManager shadow supplies the SIMs, and tests replace them between
 * actions to act out card changes. Each action goes through send, a launch of BaseActivity for the
 * phone-state permission, then a reply read by callback id. A binding made earlier in a test still
 * holds for the checks that follow in the same harness.
 */
package com.veldetra.plugin.SimEvent;

import static com.veldetra.plugin.DeviceTestKit.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import com.jalvovik.IDBI.PluginHarness;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

@RunWith(RobolectricTestRunner.class)
public class SimEventTest {
    /**
     * Argument for the three status checks; custId C1 matches the customer that bind stores.
     */
    private static final String CUSTOMER = "[{\"custId\":\"C1\"}]";
    private PluginHarness h;

    @Before
    public void start() {
        h = PluginHarness.start();
        // Granted up front so BaseActivity runs without asking, except in the refusal test that
        // denies it again.
        shadowOf(h.activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    private void sims(SubscriptionInfo... sims) {
        // Replaces the whole active list; called with nothing, it leaves no SIM at all.
        shadowOf(h.activity.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(sims);
    }

    private static SubscriptionInfo sim(int subId, int slot, String carrier) {
        // Only id, slot and carrier name are set, which is all these checks vary.
        return SubscriptionInfoBuilder.newBuilder().setId(subId).setSimSlotIndex(slot).setCarrierName(carrier).buildSubscriptionInfo();
    }

    /** The action's reply once SimEvent's permission screen has run. */
    private PluginHarness.Reply run(String action, String args) {
        // send returns the callback id, and launching BaseActivity lets the action run before its
        // reply is read.
        String id = send(h, "SimEvent", action, args);
        launch(h, BaseActivity.class);
        return reply(h, id);
    }

    private void bind(String slot, String subId) throws Exception {
        // The success text echoes slot, $, subId, @ and custId followed by +; slot 0 and subId 3
        // give Success :: 0$3@C1+.
        assertEquals("Success :: " + slot + "$" + subId + "@C1+", text(run("saveSimId",
                "[{\"simDetails\":[{\"slot\":" + slot + ",\"subId\":" + subId + ",\"custId\":\"C1\"}],\"saveFlag\":true}]")));
    }

    @Test
    public void getSimDetailsListsTheLiveSims() throws Exception {
        sims(sim(3, 0, "Airtel"));
        // The keys contain spaces, and the subscription id comes back as a string.
        JSONObject card = new JSONObject(text(run("getSimDetails", "[]"))).getJSONArray("simDetails").getJSONObject(0);
        assertEquals("Airtel", card.getString("Carrier Name"));
        assertEquals("3", card.getString("Subscription Id"));
        // With no SIMs, getSimDetails fails with status 9.
        sims();
        PluginHarness.Reply none = run("getSimDetails", "[]");
        assertEquals(9, none.status);
        assertEquals("Sim card not available", text(none));
    }

    @Test
    public void bindingHoldsUntilAnotherCardTakesTheSlot() throws Exception {
        sims(sim(3, 0, "Airtel"));
        bind("0", "3");
        assertEquals("false", text(run("isSimRemoved", CUSTOMER)));
        assertEquals("false", text(run("isSimSwipe", CUSTOMER)));
        assertEquals("false", text(run("isSimDisable", CUSTOMER)));
        // A different subscription in the bound slot turns all three checks true.
        sims(sim(7, 0, "Jio"));
        assertEquals("true", text(run("isSimRemoved", CUSTOMER)));
        assertEquals("true", text(run("isSimSwipe", CUSTOMER)));
        assertEquals("true", text(run("isSimDisable", CUSTOMER)));
    }

    @Test
    public void cardMovedToTheOtherSlotIsStillOwnedButSwapped() throws Exception {
        sims(sim(3, 0, "Airtel"), sim(5, 1, "Jio"));
        // Binds slot 0 to subscription 5, which sits in slot 1: the card is still present, so not
        // removed, but its slot differs, so swapped.
        bind("0", "5");
        assertEquals("false", text(run("isSimRemoved", CUSTOMER)));
        assertEquals("true", text(run("isSimSwipe", CUSTOMER)));
    }

    @Test
    public void unboundCardInServiceIsNotDisabled() throws Exception {
        sims(sim(3, 0, "Airtel"));
        // Without any binding, a SIM with a normal carrier name is not reported disabled.
        assertEquals("false", text(run("isSimDisable", CUSTOMER)));
    }

    @Test
    public void noServiceOrAirplaneModeCountsAsDisabled() throws Exception {
        sims(sim(3, 0, "Airtel"));
        bind("0", "3");
        // The bound subscription showing No service as its carrier counts as disabled.
        sims(sim(3, 0, "No service"));
        assertEquals("true", text(run("isSimDisable", CUSTOMER)));
        sims(sim(3, 0, "Airtel"));
        // With the carrier restored, airplane mode alone also counts as disabled.
        ShadowSettings.setAirplaneMode(true);
        assertEquals("true", text(run("isSimDisable", CUSTOMER)));
    }

    @Test
    public void refusedPhonePermissionIsReported() throws Exception {
        shadowOf(h.activity.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        String id = send(h, "SimEvent", "isSimRemoved", CUSTOMER);
        // refuse answers BaseActivity's phone-state request with a denial.
        refuse(launch(h, BaseActivity.class), BaseActivity.PERMISSION_REQUEST_CODE, Manifest.permission.READ_PHONE_STATE);
        PluginHarness.Reply r = reply(h, id);
        assertEquals(9, r.status);
        assertEquals("PERMISSION_DENINED", text(r));
    }
}
