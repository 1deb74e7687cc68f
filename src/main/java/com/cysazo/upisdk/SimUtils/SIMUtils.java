/*
 * Wraps Android telephony services. A static method collects the ICC ids of active subscriptions,
 * instance methods on a stored Context count modem slots and active SIMs, and sendSMS sends
 * through the SmsManager of a given subscription id.
 */
package com.cysazo.upisdk.SimUtils;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.telephony.SmsManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's SIM slots and active subscriptions, and sending an SMS on a chosen subscription.
 */
public class SIMUtils {
    private final Context context;

    public SIMUtils(Context context) {
        this.context = context;
    }

    /** The ICC ids of the active subscriptions; empty without READ_PHONE_STATE. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static List<String> getSIMSerailList(Context context) {
        List<String> serials = new ArrayList<>();
        // Only SecurityException is caught; any other exception from the lookup reaches the
        // caller.
        try {
            SubscriptionManager manager = context.getSystemService(SubscriptionManager.class);
            List<SubscriptionInfo> infos = manager.getActiveSubscriptionInfoList();
            // getActiveSubscriptionInfoList can return null when no subscription is active, which
            // leaves the list empty.
            if (infos != null) {
                for (SubscriptionInfo info : infos) {
                    serials.add(info.getIccId());
                }
            }
        } catch (SecurityException e) {
            e.getMessage();
        }
        return serials;
    }

    /**
     * LOLLIPOP_MR1 is API 22, the level that introduced SubscriptionManager.
     */
    public boolean isVersion51orAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    public boolean isDualSim() {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return false;
        }
        // getActiveModemCount takes over from getPhoneCount from API 30 on. Both count modem
        // slots, not inserted SIMs, so a dual-slot phone holding one card still returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return telephonyManager.getActiveModemCount() > 1;
        }
        return telephonyManager.getPhoneCount() > 1;
    }

    /**
     * Counts ids from getSIMSerailList: two active subscriptions give 2, and a missing permission
     * gives 0.
     */
    public int activeSIMs() {
        return getSIMSerailList(context).size();
    }

    /**
     * A null service center address makes SmsManager use the default; the two PendingIntents
     * report sending and delivery.
     */
    public void sendSMS(String to, String text, PendingIntent sentIntent, PendingIntent deliveredIntent, int subscriptionId) {
        SmsManager.getSmsManagerForSubscriptionId(subscriptionId).sendTextMessage(to, null, text, sentIntent, deliveredIntent);
    }
}
