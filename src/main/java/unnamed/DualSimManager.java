/*
 * Wraps the telephony services around one Context: isDualSim reads the phone's slot count,
 * getSimCount and toJson read active subscriptions, and sendSms sends through the SmsManager of a
 * subscription id taken from toJson's output.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.telephony.SmsManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The phone's SIM cards as the web layer sees them (checkDualSIM), and SMS through the card the
 * user picked (sendSMSdualsim).
 */
public class DualSimManager {
    public final Context context;

    public DualSimManager(Context context) {
        this.context = context;
    }

    // SubscriptionManager arrived in API 22
    public boolean supportsSubscriptions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    public boolean isDualSim() {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Counts slots, not inserted cards, so a two-slot phone with one SIM still returns true;
        // getSimCount gives the active cards.
        return telephonyManager != null && telephonyManager.getPhoneCount() > 1;
    }

    @SuppressLint("MissingPermission")
    public int getSimCount() {
        // The lint warning is suppressed here, so READ_PHONE_STATE must be granted before any
        // call.
        return SubscriptionManager.from(context).getActiveSubscriptionInfoCount();
    }

    /** SIM1, SIM2 ...: carrier name; SubId1, SubId2 ...: the id sendSms takes. */
    @SuppressLint("MissingPermission")
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        List<SubscriptionInfo> subscriptions = SubscriptionManager.from(context).getActiveSubscriptionInfoList();
        // A null list leaves the object empty. Example with two cards: SIM1 and SIM2 hold the
        // carrier names, SubId1 and SubId2 their ids as text.
        if (subscriptions != null) {
            for (int i = 0; i < subscriptions.size(); i++) {
                SubscriptionInfo info = subscriptions.get(i);
                json.put("SIM" + (i + 1), String.valueOf(info.getCarrierName()));
                json.put("SubId" + (i + 1), String.valueOf(info.getSubscriptionId()));
            }
        }
        return json;
    }

    public void sendSms(String mobileNo, String text, PendingIntent sentIntent, PendingIntent deliveryIntent, String subId) {
        // subId must be decimal text as written by toJson; anything else throws
        // NumberFormatException before sending.
        SmsManager smsManager = SmsManager.getSmsManagerForSubscriptionId(Integer.parseInt(subId));
        smsManager.sendTextMessage(mobileNo, null, text, sentIntent, deliveryIntent);
    }
}
