/*
 * Lists the active SIM subscriptions through Android's SubscriptionManager, and returns the JSON
 * text that the DualSimManager base class builds in toJson.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import java.util.List;

/**
 * The SIM cards UPIPlugin offers for device binding: their carriers ({"SIM1": .., "SIM2": ..}) and
 * subscription ids, in slot order.
 */
public class SimInfoHelper extends DualSimManager {

    public SimInfoHelper(Context context) {
        super(context);
    }

    public String getSimInfo() throws Exception {
        return toJson().toString();
    }

    /**
     * The caller must already hold phone-state permission; lint's check is silenced here, not
     * satisfied.
     */
    @SuppressLint("MissingPermission")
    public int[] getSubscriptionIds() {
        List<SubscriptionInfo> subscriptions = SubscriptionManager.from(context).getActiveSubscriptionInfoList();
        // A null list, as when no SIM is active, gives an empty array, which isSimAbsent reads as
        // absent; ids keep the list's order.
        int[] ids = new int[subscriptions == null ? 0 : subscriptions.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = subscriptions.get(i).getSubscriptionId();
        }
        return ids;
    }

    public int[] getSimIds() {
        return getSubscriptionIds();
    }

    public boolean isSimAbsent() {
        return getSubscriptionIds().length == 0;
    }
}
