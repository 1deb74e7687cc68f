/*
 * Cordova plugin that remembers which SIM subscriptions a device had, optionally tagged with
 * customer ids, and later answers whether the live SIM state still matches that record. execute
 * hands every call to a PermissionRunnable on the UI thread, and the static run* helpers forward
 * to the instance methods. saveSimDetails writes a preference string under the key simId, made of
 * entries shaped slot$subId[@custId@...]+. checkSimAvailable, checkSimOwnership and
 * checkSimCustomerMatch parse that string, compare it with SubscriptionManager's active list and
 * reply with the strings "true" or "false". getSimDetails reports the live subscriptions as JSON,
 * and each method that reads subscriptions refreshes the shared static list first.
 */
package com.veldetra.plugin.SimEvent;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger;
import unnamed.PreferenceHelper;
import androidx.core.content.ContextCompat;

/**
 * Every reader parses the stored simId in two ways. To find customer ids it deletes each $ and
 * splits on +, so "0$5@A@B+1$7+" becomes ["05@A@B", "17"]; Java's split drops the trailing empty
 * piece after the last +. Splitting an element on @ then gives ["05", "A", "B"], where element 0
 * is the merged slot and id digits and the rest are customer ids. To read numbers it splits the
 * original string instead: "0$5@A@B" on @ gives "0$5", and splitting that on $ gives slot "0" and
 * subscription id "5". The check methods compare at most the first two stored entries with the
 * first two live subscriptions.
 */
public class SimEvent extends CordovaPlugin {
    /**
     * Reassigned from the current activity by every method that reads subscriptions, so no method
     * depends on a manager obtained by an earlier call.
     */
    public SubscriptionManager subscriptionManager;
    /**
     * Static, so one list is shared by every instance of this plugin class. Each reading method
     * overwrites it with a fresh query before use. The platform may return null when no
     * subscription is active, so every method tests it for null before calling size or get.
     */
    public static List<SubscriptionInfo> activeSubscriptions;
    /**
     * Each field keeps the last "true" or "false" reply of one check: plainCheckResult for
     * checkSimAvailable, listCheckResult for checkSimCustomerMatch and customerCheckResult for
     * checkSimOwnership. They start as "" and are not written when a check replies "ERROR" or
     * returns early for lack of permission, so in those cases the previous value, or "", stays in
     * place.
     */
    public String plainCheckResult = "",listCheckResult = "",customerCheckResult = "";
    /**
     * Accepts every action name: the action, the arguments and the callback are passed to a
     * PermissionRunnable queued on the UI thread, and true is returned at once, so Cordova never
     * reports an unknown action from this method. The real reply reaches JavaScript later through
     * the callback. An exception thrown while queuing is discarded, and then that callback
     * receives no reply.
     */
    @Override
    public boolean execute(String action, CordovaArgs args, CallbackContext callbackContext) throws JSONException {
        try {
            final String finalaction = action;
            final CallbackContext finalCal = callbackContext;
            final CordovaArgs finalArgs = args;
            cordova.getActivity().runOnUiThread(new PermissionRunnable(this, finalaction, finalCal, finalArgs));
        } catch (Exception e) {
        }
        // Returned before the queued work runs; it means the call was accepted, not that any check
        // succeeded.
        return true;
    }

    /**
     * Public static entry for the airplane-mode flag; it returns exactly what
     * readAirplaneModeSetting reports, without checking any permission.
     */
    public static boolean isAirplaneModeEnabled(Activity activity) {
        return readAirplaneModeSetting(activity);
    }

    /**
     * Static forwarder: the plugin instance is passed explicitly and the call runs on the caller's
     * thread with no thread switch of its own. Like the other run* helpers, it adds no checks and
     * passes the callback and arguments through unchanged.
     */
    public static void runCheckAvailable(SimEvent cls, CallbackContext cal, CordovaArgs args) {
       cls.checkSimAvailable(cal, args);
    }
    /**
     * Forwards to checkSimOwnership, whose reply is stored in customerCheckResult as well as sent
     * to the callback.
     */
    public static void runCheckOwnership(SimEvent cls, CallbackContext cal, CordovaArgs args) {
        cls.checkSimOwnership(cal, args);
    }
    /**
     * Forwards to checkSimCustomerMatch, whose reply is stored in listCheckResult as well as sent
     * to the callback.
     */
    public static void runCheckCustomerMatch(SimEvent cls, CallbackContext cal, CordovaArgs args) {
        cls.checkSimCustomerMatch(cal, args);
    }


    /**
     * Forwards to saveSimDetails, the only method here that writes the simId preference.
     */
    public static void runSaveSimDetails(SimEvent cls, CallbackContext cal, CordovaArgs args) {
        cls.saveSimDetails(cal, args);
    }

    /**
     * Takes no arguments because getSimDetails reads only the live subscriptions, never the stored
     * string or any JavaScript input.
     */
    public static void runGetSimDetails(SimEvent cls, CallbackContext cal) {
        cls.getSimDetails(cal);
    }



    /**
     * Goes through postError, which queues the error on the UI thread instead of sending it from
     * the calling thread.
     */
    public static void reportError(SimEvent cls, String message, CallbackContext cal) {
        cls.postError(message, cal);
    }

    /**
     * Answers "true" when the tracked SIM looks absent or unusable and "false" when a live
     * subscription matching it has a carrier other than "No service"; the answer is also stored in
     * plainCheckResult. Without READ_PHONE_STATE it returns silently and sends neither success nor
     * error. With nothing stored it only scans carriers. With a stored string it needs args[0] to
     * be a JSON object with a custId key, and the branches differ by whether custId is blank,
     * whether one or more entries are stored and whether one or more subscriptions are live.
     */
    public final void checkSimAvailable(CallbackContext callbackContext, CordovaArgs args) {
        // The permission is checked before any SubscriptionManager query because reading the
        // active subscription list requires READ_PHONE_STATE.
        if (ContextCompat.checkSelfPermission(cordova.getActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
            return;
        subscriptionManager = SubscriptionManager.from(cordova.getActivity());
        // Refreshes the shared static list; a null or empty result sends the method straight to
        // the final else, which replies "true".
        activeSubscriptions = subscriptionManager.getActiveSubscriptionInfoList();

        if (activeSubscriptions != null && activeSubscriptions.size() != 0) {
            // init is called before every read and write of the simId key in this class; a stored
            // value equal to "" is treated as nothing saved.
            PreferenceHelper.init(cordova.getActivity());
            String simId = PreferenceHelper.getString(cordova.getActivity(), "simId");
                // Nothing saved yet, so only carrier names matter: the first subscription whose
                // carrier is "No service" makes the reply "true" and ends the method. For example
                // carriers "Carrier A" and "No service" give "true" at the second one, while two
                // normally named carriers give "false".
                if (simId.equals("")) {
                    for (SubscriptionInfo subInfo : activeSubscriptions) {
                        CharSequence carrier = subInfo.getCarrierName();
                        // Case-insensitive comparison with the literal label "No service"; "NO
                        // SERVICE" also matches, while any other label, including an empty one,
                        // counts as in service.
                        if (carrier.toString().equalsIgnoreCase("No service")) {
                            plainCheckResult = "true";
                            callbackContext.success("true");
                            return;
                        }
                    }
                    // Reached only after the loop has checked every subscription without finding a
                    // "No service" carrier.
                    plainCheckResult = "false";
                    callbackContext.success("false");
                }
                else {
                    // Removing $ before splitting leaves the slot and id digits merged in each
                    // element, so simid is used only for the entry count and the customer ids;
                    // every numeric field is re-read from simId, which still contains $.
                    String finalSimd = simId.replaceAll("\\$", "");
                    String[] simid = finalSimd.split("\\+");
                        try {
                            // A missing args[0] or custId key throws JSONException, which the
                            // catch at the end turns into error("ERROR"); a NumberFormatException
                            // or an out-of-range index while parsing the stored string ends the
                            // same way.
                            JSONObject jsonObj = args.getJSONObject(0);
                            String custId = jsonObj.getString("custId");
                            // Non-blank custId: a stored entry counts only if this exact customer
                            // id is listed in it, otherwise the reply is "true".
                            if (!custId.equals("")) {
                                // One stored entry and exactly one live subscription.
                                if (simid.length == 1) {
                                    if (activeSubscriptions.size() == 1) {
                                        ArrayList<String> custIdList = new ArrayList<String>();
                                        String[] custId2 = null;
                                        if(simid[0].contains("@")) {
                                            // Element 0 of this split is the merged slot and id
                                            // digits, so customer ids start at index 1; "05@A@B"
                                            // yields [A, B]. An entry without @ leaves the list
                                            // empty, isPresent stays false and the reply is
                                            // "true".
                                            custId2 = simid[0].split("\\@");
                                            for (int i = 1; i < custId2.length; i++) {
                                                custIdList.add(custId2[i]);
                                            }
                                        }
                                        // Exact equality, so custId "A" does not match a stored
                                        // "AB".
                                        boolean isPresent = false;
                                        for(int i=0 ; i<custIdList.size(); i++){
                                            if((custIdList.get(i)).equals(custId)){
                                                isPresent = true;
                                                break;
                                            }
                                        }
                                        // Customer found: the stored subscription id is compared
                                        // with the only live one. Stored "0$5@A+" with live id 5
                                        // and carrier "No service" gives "true", live id 5 with
                                        // any other carrier gives "false", and live id 6 gives
                                        // "true" without looking at the carrier.
                                        if(isPresent) {
                                            String carrier1 = activeSubscriptions.get(0).getCarrierName().toString();
                                            int subId1 = (activeSubscriptions.get(0).getSubscriptionId());
                                            int subId2 = 0;
                                            if (simid[0].contains("@")) {
                                                // The slot is not compared in this branch; only the
                                                // number after $ in the first entry is used. With @
                                                // present the customer ids are cut off first,
                                                // otherwise the whole entry is split on $.
                                                subId2 = Integer.parseInt(simId.split("\\+")[0].split("\\@")[0].split("\\$")[1]);
                                            } else {
                                                subId2 = Integer.parseInt(simId.split("\\+")[0].split("\\$")[1]);
                                            }

                                            if (subId1 == subId2) {
                                                if (carrier1.equalsIgnoreCase("No service")) {
                                                    plainCheckResult = "true";
                                                    callbackContext.success("true");
                                                } else {
                                                    plainCheckResult = "false";
                                                    callbackContext.success("false");
                                                }
                                            } else {
                                                plainCheckResult = "true";
                                                callbackContext.success("true");
                                            }
                                        }else{
                                            plainCheckResult = "true";
                                            callbackContext.success("true");
                                        }
                                    } else {
                                        // One stored entry but at least two live subscriptions:
                                        // the list is non-empty and its size is not 1, so get(1)
                                        // below cannot go out of range.
                                        ArrayList<String> custIdList = new ArrayList<String>();
                                        String[] custId2 = null;
                                        if(simid[0].contains("@")) {
                                            custId2 = simid[0].split("\\@");
                                            for (int i = 1; i < custId2.length; i++) {
                                                custIdList.add(custId2[i]);
                                            }
                                        }

                                        boolean isPresent = false;
                                        for(int i=0 ; i<custIdList.size(); i++){
                                            if((custIdList.get(i)).equals(custId)){
                                                isPresent = true;
                                                break;
                                            }
                                        }
                                        // The stored id is looked up among live subscriptions 0
                                        // and 1; whichever has that id decides through its own
                                        // carrier name, and when neither does the reply is "true".
                                        // Stored "1$7@A+" with live ids 5 and 7 checks the carrier
                                        // of live subscription 1.
                                        if(isPresent) {
                                            String carrier1 = activeSubscriptions.get(0).getCarrierName().toString();
                                            int subId1 = (activeSubscriptions.get(0).getSubscriptionId());

                                            String carrier2 = activeSubscriptions.get(1).getCarrierName().toString();
                                            int subId2 = (activeSubscriptions.get(1).getSubscriptionId());

                                            int selectedId = 0;
                                            // The stored id is read from the first entry exactly
                                            // as in the single-subscription branch, so the same
                                            // parse rules and failures apply.
                                            if (simid[0].contains("@")) {
                                                selectedId = Integer.parseInt((simId.split("\\+")[0].split("\\@")[0]).split("\\$")[1]);
                                            } else {
                                                selectedId = Integer.parseInt((simId.split("\\+")[0]).split("\\$")[1]);
                                            }

                                            if (subId1 == selectedId) {
                                                if (carrier1.equalsIgnoreCase("No service")) {
                                                    plainCheckResult = "true";
                                                    callbackContext.success("true");
                                                } else {
                                                    plainCheckResult = "false";
                                                    callbackContext.success("false");
                                                }
                                            } else if (subId2 == selectedId) {
                                                if (carrier2.equalsIgnoreCase("No service")) {
                                                    plainCheckResult = "true";
                                                    callbackContext.success("true");
                                                } else {
                                                    plainCheckResult = "false";
                                                    callbackContext.success("false");
                                                }
                                            } else {
                                                plainCheckResult = "true";
                                                callbackContext.success("true");
                                            }
                                        }else{
                                            plainCheckResult = "true";
                                            callbackContext.success("true");
                                        }
                                    }
                                } else {
                                    // Two or more stored entries and one live subscription:
                                    // customer ids are collected from entries 0 and 1 separately,
                                    // entry 0 is searched first, and the first entry that lists
                                    // the customer decides.
                                    if (activeSubscriptions.size() == 1) {
                                        ArrayList<String> custIdList = new ArrayList<String>();
                                        ArrayList<String> custIdList1 = new ArrayList<String>();

                                        String[] custId2 = null;
                                        String[] custId3 = null;

                                        if(simid[0].contains("@")) {
                                            custId2 = simid[0].split("\\@");
                                            for (int i = 1; i < custId2.length; i++) {
                                                custIdList.add(custId2[i]);
                                            }
                                        }

                                        // simid[1] exists here because this branch runs only when
                                        // simid has more than one element.
                                        if(simid[1].contains("@")) {
                                            custId3 = simid[1].split("\\@");
                                            for (int i = 1; i < custId3.length; i++) {
                                                custIdList1.add(custId3[i]);
                                            }
                                        }

                                        boolean isPresent = false;
                                        for(int i=0 ; i<custIdList.size(); i++){
                                            if((custIdList.get(i)).equals(custId)){
                                                isPresent = true;
                                                break;
                                            }
                                        }

                                        boolean isPresent1 = false;
                                        for(int i=0 ; i<custIdList1.size(); i++){
                                            if((custIdList1.get(i)).equals(custId)){
                                                isPresent1 = true;
                                                break;
                                            }
                                        }
                                        // Entry 0 lists the customer, so entry 0's id is compared
                                        // with the single live subscription; equality hands the
                                        // decision to its carrier, otherwise "true".
                                        if(isPresent) {
                                            String carrier1 = activeSubscriptions.get(0).getCarrierName().toString();
                                            int subId1 = (activeSubscriptions.get(0).getSubscriptionId());
                                            int subId2 = 0;
                                            if (simid[0].contains("@")) {
                                                subId2 = Integer.parseInt(simId.split("\\+")[0].split("\\@")[0].split("\\$")[1]);
                                            } else {
                                                subId2 = Integer.parseInt(simId.split("\\+")[0].split("\\$")[1]);
                                            }
                                            if (subId1 == subId2) {
                                                if (carrier1.equalsIgnoreCase("No service")) {
                                                    plainCheckResult = "true";
                                                    callbackContext.success("true");
                                                } else {
                                                    plainCheckResult = "false";
                                                    callbackContext.success("false");
                                                }
                                            } else {
                                                plainCheckResult = "true";
                                                callbackContext.success("true");
                                            }
                                        }else if(isPresent1) {
                                            String carrier1 = activeSubscriptions.get(0).getCarrierName().toString();
                                            int subId1 = (activeSubscriptions.get(0).getSubscriptionId());
                                            int subId2 = 0;
                                            if (simid[1].contains("@")) {
                                                subId2 = Integer.parseInt(simId.split("\\+")[1].split("\\@")[0].split("\\$")[1]);
                                            } else {
                                                subId2 = Integer.parseInt(simId.split("\\+")[1].split("\\$")[1]);
                                            }
                                            if (subId1 == subId2) {
                                                if (carrier1.equalsIgnoreCase("No service")) {
                                                    plainCheckResult = "true";
                                                    callbackContext.success("true");
                                                } else {
                                                    plainCheckResult = "false";
                                                    callbackContext.success("false");
                                                }
                                            } else {
                                                plainCheckResult = "true";
                                                callbackContext.success("true");
                                            }
                                        }else{
                                            plainCheckResult = "true";
                                            callbackContext.success("true");
                                        }
                                    } else {
                                        // Two or more stored entries and two or more live
                                        // subscriptions. Both stored ids are parsed before the
                                        // customer test, so a malformed second entry ends in
                                        // "ERROR" even when the customer is listed in the first.
                                        ArrayList<String> custIdList = new ArrayList<String>();
                                        ArrayList<String> custIdList1 = new ArrayList<String>();
                                        String[] custId2 = null;
                                        String[] custId3 = null;
                                        if(simid[0].contains("@")) {
                                            custId2 = simid[0].split("\\@");
                                            for (int i = 1; i < custId2.length; i++) {
                                                custIdList.add(custId2[i]);
                                            }
                                        }
                                        if(simid[1].contains("@")) {
                                            custId3 = simid[1].split("\\@");
                                            for (int i = 1; i < custId3.length; i++) {
                                                custIdList1.add(custId3[i]);
                                            }
                                        }

                                        boolean isPresent = false;
                                        for(int i=0 ; i<custIdList.size(); i++){
                                            if((custIdList.get(i)).equals(custId)){
                                                isPresent = true;
                                                break;
                                            }
                                        }

                                        boolean isPresent1 = false;
                                        for(int i=0 ; i<custIdList1.size(); i++){
                                            if((custIdList1.get(i)).equals(custId)){
                                                isPresent1 = true;
                                                break;
                                            }
                                        }

                                        String carrier1 = activeSubscriptions.get(0).getCarrierName().toString();
                                        int subId1 = (activeSubscriptions.get(0).getSubscriptionId());

                                        String carrier2 = activeSubscriptions.get(1).getCarrierName().toString();
                                        int subId2 = (activeSubscriptions.get(1).getSubscriptionId());

                                        // selectedId1 and selectedId2 are the ids of stored
                                        // entries 0 and 1, compared below against live
                                        // subscriptions 0 and 1.
                                        int selectedId1 = 0;
                                        if (simid[0].contains("@")) {
                                            selectedId1 = Integer.parseInt((simId.split("\\+")[0].split("\\@")[0]).split("\\$")[1]);
                                        } else {
                                            selectedId1 = Integer.parseInt((simId.split("\\+")[0]).split("\\$")[1]);
                                        }

                                        int selectedId2 = 0;
                                        if (simid[1].contains("@")) {
                                            selectedId2 = Integer.parseInt((simId.split("\\+")[1].split("\\@")[0]).split("\\$")[1]);
                                        } else {
                                            selectedId2 = Integer.parseInt((simId.split("\\+")[1]).split("\\$")[1]);
                                        }
                                        // Entry 0 takes priority when both entries list the
                                        // customer. Its id is tried against live subscription 0,
                                        // then 1, and the matching subscription's carrier decides;
                                        // no match gives "true".
                                        if(isPresent) {
                                            if (subId1 == selectedId1) {
                                                if (carrier1.equalsIgnoreCase("No service")) {
                                                    plainCheckResult = "true";
                                                    callbackContext.success("true");
                                                } else {
                                                    plainCheckResult = "false";
                                                    callbackContext.success("false");
                                                }
                                            } else if (subId2 == selectedId1) {
                                                if (carrier2.equalsIgnoreCase("No service")) {
                                                    plainCheckResult = "true";
                                                    callbackContext.success("true");
                                                } else {
                                                    plainCheckResult = "false";
                                                    callbackContext.success("false");
                                                }
                                            } else {
                                                plainCheckResult = "true";
                                                callbackContext.success("true");
                                            }
                                        }else if(isPresent1){
                                            if (subId1 == selectedId2) {
                                                if (carrier1.equalsIgnoreCase("No service")) {
                                                    plainCheckResult = "true";
                                                    callbackContext.success("true");
                                                } else {
                                                    plainCheckResult = "false";
                                                    callbackContext.success("false");
                                                }
                                            } else if (subId2 == selectedId2) {
                                                if (carrier2.equalsIgnoreCase("No service")) {
                                                    plainCheckResult = "true";
                                                    callbackContext.success("true");
                                                } else {
                                                    plainCheckResult = "false";
                                                    callbackContext.success("false");
                                                }
                                            } else {
                                                plainCheckResult = "true";
                                                callbackContext.success("true");
                                            }
                                        }else{
                                            plainCheckResult = "true";
                                            callbackContext.success("true");
                                        }
                                    }
                                }
                            } else {
                                // Blank custId: customer ids are ignored and stored ids, and in
                                // one branch slots, are compared with the live subscriptions
                                // directly.
                                if (simid.length == 1) {
                                    // One stored entry and one live subscription: both slot and id
                                    // must match before the carrier is examined. Stored "1$9+"
                                    // with live slot 1 and id 9 leads to the carrier test; live
                                    // slot 0 gives "true" at once.
                                    if (activeSubscriptions.size() == 1) {
                                        int subId1 = 0, slot1 = 0;
                                        if (simid[0].contains("@")) {
                                            String subId2 = simId.split("\\+")[0].split("\\@")[0].split("\\$")[1];
                                            subId1 = Integer.parseInt(subId2);
                                            String slot2 = simId.split("\\+")[0].split("\\@")[0].split("\\$")[0];
                                            slot1 = Integer.parseInt(slot2);
                                        } else {
                                            String subId2 = simId.split("\\+")[0].split("\\$")[1];
                                            subId1 = Integer.parseInt(subId2);
                                            String slot2 = simId.split("\\+")[0].split("\\$")[0];
                                            slot1 = Integer.parseInt(slot2);
                                        }
                                        int getSubId = (activeSubscriptions.get(0).getSubscriptionId());
                                        // The slot is compared first, so a SIM whose id is
                                        // unchanged but which now sits in another slot is reported
                                        // as "true".
                                        if (slot1 == (activeSubscriptions.get(0).getSimSlotIndex())) {
                                            if (subId1 == getSubId) {
                                                String carrier = activeSubscriptions.get(0).getCarrierName().toString();
                                                if (carrier.equalsIgnoreCase("No service")) {
                                                    plainCheckResult = "true";
                                                    callbackContext.success("true");
                                                } else {
                                                    plainCheckResult = "false";
                                                    callbackContext.success("false");
                                                }
                                            } else {
                                                plainCheckResult = "true";
                                                callbackContext.success("true");
                                            }
                                        } else {
                                            plainCheckResult = "true";
                                            callbackContext.success("true");
                                        }
                                    } else {
                                        // One stored entry, two or more live subscriptions: the
                                        // decision compares subscription ids only, trying live 0
                                        // and then live 1, and the first equal id hands the
                                        // decision to that subscription's carrier.
                                        String carrier1 = activeSubscriptions.get(0).getCarrierName().toString();
                                        int subId1 = (activeSubscriptions.get(0).getSubscriptionId());
                                        int slot1 = (activeSubscriptions.get(0).getSimSlotIndex());
                                        String carrier2 = activeSubscriptions.get(1).getCarrierName().toString();
                                        int subId2 = (activeSubscriptions.get(1).getSubscriptionId());
                                        int slot2 = (activeSubscriptions.get(1).getSimSlotIndex());
                                        int subId3 = 0;
                                        int slot2Id = 0;
                                        if (simid[0].contains("@")) {
                                            String subId4 = simId.split("\\+")[0].split("\\@")[0].split("\\$")[1];
                                            subId3 = Integer.parseInt(subId4);
                                            String slot3 = simId.split("\\+")[0].split("\\@")[0].split("\\$")[0];
                                            slot2Id = Integer.parseInt(slot3);
                                        } else {
                                            String subId4 = simId.split("\\+")[0].split("\\$")[1];
                                            subId3 = Integer.parseInt(subId4);
                                            String slot3 = simId.split("\\+")[0].split("\\$")[0];
                                            slot2Id = Integer.parseInt(slot3);
                                        }
                                        if (subId3 == subId1) {
                                            if (carrier1.equalsIgnoreCase("No service")) {
                                                plainCheckResult = "true";
                                                callbackContext.success("true");
                                            } else {
                                                plainCheckResult = "false";
                                                callbackContext.success("false");
                                            }
                                        } else if (subId3 == subId2) {
                                            if (carrier2.equalsIgnoreCase("No service")) {
                                                plainCheckResult = "true";
                                                callbackContext.success("true");
                                            } else {
                                                plainCheckResult = "false";
                                                callbackContext.success("false");
                                            }
                                        } else {
                                            plainCheckResult = "true";
                                            callbackContext.success("true");
                                        }
                                    }
                                } else {
                                    // Several stored entries and one live subscription: the live
                                    // id is compared with entry 0's id, then entry 1's; either
                                    // match lets the live carrier decide, and no match gives
                                    // "true".
                                    if (activeSubscriptions.size() == 1) {
                                        String carrier1 = activeSubscriptions.get(0).getCarrierName().toString();
                                        int subId1 = (activeSubscriptions.get(0).getSubscriptionId());
                                        int subId2 = 0;
                                        if (simid[0].contains("@")) {
                                            subId2 = Integer.parseInt(simId.split("\\+")[0].split("\\@")[0].split("\\$")[1]);
                                        } else {
                                            subId2 = Integer.parseInt(simId.split("\\+")[0].split("\\$")[1]);
                                        }
                                        int subId3 = 0;
                                        // Entry 1 is read the same way as entry 0: cut at @ when
                                        // customer ids are present, then split on $ and take the
                                        // second part.
                                        if (simid[1].contains("@")) {
                                            subId3 = Integer.parseInt(simId.split("\\+")[1].split("\\@")[0].split("\\$")[1]);
                                        } else {
                                            subId3 = Integer.parseInt(simId.split("\\+")[1].split("\\$")[1]);
                                        }
                                        if (subId1 == subId2) {
                                            if (carrier1.equalsIgnoreCase("No service")) {
                                                plainCheckResult = "true";
                                                callbackContext.success("true");
                                            } else {
                                                plainCheckResult = "false";
                                                callbackContext.success("false");
                                            }
                                        } else if (subId1 == subId3) {
                                            if (carrier1.equalsIgnoreCase("No service")) {
                                                plainCheckResult = "true";
                                                callbackContext.success("true");
                                            } else {
                                                plainCheckResult = "false";
                                                callbackContext.success("false");
                                            }
                                        } else {
                                            plainCheckResult = "true";
                                            callbackContext.success("true");
                                        }
                                    } else {
                                        // Several stored entries and two or more live
                                        // subscriptions: entry 0's id is tried against live 0 and
                                        // live 1, then entry 1's id against both, and the first
                                        // equal pair's carrier decides. Stored "0$5+1$7+" with
                                        // live ids 9 and 7 reaches the third test and uses live
                                        // 0's carrier, because live 0 has id 9 and live 1 has id
                                        // 7... the fourth test is the one that matches, comparing
                                        // entry 1's id 7 with live 1's id 7 and using live 1's
                                        // carrier.
                                        String carrier1 = activeSubscriptions.get(0).getCarrierName().toString();
                                        int subId1 = (activeSubscriptions.get(0).getSubscriptionId());
                                        String carrier2 = activeSubscriptions.get(1).getCarrierName().toString();
                                        int subId2 = (activeSubscriptions.get(1).getSubscriptionId());
                                        int selectedId1 = 0;
                                        if (simid[0].contains("@")) {
                                            selectedId1 = Integer.parseInt((simId.split("\\+")[0].split("\\@")[0]).split("\\$")[1]);
                                        } else {
                                            selectedId1 = Integer.parseInt((simId.split("\\+")[0]).split("\\$")[1]);
                                        }

                                        int selectedId2 = 0;
                                        if (simid[1].contains("@")) {
                                            selectedId2 = Integer.parseInt((simId.split("\\+")[1].split("\\@")[0]).split("\\$")[1]);
                                        } else {
                                            selectedId2 = Integer.parseInt((simId.split("\\+")[1]).split("\\$")[1]);
                                        }
                                        if (subId1 == selectedId1) {
                                            if (carrier1.equalsIgnoreCase("No service")) {
                                                plainCheckResult = "true";
                                                callbackContext.success("true");
                                            } else {
                                                plainCheckResult = "false";
                                                callbackContext.success("false");
                                            }
                                        } else if (subId2 == selectedId1) {
                                            if (carrier2.equalsIgnoreCase("No service")) {
                                                plainCheckResult = "true";
                                                callbackContext.success("true");
                                            } else {
                                                plainCheckResult = "false";
                                                callbackContext.success("false");
                                            }
                                        } else if (subId1 == selectedId2) {
                                            if (carrier1.equalsIgnoreCase("No service")) {
                                                plainCheckResult = "true";
                                                callbackContext.success("true");
                                            } else {
                                                plainCheckResult = "false";
                                                callbackContext.success("false");
                                            }
                                        } else if (subId2 == selectedId2) {
                                            if (carrier2.equalsIgnoreCase("No service")) {
                                                plainCheckResult = "true";
                                                callbackContext.success("true");
                                            } else {
                                                plainCheckResult = "false";
                                                callbackContext.success("false");
                                            }
                                        } else {
                                            plainCheckResult = "true";
                                            callbackContext.success("true");
                                        }
                                    }
                                }
                            }
                        }catch (Exception e){
                            // Every parse or JSON failure in the branches above ends here with the
                            // literal "ERROR", which callers can tell apart from the "true" and
                            // "false" successes.
                            callbackContext.error("ERROR");
                        }
                    }
        } else {
            // Sim card not available
            plainCheckResult = "true";
            // No active subscription: reported as "true", the same answer as a stored SIM whose
            // carrier shows "No service".
            callbackContext.success("true");
            return;
        }
    }

    /**
     * Queues the error reply on the UI thread; the message reaches the callback unchanged.
     */
    public final void postError(final String error, final CallbackContext cal) {
        final String finalError = error;
        final CallbackContext finalCal1 = cal;
        cordova.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finalCal1.error(finalError);
            }
        });
    }
    /**
     * Replies with a JSON string {"simDetails":[...]} holding one object per active subscription,
     * in list order. Every value is turned into text with "" + ..., so subscription id 3 arrives
     * as "3" and a false roaming flag as "0". Without READ_PHONE_STATE the method returns without
     * replying, and with no active subscription it sends error("Sim card not available").
     */
    public final void getSimDetails(CallbackContext callbackContext) {
        // The manager is obtained before the permission check; only the list query below needs the
        // permission.
        subscriptionManager = SubscriptionManager.from(cordova.getActivity());
        if (ContextCompat.checkSelfPermission(cordova.getActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
            return;
        activeSubscriptions = subscriptionManager.getActiveSubscriptionInfoList();

        if (activeSubscriptions != null && activeSubscriptions.size() != 0) {
            try {
                JSONObject simDetail = new JSONObject();
                JSONArray simDetailsArray = new JSONArray();
                for (SubscriptionInfo subInfo : activeSubscriptions) {
                    // A new object for each subscription, so each array slot holds its own values
                    // instead of several slots sharing one object.
                    simDetail = new JSONObject();
                    // Both branches write the same nine keys, so the output shape does not depend
                    // on how many subscriptions are live. Callers must use the keys exactly as
                    // spelled, including the two spaces in "Display  Name".
                    if(activeSubscriptions.size() == 1){
                        simDetail.put("Carrier Name", subInfo.getCarrierName().toString());
                        simDetail.put("Subscription Id", "" + subInfo.getSubscriptionId());
                        simDetail.put("Sim Slot Index", "" + subInfo.getSimSlotIndex());
                        // Concatenating with "" turns a null getter result into the text "null",
                        // so the key is still written instead of being left out of the object.
                        simDetail.put("Country ISO", "" + subInfo.getCountryIso());
                        simDetail.put("ICC ID", "" + subInfo.getIccId());
                        simDetail.put("MNC", "" + subInfo.getMnc());
                        simDetail.put("Data Roaming", "" + subInfo.getDataRoaming());
                        simDetail.put("Display  Name", "" + subInfo.getDisplayName());
                        simDetail.put("Icon Tint", "" + subInfo.getIconTint());
                        simDetailsArray.put(simDetail);
                    } else{
                        simDetail.put("Carrier Name", subInfo.getCarrierName().toString());
                        simDetail.put("Subscription Id", "" + subInfo.getSubscriptionId());
                        simDetail.put("Sim Slot Index", "" + subInfo.getSimSlotIndex());
                        simDetail.put("Country ISO", "" + subInfo.getCountryIso());
                        simDetail.put("ICC ID", "" + subInfo.getIccId());
                        simDetail.put("MNC", "" + subInfo.getMnc());
                        simDetail.put("Data Roaming", "" + subInfo.getDataRoaming());
                        simDetail.put("Display  Name", "" + subInfo.getDisplayName());
                        simDetail.put("Icon Tint", "" + subInfo.getIconTint());
                        simDetailsArray.put(simDetail);
                    }
            }
                JSONObject finalData = new JSONObject();

                finalData.put("simDetails", simDetailsArray);
                // Sent as a string, so JavaScript receives text that it has to parse as JSON
                // itself.
                callbackContext.success(finalData.toString());
            } catch (Exception e) {

            }
        } else {
            // Null or empty active list: reported as an error here, unlike the check methods,
            // which answer "true" in this case.
            callbackContext.error("Sim card not available");
        }
    }

    /**
     * Writes the simId preference. Without args[0].simDetails it stores a snapshot of all live
     * subscriptions as slot$subId+ entries. With simDetails and a saveFlag key it merges each
     * array element (slot, subId, optional custId) into the previously stored string, and each
     * element replaces the whole result, so only the last element's outcome is stored. The reply
     * is "Success :: " followed by the stored text; JSON errors give "ERROR" and no live
     * subscription gives "Sim card not available".
     */
    public final void saveSimDetails(CallbackContext callbackContext, CordovaArgs args) {
        // Snapshot of the live subscriptions, one entry per subscription in list order; slots 0
        // and 1 with ids 5 and 7 give "0$5+1$7+".
        StringBuilder simIds = new StringBuilder();

        // The manager is refreshed before the permission check; only the list query needs the
        // permission, and without it the method returns with no reply.
        subscriptionManager = SubscriptionManager.from(cordova.getActivity());
        if (ContextCompat.checkSelfPermission(cordova.getActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
            return;
        activeSubscriptions = subscriptionManager.getActiveSubscriptionInfoList();
        if (activeSubscriptions != null && activeSubscriptions.size() != 0) {
            // Stored entry per SIM: slot$subId[@custId@...]+
            for (SubscriptionInfo subInfo : activeSubscriptions) {
                if (activeSubscriptions.size() >= 1) {
                    simIds.append(subInfo.getSimSlotIndex());
                    simIds.append("$");
                    simIds.append(subInfo.getSubscriptionId());
                    simIds.append("+");
                } else {
                    callbackContext.error("Sim card not available");
                    return;
                }
            }
            PreferenceHelper.init(cordova.getActivity());
            // The previous value drives the merge below; "" means there was no earlier save and
            // the element is written on its own.
            String preSimId = PreferenceHelper.getString(cordova.getActivity(), "simId");
            // Remains null unless a simDetails element is handled while saveFlag is present; the
            // check after the loop then replies "ERROR" and writes nothing.
            StringBuilder simId = null;
            // Fields of the previous entries: slot1 and subId1 come from stored entry 0, slot2 and
            // subId2 from entry 1, and they stay "" when that entry does not exist.
            String slot1 = "", subId1 = "", slot2 = "", subId2 = "";
            // custId2 holds the single entry's customer ids, custId1 and custId3 those of entries
            // 0 and 1 in the several-entry case. Each id is followed by @, so ids A and B give
            // "A@B@", ready to have a new id appended directly after them.
            StringBuilder custId2 = new StringBuilder("");
            StringBuilder custId1 = new StringBuilder("");
            StringBuilder custId3 = new StringBuilder("");
            // simIdList holds the single entry's ids, simIdList1 and simIdList2 those of entries 0
            // and 1; the merge removes a re-saved customer id from the matching list before
            // joining the rest back.
            ArrayList<String> simIdList = new ArrayList<String>();
            ArrayList<String> simIdList1 = new ArrayList<String>();
            ArrayList<String> simIdList2 = new ArrayList<String>();
            if (!preSimId.equals("")) {
                String finalSimd = preSimId.replaceAll("\\$", "");
                String[] simid = finalSimd.split("\\+");
                // One previous entry. For "0$5@A@B+" this gives slot1 "0", subId1 "5", simIdList
                // [A, B] and custId2 "A@B@"; for "0$5+" only slot1 and subId1 are set.
                if (simid.length == 1) {
                    String[] custId = null;
                    if(simid[0].contains("@")) {
                        // Split from preSimId rather than simid, so the first piece keeps its $
                        // and splits cleanly into slot and id.
                        custId = preSimId.split("\\+")[0].split("\\@");
                        String[] data = custId[0].split("\\$");
                        subId1 = data[1];
                        slot1 = data[0];
                        for (int i = 1; i < custId.length; i++) {
                            simIdList.add(custId[i]);
                        }
                    }else {
                        String[] data = preSimId.split("\\+")[0].split("\\$");
                        subId1 = data[1];
                        slot1 = data[0];
                    }
                    if(simid[0].contains("@")) {
                        custId = simid[0].split("\\@");
                        String subId5 = preSimId.split("\\@")[0];
                        for (int i = 1; i < custId.length; i++) {
                            custId2.append(custId[i]);
                            custId2.append("@");
                        }
                    }
                } else  {
                    // Two or more previous entries, of which only the first two are read.
                    // "0$5@A+1$7+" gives slot1 "0", subId1 "5", simIdList1 [A], custId1 "A@",
                    // slot2 "1", subId2 "7", an empty simIdList2 and an empty custId3.
                    String[] custId = null;
                    if(simid[0].contains("@")){
                        custId = preSimId.split("\\+")[0].split("\\@");
                        String[] data = custId[0].split("\\$");
                        subId1 = data[1];
                        slot1 = data[0];
                        for (int i = 1; i < custId.length; i++) {
                            simIdList1.add(custId[i]);
                        }
                    }else {
                        String[] data = preSimId.split("\\+")[0].split("\\$");
                        subId1 = data[1];
                        slot1 = data[0];
                    }
                    if(simid[1].contains("@")){
                        // Entry 1 is split from preSimId on + so its slot and id keep their $
                        // separator, exactly as entry 0 is read above.
                        custId = preSimId.split("\\+")[1].split("\\@");
                        String[] data = custId[0].split("\\$");
                        subId2 = data[1];
                        slot2 = data[0];
                        for (int i = 1; i < custId.length; i++) {
                            simIdList2.add(custId[i]);
                        }
                    }else{
                        String[] data = preSimId.split("\\+")[1].split("\\$");
                        subId2 = data[1];
                        slot2 = data[0];
                    }
                    if(simid[0].contains("@")){
                        String[] data = simid[0].split("\\@");
                        String subId5 = preSimId.split("\\@")[0];
                        for (int i = 1; i < data.length; i++) {
                            custId1.append(data[i]);
                            custId1.append("@");
                        }
                    }if(simid[1].contains("@")){
                        String[] data = simid[1].split("\\@");
                        String subId5 = preSimId.split("\\@")[1];
                        for (int i = 1; i < data.length; i++) {
                            custId3.append(data[i]);
                            custId3.append("@");
                        }
                    }
                }
            }

            try {
                // args[0] must be a JSON object; its absence throws JSONException, which the catch
                // at the end turns into "ERROR".
                JSONObject jsonObj = args.getJSONObject(0);
                // Without simDetails the merge is skipped entirely and the plain snapshot in
                // simIds is stored, which drops every previously saved customer id.
                if (jsonObj.has("simDetails")) {
                    JSONArray simDatArr = jsonObj.getJSONArray("simDetails");
                    // Every element is merged against the same unchanged preSimId, so elements do
                    // not build on one another; the last element handled decides the stored value.
                    for (int i = 0; i < simDatArr.length(); i++) {
                        JSONObject jsonObj1 = simDatArr.getJSONObject(i);
                        // saveFlag is looked up on the outer object, not on the element, and only
                        // its presence matters, not its value.
                        if (jsonObj.has("saveFlag")) {
                            StringBuilder existingSerialNumbers = new StringBuilder();
                            String singleCustIds = "";
                            String trippleCustId = "";
                            String singleCustId2 = "";

                            // With an earlier save, an element carrying custId is merged into it;
                            // an element without custId replaces everything with just its own
                            // slot$subId+.
                            if (!preSimId.equals("")) {
                                if (jsonObj1.has("custId")){
                                    String finalSimd = preSimId.replaceAll("\\$", "");
                                    String[] simParam = finalSimd.split("\\+");
                                    // One previous entry; simParam comes from the $-free text, so
                                    // its element is the merged form such as "05@A@B".
                                    if (simParam.length == 1) {
                                        // Same subscription id as the stored entry, compared as
                                        // text, so "05" and "5" would not be equal.
                                        if ((jsonObj1.getString("subId")).equals(subId1)) {
                                            simId = new StringBuilder();
                                            // Same slot as well: the entry is rewritten with the
                                            // new customer id placed last.
                                            if ((jsonObj1.getString("slot")).equals(slot1)) {
                                                // A substring test on the merged entry text, so it
                                                // can also hit digits of the slot or id; when it
                                                // hits, remove drops only the first exactly equal
                                                // list element, if any. Previous "0$5@A@B+" with
                                                // element slot "0", subId "5", custId "A" turns the
                                                // list [A, B] into [B] and gives "0$5@B@A+".
                                                if(simParam[0].contains(jsonObj1.getString("custId"))) {
                                                    simIdList.remove(jsonObj1.getString("custId"));
                                                    singleCustIds = "";
                                                    for (int j = 0; j < simIdList.size(); j++) {
                                                        singleCustIds = singleCustIds + simIdList.get(j) + "@";
                                                    }
                                                    simId.append(jsonObj1.getString("slot"));
                                                    simId.append("$");
                                                    simId.append(jsonObj1.getString("subId"));
                                                    simId.append("@");
                                                    simId.append(singleCustIds);
                                                    simId.append(jsonObj1.getString("custId"));
                                                    simId.append("+");
                                                }else{
                                                    simId.append(jsonObj1.getString("slot"));
                                                    simId.append("$");
                                                    simId.append(jsonObj1.getString("subId"));
                                                    simId.append("@");
                                                    simId.append(custId2);
                                                    simId.append(jsonObj1.getString("custId"));
                                                    simId.append("+");
                                                }
                                            } else {
                                                // Same id in another slot: if the customer appears
                                                // anywhere in preSimId it is removed from the old
                                                // entry, which is kept, and a new entry for the
                                                // element's slot is added with that customer alone.
                                                // Previous "0$5@A@B+" with element slot "1", subId
                                                // "5", custId "A" gives "0$5@B@+1$5@A", which has no
                                                // trailing +.
                                                if ((preSimId.contains(jsonObj1.getString("custId")))) {
                                                    simIdList.remove(jsonObj1.getString("custId"));
                                                    singleCustIds = "";
                                                    for (int j = 0; j < simIdList.size(); j++) {
                                                        singleCustIds = singleCustIds + simIdList.get(j) + "@";
                                                    }
                                                    simId = new StringBuilder();
                                                    simId.append(slot1);
                                                    simId.append("$");
                                                    simId.append(subId1);
                                                    simId.append("@");
                                                    simId.append(singleCustIds);
                                                    simId.append("+");
                                                    simId.append(jsonObj1.getString("slot"));
                                                    simId.append("$");
                                                    simId.append(jsonObj1.getString("subId"));
                                                    simId.append("@");
                                                    simId.append(jsonObj1.getString("custId"));
                                                }else {
                                                    // Customer not present anywhere: the new entry is
                                                    // appended after the unchanged previous text, so
                                                    // previous "0$5@A+" with element slot "1", subId
                                                    // "5", custId "B" gives "0$5@A+1$5@B+".
                                                    simId = new StringBuilder(preSimId);
                                                    simId.append(jsonObj1.getString("slot"));
                                                    simId.append("$");
                                                    simId.append(jsonObj1.getString("subId"));
                                                    simId.append("@");
                                                    simId.append(jsonObj1.getString("custId"));
                                                    simId.append("+");
                                                }
                                            }
                                        } else {
                                            // Different subscription id: a second entry is
                                            // appended, so previous "0$5@A+" with element slot
                                            // "1", subId "7", custId "B" gives "0$5@A+1$7@B+".
                                            simId = new StringBuilder(preSimId);
                                            simId.append(jsonObj1.getString("slot"));
                                            simId.append("$");
                                            simId.append(jsonObj1.getString("subId"));
                                            simId.append("@");
                                            simId.append(jsonObj1.getString("custId"));
                                            simId.append("+");
                                        }
                                    } else  {
                                        // Two or more previous entries: the element's id is
                                        // compared with entry 0's id, then entry 1's. In those
                                        // matched cases the result holds two entries, with the
                                        // element's own entry written last.
                                        if((jsonObj1.getString("subId")).equals(subId1)){
                                            // simparams keeps the $ separators, so its pieces can
                                            // be copied back verbatim; index 1 exists because this
                                            // branch has at least two entries.
                                            String[] simparams = preSimId.split("\\+");
                                            // Element matches entry 0 in id and slot: entry 1 is
                                            // written first and the element's entry, carrying
                                            // entry 0's ids from custId1 plus the new id, goes
                                            // last.
                                            if ((jsonObj1.getString("slot")).equals(slot1)) {
                                                // If entry 1's text contains the customer, it is
                                                // taken out of entry 1's list. Previous
                                                // "0$5@A+1$7@B+" with element slot "0", subId "5",
                                                // custId "B" gives "1$7@+0$5@A@B+".
                                                if (simparams[1].contains(jsonObj1.getString("custId"))) {
                                                    simIdList2.remove(jsonObj1.getString("custId"));
                                                    singleCustId2 = "";
                                                    for (int k = 0; k < simIdList2.size(); k++) {
                                                        singleCustId2 = singleCustId2 + simIdList2.get(k) + "@";
                                                    }
                                                    simId = new StringBuilder();
                                                    simId.append(slot2);
                                                    simId.append("$");
                                                    simId.append(subId2);
                                                    simId.append("@");
                                                    simId.append(singleCustId2);
                                                    simId.append("+");
                                                    simId.append(jsonObj1.getString("slot"));
                                                    simId.append("$");
                                                    simId.append(jsonObj1.getString("subId"));
                                                    simId.append("@");
                                                    simId.append(custId1);
                                                    simId.append(jsonObj1.getString("custId"));
                                                    simId.append("+");
                                                }else{
                                                    // Customer not in entry 1: entry 1 is copied
                                                    // verbatim to the front. Previous "0$5@A+1$7+" with
                                                    // element slot "0", subId "5", custId "C" gives
                                                    // "1$7+0$5@A@C+".
                                                    simId = new StringBuilder(simparams[1]);
                                                    simId.append("+");
                                                    simId.append(jsonObj1.getString("slot"));
                                                    simId.append("$");
                                                    simId.append(jsonObj1.getString("subId"));
                                                    simId.append("@");
                                                    simId.append(custId1);
                                                    simId.append(jsonObj1.getString("custId"));
                                                    simId.append("+");

                                                }
                                            }else{
                                                // Entry 0's id in another slot: the first part is
                                                // built from entry 0's slot with entry 1's id, and
                                                // the element's entry carries entry 1's ids from
                                                // custId3 plus the new one. Previous "0$5@A+1$7+"
                                                // with element slot "1", subId "5", custId "A" gives
                                                // "0$7@+1$5@A".
                                                if (simparams[0].contains(jsonObj1.getString("custId"))) {
                                                    simIdList1.remove(jsonObj1.getString("custId"));
                                                    trippleCustId = "";
                                                    for (int j = 0; j < simIdList1.size(); j++) {
                                                        trippleCustId = trippleCustId + simIdList1.get(j) + "@";
                                                    }
                                                    simId = new StringBuilder();
                                                    simId.append(slot1);
                                                    simId.append("$");
                                                    simId.append(subId2);
                                                    simId.append("@");
                                                    simId.append(trippleCustId);
                                                    simId.append("+");
                                                    simId.append(jsonObj1.getString("slot"));
                                                    simId.append("$");
                                                    simId.append(jsonObj1.getString("subId"));
                                                    simId.append("@");
                                                    simId.append(custId3);
                                                    simId.append(jsonObj1.getString("custId"));
                                                }else {
                                                    // Customer not in entry 0: the first part is entry
                                                    // 0's slot with entry 1's id and no customer ids.
                                                    // Previous "0$5+1$7@B+" with element slot "1", subId
                                                    // "5", custId "C" gives "0$7+1$5@B@C+".
                                                    simId = new StringBuilder();
                                                    simId.append(slot1);
                                                    simId.append("$");
                                                    simId.append(subId2);
                                                    simId.append("+");
                                                    simId.append(jsonObj1.getString("slot"));
                                                    simId.append("$");
                                                    simId.append(jsonObj1.getString("subId"));
                                                    simId.append("@");
                                                    simId.append(custId3);
                                                    simId.append(jsonObj1.getString("custId"));
                                                    simId.append("+");
                                                }
                                            }
                                        }else if((jsonObj1.getString("subId")).equals(subId2)){
                                            // Element matches entry 1's id; simparams is split
                                            // again from preSimId for this branch.
                                            String[] simparams = preSimId.split("\\+");
                                            // Same slot as entry 1: entry 0 stays first, without
                                            // this customer if its text contains it, and entry 1
                                            // moves last with its ids plus the new one. Previous
                                            // "0$5@A+1$7@B+" with element slot "1", subId "7",
                                            // custId "A" gives "0$5@+1$7@B@A+".
                                            if ((jsonObj1.getString("slot")).equals(slot2)) {
                                                if (simparams[0].contains(jsonObj1.getString("custId"))) {
                                                    simIdList1.remove(jsonObj1.getString("custId"));
                                                    trippleCustId = "";
                                                    for (int j = 0; j < simIdList1.size(); j++) {
                                                        trippleCustId = trippleCustId + simIdList1.get(j) + "@";
                                                    }
                                                    simId = new StringBuilder();
                                                    simId.append(slot1);
                                                    simId.append("$");
                                                    simId.append(subId1);
                                                    simId.append("@");
                                                    simId.append(trippleCustId);
                                                    simId.append("+");
                                                    simId.append(jsonObj1.getString("slot"));
                                                    simId.append("$");
                                                    simId.append(jsonObj1.getString("subId"));
                                                    simId.append("@");
                                                    simId.append(custId3);
                                                    simId.append(jsonObj1.getString("custId"));
                                                    simId.append("+");
                                                }else{
                                                    // Customer not in entry 0: entry 0 is copied
                                                    // verbatim ahead of the updated entry 1, so
                                                    // "0$5@A+1$7+" with element slot "1", subId "7",
                                                    // custId "C" gives "0$5@A+1$7@C+".
                                                    simId = new StringBuilder(simparams[0]);
                                                    simId.append("+");
                                                    simId.append(jsonObj1.getString("slot"));
                                                    simId.append("$");
                                                    simId.append(jsonObj1.getString("subId"));
                                                    simId.append("@");
                                                    simId.append(custId3);
                                                    simId.append(jsonObj1.getString("custId"));
                                                    simId.append("+");
                                                }
                                            }else{
                                                // Entry 1's id in another slot: the first part joins
                                                // entry 1's slot with entry 0's id and carries entry
                                                // 1's remaining ids, and the element's entry takes
                                                // entry 0's ids from custId1; this variant has no
                                                // trailing +.
                                                if (simparams[1].contains(jsonObj1.getString("custId"))) {
                                                    simIdList2.remove(jsonObj1.getString("custId"));
                                                    singleCustId2 = "";
                                                    for (int j = 0; j < simIdList2.size(); j++) {
                                                        singleCustId2 = singleCustId2 + simIdList2.get(j) + "@";
                                                    }
                                                    simId = new StringBuilder();
                                                    simId.append(slot2);
                                                    simId.append("$");
                                                    simId.append(subId1);
                                                    simId.append("@");
                                                    simId.append(singleCustId2);
                                                    simId.append("+");
                                                    simId.append(jsonObj1.getString("slot"));
                                                    simId.append("$");
                                                    simId.append(jsonObj1.getString("subId"));
                                                    simId.append("@");
                                                    simId.append(custId1);
                                                    simId.append(jsonObj1.getString("custId"));
                                                }else {
                                                    // Diagnostic only: existingSerialNumbers is still
                                                    // empty at this point and the log line does not
                                                    // change the stored value.
                                                    Logger.log("aaaaaa","existingSerialNumbers before  :: "+existingSerialNumbers);
                                                    // Customer not in entry 1: the first part is entry
                                                    // 1's slot with entry 0's id and no customer ids,
                                                    // followed by the element's entry with entry 0's ids
                                                    // plus the new one.
                                                    simId = new StringBuilder();
                                                    simId.append(slot2);
                                                    simId.append("$");
                                                    simId.append(subId1);
                                                    simId.append("+");
                                                    simId.append(jsonObj1.getString("slot"));
                                                    simId.append("$");
                                                    simId.append(jsonObj1.getString("subId"));
                                                    simId.append("@");
                                                    simId.append(custId1);
                                                    simId.append(jsonObj1.getString("custId"));
                                                    simId.append("+");
                                                }
                                            }
                                        }else{
                                            // The id matches neither stored entry: the element is
                                            // appended as a further entry, so the string can grow
                                            // past two entries, and the readers use only the first
                                            // two.
                                            simId = new StringBuilder(preSimId);
                                            simId.append(jsonObj1.getString("slot"));
                                            simId.append("$");
                                            simId.append(jsonObj1.getString("subId"));
                                            simId.append("@");
                                            simId.append(jsonObj1.getString("custId"));
                                            simId.append("+");
                                        }
                                    }
                                }else {
                                    // Earlier save but no custId on the element: the result is
                                    // only this element's slot$subId+, and all earlier entries and
                                    // customer ids are dropped.
                                    simId = new StringBuilder();
                                    simId.append(jsonObj1.getString("slot"));
                                    simId.append("$");
                                    simId.append(jsonObj1.getString("subId"));
                                    simId.append("+");
                                }

                            }
                            else {
                                // No earlier save: the element becomes the only entry, with its
                                // customer id when given, so slot "0", subId "5", custId "A" gives
                                // "0$5@A+".
                                if (jsonObj1.has("custId")){
                                    simId = new StringBuilder();
                                    simId.append(jsonObj1.getString("slot"));
                                    simId.append("$");
                                    simId.append(jsonObj1.getString("subId"));
                                    simId.append("@");
                                    simId.append(jsonObj1.getString("custId"));
                                    simId.append("+");
                                } else {
                                    // preSimId is "" in this branch, so the result is just the
                                    // element's own "slot$subId+".
                                    simId = new StringBuilder(preSimId);
                                    simId.append(jsonObj1.getString("slot"));
                                    simId.append("$");
                                    simId.append(jsonObj1.getString("subId"));
                                    simId.append("+");
                                }
                            }
                        }
                    }
                    // Covers an empty simDetails array and an absent saveFlag: nothing was merged,
                    // so nothing is written and the caller gets "ERROR".
                    if (simId == null) {
                        callbackContext.error("ERROR");
                        return;
                    }
                    PreferenceHelper.init(cordova.getActivity());
                    // Overwrites the previous value outright; the merged text already contains
                    // whatever earlier entries were kept.
                    PreferenceHelper.putString(cordova.getActivity(), "simId", simId.toString());
                    // The reply echoes the stored string after "Success :: ", so the caller can
                    // see the result of the merge.
                    callbackContext.success("Success :: "+simId.toString());
                }else {
                    PreferenceHelper.init(cordova.getActivity());
                    // Snapshot path: the stored value is exactly the slot$subId+ list of the live
                    // subscriptions, the same form checkSimCustomerMatch builds for its equality
                    // test.
                    PreferenceHelper.putString(cordova.getActivity(), "simId", simIds.toString());
                    callbackContext.success("Success :: "+simIds.toString());
                }
            } catch (JSONException e) {
                // A missing slot, subId or custId read on an element, or a non-object element,
                // lands here as "ERROR", and the preference is left unchanged.
                callbackContext.error("ERROR");
            }
        } else {
            // Null or empty active list: nothing is read or written and the caller gets this error
            // instead of a stored snapshot.
            callbackContext.error("Sim card not available");
            return;
        }
    }

    /**
     * Answers "false" when the stored entries match the live subscriptions by the rules below and
     * "true" otherwise, and stores the reply in customerCheckResult. A non-blank args[0].custId
     * restricts the check to stored entries listing that customer; a blank one compares stored
     * slots and ids directly. Nothing stored, or no live subscription, gives "true". Without
     * READ_PHONE_STATE it returns with no reply, and parse or JSON failures give "ERROR".
     */
    public final void checkSimOwnership(CallbackContext callbackContext, CordovaArgs args) {
        if (ContextCompat.checkSelfPermission(cordova.getActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
            return;

        subscriptionManager = SubscriptionManager.from(cordova.getActivity());
        activeSubscriptions = subscriptionManager.getActiveSubscriptionInfoList();

        if (activeSubscriptions != null && activeSubscriptions.size() != 0) {
            for (SubscriptionInfo subInfo : activeSubscriptions) {
                if (activeSubscriptions.size() >= 1) {
                    String slot = "" + subInfo.getSimSlotIndex();
                    String subId = "" + subInfo.getSubscriptionId();
                } else{
                    callbackContext.error("Sim card not available");
                    return;
                }
            }

            try {
                PreferenceHelper.init(cordova.getActivity());
                String simId = PreferenceHelper.getString(cordova.getActivity(), "simId");
                JSONObject jsonObj = args.getJSONObject(0);
                // getString throws when custId is absent, so callers must send the key even when
                // it is blank; the throw ends in "ERROR".
                String customerId = jsonObj.getString("custId");
                if (!customerId.equals("")) {
                    if (!simId.equals("")) {
                        String finalSimd = simId.replaceAll("\\$", "");
                        String[] simid = finalSimd.split("\\+");

                        // One stored entry, which must list the customer before any slot or id is
                        // compared.
                        if (simid.length == 1) {
                            ArrayList<String> custIdList = new ArrayList<String>();
                            String[] custId2 = null;
                            if(simid[0].contains("@")) {
                                custId2 = simid[0].split("\\@");
                                for (int i = 1; i < custId2.length; i++) {
                                    custIdList.add(custId2[i]);
                                }
                            }

                            boolean isPresent = false;
                            for(int i=0 ; i<custIdList.size(); i++){
                                if((custIdList.get(i)).equals(customerId)){
                                    isPresent = true;
                                    break;
                                }
                            }
                            if(isPresent) {
                                // One live subscription: "false" only when both slot and id equal
                                // the stored ones. Stored "0$5@A+" with live slot 0 and id 5 gives
                                // "false"; live slot 0 with id 6 gives "true".
                                if (activeSubscriptions.size() == 1) {
                                    int subId1 = 0, slot1 = 0;
                                    if (simid[0].contains("@")) {
                                        String subId2 = simId.split("\\+")[0].split("\\@")[0].split("\\$")[1];
                                        subId1 = Integer.parseInt(subId2);
                                        String slot2 = simId.split("\\+")[0].split("\\@")[0].split("\\$")[0];
                                        slot1 = Integer.parseInt(slot2);
                                    } else {
                                        String subId2 = simId.split("\\+")[0].split("\\$")[1];
                                        subId1 = Integer.parseInt(subId2);
                                        String slot2 = simId.split("\\+")[0].split("\\$")[0];
                                        slot1 = Integer.parseInt(slot2);
                                    }
                                    int getSubId = (activeSubscriptions.get(0).getSubscriptionId());

                                    if (slot1 == (activeSubscriptions.get(0).getSimSlotIndex())) {
                                        if (subId1 == getSubId) {
                                            customerCheckResult = "false";
                                            callbackContext.success("false");
                                            return;
                                        } else {
                                            customerCheckResult = "true";
                                            callbackContext.success("true");
                                            return;
                                        }
                                    } else {
                                        customerCheckResult = "true";
                                        callbackContext.success("true");
                                        return;
                                    }
                                } else {
                                    // Two or more live subscriptions: the stored slot must equal
                                    // the slot of live 0 or live 1, and the stored id must equal
                                    // the id of either of them, not necessarily of the same
                                    // subscription. Stored "1$5@A+" with live (slot 0, id 5) and
                                    // (slot 1, id 7) gives "false".
                                    int subId3 = 0, slot2 = 0;

                                    if (simid[0].contains("@")) {
                                        String subId4 = simId.split("\\+")[0].split("\\@")[0].split("\\$")[1];
                                        subId3 = Integer.parseInt(subId4);
                                        String slot3 = simId.split("\\+")[0].split("\\@")[0].split("\\$")[0];
                                        slot2 = Integer.parseInt(slot3);
                                    } else {
                                        String subId4 = simId.split("\\+")[0].split("\\$")[1];
                                        subId3 = Integer.parseInt(subId4);
                                        String slot3 = simId.split("\\+")[0].split("\\$")[0];
                                        slot2 = Integer.parseInt(slot3);
                                    }

                                    int subId1 = (activeSubscriptions.get(0).getSubscriptionId());
                                    int slot1 = (activeSubscriptions.get(0).getSimSlotIndex());
                                    int subId2 = (activeSubscriptions.get(1).getSubscriptionId());
                                    int slot4 = (activeSubscriptions.get(1).getSimSlotIndex());

                                    if (slot2 == slot1) {
                                        if (subId3 == subId1) {
                                            customerCheckResult = "false";
                                            callbackContext.success("false");
                                            return;
                                        } else if (subId3 == subId2) {
                                            customerCheckResult = "false";
                                            callbackContext.success("false");
                                            return;
                                        } else {
                                            customerCheckResult = "true";
                                            callbackContext.success("true");
                                            return;
                                        }
                                    } else if (slot2 == slot4) {
                                        if (subId3 == subId1) {
                                            customerCheckResult = "false";
                                            callbackContext.success("false");
                                            return;
                                        } else if (subId3 == subId2) {
                                            customerCheckResult = "false";
                                            callbackContext.success("false");
                                            return;
                                        } else {
                                            customerCheckResult = "true";
                                            callbackContext.success("true");
                                            return;
                                        }
                                    } else {
                                        customerCheckResult = "true";
                                        callbackContext.success("true");
                                        return;
                                    }
                                }
                            }else{
                                customerCheckResult = "true";
                                callbackContext.success("true");
                                return;
                            }
                        } else if (simid.length > 1) {
                            // Two or more stored entries: customer ids are collected from entries
                            // 0 and 1, and entry 0 is checked before entry 1.
                            ArrayList<String> custIdList = new ArrayList<String>();
                            ArrayList<String> custIdList1 = new ArrayList<String>();
                            String[] custId2 = null;
                            String[] custId3 = null;

                            if(simid[0].contains("@")) {
                                custId2 = simid[0].split("\\@");
                                 for (int i = 1; i < custId2.length; i++) {
                                    custIdList.add(custId2[i]);
                                 }
                            }
                            if(simid[1].contains("@")) {
                                custId3 = simid[1].split("\\@");
                                 for (int i = 1; i < custId3.length; i++) {
                                    custIdList1.add(custId3[i]);
                                 }
                            }

                            boolean isPresent = false;
                            for(int i=0 ; i<custIdList.size(); i++){
                                  if((custIdList.get(i)).equals(customerId)){
                                     isPresent = true;
                                     break;
                                  }
                            }

                            boolean isPresent1 = false;
                            for(int i=0 ; i<custIdList1.size(); i++){
                                 if((custIdList1.get(i)).equals(customerId)){
                                     isPresent1 = true;
                                     break;
                                  }
                            }

                            // Customer listed in entry 0, so entry 0's id is used even if entry 1
                            // lists the customer too.
                            if (isPresent) {
                                // Two or more live subscriptions: "false" when entry 0's id equals
                                // either live id; slots are read but not compared. Stored
                                // "0$5@A+1$7+" with live ids 9 and 5 gives "false".
                                if (activeSubscriptions.size() > 1) {
                                    int subId1 = 0, slot1 = 0;
                                    if (simid[0].contains("@")) {
                                        String subId3 = simId.split("\\+")[0].split("\\@")[0].split("\\$")[1];
                                        subId1 = Integer.parseInt(subId3);
                                        String slot3 = simId.split("\\+")[0].split("\\@")[0].split("\\$")[0];
                                        slot1 = Integer.parseInt(slot3);
                                    } else {
                                        String subId4 = simId.split("\\+")[0].split("\\$")[1];
                                        subId1 = Integer.parseInt(subId4);
                                        String slot4 = simId.split("\\+")[0].split("\\$")[0];
                                        slot1 = Integer.parseInt(slot4);
                                    }

                                    int subId5 = (activeSubscriptions.get(0).getSubscriptionId());
                                    int slot5 = (activeSubscriptions.get(0).getSimSlotIndex());
                                    int subId6 = (activeSubscriptions.get(1).getSubscriptionId());
                                    int slot6 = (activeSubscriptions.get(1).getSimSlotIndex());

                                    if (subId1 == subId5) {
                                        customerCheckResult = "false";
                                        callbackContext.success("false");
                                        return;
                                    } else if (subId1 == subId6) {
                                        customerCheckResult = "false";
                                        callbackContext.success("false");
                                        return;
                                    } else {
                                        customerCheckResult = "true";
                                        callbackContext.success("true");
                                        return;
                                    }
                                } else {
                                    // One live subscription: "false" only when the stored id
                                    // equals the live id.
                                    int subId1 = 0, slot1 = 0;
                                    if (simid[0].contains("@")) {
                                        String subId3 = simId.split("\\+")[0].split("\\@")[0].split("\\$")[1];
                                        subId1 = Integer.parseInt(subId3);
                                        String slot3 = simId.split("\\+")[0].split("\\@")[0].split("\\$")[0];
                                        slot1 = Integer.parseInt(slot3);
                                    } else {
                                        String subId4 = simId.split("\\+")[1].split("\\$")[1];
                                        subId1 = Integer.parseInt(subId4);
                                        String slot3 = simId.split("\\+")[1].split("\\$")[0];
                                        slot1 = Integer.parseInt(slot3);
                                    }

                                    int subId5 = (activeSubscriptions.get(0).getSubscriptionId());
                                    int slot5 = (activeSubscriptions.get(0).getSimSlotIndex());

                                    if (subId1 == subId5) {
                                        customerCheckResult = "false";
                                        callbackContext.success("false");
                                        return;
                                    } else {
                                        customerCheckResult = "true";
                                        callbackContext.success("true");
                                        return;
                                    }
                                }
                            } else if (isPresent1) {
                                // Only entry 1 lists the customer: the same id tests run with
                                // entry 1's id, against both live subscriptions when two or more
                                // are live.
                                if (activeSubscriptions.size() > 1) {
                                    int subId1 = 0, slot1 = 0;
                                    if (simid[1].contains("@")) {
                                        String subId3 = simId.split("\\+")[1].split("\\@")[0].split("\\$")[1];
                                        subId1 = Integer.parseInt(subId3);
                                        String slot3 = simId.split("\\+")[1].split("\\@")[0].split("\\$")[0];
                                        slot1 = Integer.parseInt(slot3);
                                    } else {
                                        String subId4 = simId.split("\\+")[1].split("\\$")[1];
                                        subId1 = Integer.parseInt(subId4);
                                        String slot3 = simId.split("\\+")[1].split("\\$")[0];
                                        slot1 = Integer.parseInt(slot3);
                                    }

                                    int subId5 = (activeSubscriptions.get(0).getSubscriptionId());
                                    int slot5 = (activeSubscriptions.get(0).getSimSlotIndex());
                                    int subId6 = (activeSubscriptions.get(1).getSubscriptionId());
                                    int slot6 = (activeSubscriptions.get(1).getSimSlotIndex());

                                    if (subId1 == subId5) {
                                        customerCheckResult = "false";
                                        callbackContext.success("false");
                                        return;
                                    } else if (subId1 == subId6) {
                                        customerCheckResult = "false";
                                        callbackContext.success("false");
                                        return;
                                    } else {
                                        customerCheckResult = "true";
                                        callbackContext.success("true");
                                        return;
                                    }
                                } else {
                                    // One live subscription: entry 1's id must equal the live id
                                    // for "false".
                                    int subId1 = 0, slot1 = 0;
                                    if (simid[1].contains("@")) {
                                        String subId3 = simId.split("\\+")[1].split("\\@")[0].split("\\$")[1];
                                        subId1 = Integer.parseInt(subId3);
                                        String slot3 = simId.split("\\+")[1].split("\\@")[0].split("\\$")[0];
                                        slot1 = Integer.parseInt(slot3);
                                    } else {
                                        String subId4 = simId.split("\\+")[1].split("\\$")[1];
                                        subId1 = Integer.parseInt(subId4);
                                        String slot4 = simId.split("\\+")[1].split("\\$")[0];
                                        slot1 = Integer.parseInt(slot4);
                                    }

                                    int subId5 = (activeSubscriptions.get(0).getSubscriptionId());
                                    int slot5 = (activeSubscriptions.get(0).getSimSlotIndex());

                                    if (subId1 == subId5) {
                                        customerCheckResult = "false";
                                        callbackContext.success("false");
                                        return;
                                    } else {
                                        customerCheckResult = "true";
                                        callbackContext.success("true");
                                        return;
                                    }
                                }
                            }else{
                                // Customer listed in neither stored entry: "true".
                                customerCheckResult = "true";
                                callbackContext.success("true");
                                return;

                            }
                        }
                    } else {
                        // Nothing stored: "true", since there is no record to match.
                        customerCheckResult = "true";
                        callbackContext.success("true");
                        return;
                    }
                } else {
                    // Blank custId: customer ids are ignored and the stored entries are compared
                    // with the live subscriptions directly.
                    if(!simId.equals("")) {
                        String finalSimd = simId.replaceAll("\\$", "");
                        String[] simid = finalSimd.split("\\+");

                        if (simid.length == 1) {
                            // One entry and one live subscription: only the slot decides, so
                            // stored "0$5+" with live slot 0 gives "false" whatever the live id.
                            // The id is still parsed, so a malformed id ends in "ERROR".
                            if (activeSubscriptions.size() == 1) {
                                int subId1 = 0, slot1 = 0;
                                if (simid[0].contains("@")) {
                                    String[] data2 = simId.split("\\+")[0].split("\\@")[0].split("\\$");
                                    String subId2 = data2[1];
                                    subId1 = Integer.parseInt(subId2);
                                    String slot2 = data2[0];
                                    slot1 = Integer.parseInt(slot2);
                                } else {
                                    String[] data2 = simId.split("\\+")[0].split("\\$");
                                    String subId2 = data2[1];
                                    subId1 = Integer.parseInt(subId2);
                                    String slot2 = data2[0];
                                    slot1 = Integer.parseInt(slot2);
                                }
                                int getSubId = (activeSubscriptions.get(0).getSubscriptionId());

                                if (slot1 == (activeSubscriptions.get(0).getSimSlotIndex())) {
                                    customerCheckResult = "false";
                                    callbackContext.success("false");
                                    return;
                                } else {
                                    customerCheckResult = "true";
                                    callbackContext.success("true");
                                    return;
                                }
                            } else {
                                // One entry and two or more live subscriptions: every branch under
                                // a matching slot answers "false", so "false" comes whenever the
                                // stored slot equals the slot of live 0 or live 1, whatever the
                                // ids; otherwise "true".
                                int subId1 = 0, slot1 = 0;

                                if (simid[0].contains("@")) {
                                    String[] data2 = simId.split("\\+")[0].split("\\@")[0].split("\\$");
                                    String subId3 = data2[1];
                                    subId1 = Integer.parseInt(subId3);
                                    String slot3 = data2[0];
                                    slot1 = Integer.parseInt(slot3);
                                } else {
                                    String[] data2 = simId.split("\\+")[0].split("\\$");
                                    String subId3 = data2[1];
                                    subId1 = Integer.parseInt(subId3);
                                    String slot3 = data2[0];
                                    slot1 = Integer.parseInt(slot3);
                                }
                                int subId4 = (activeSubscriptions.get(0).getSubscriptionId());
                                int slot4 = (activeSubscriptions.get(0).getSimSlotIndex());
                                int subId5 = (activeSubscriptions.get(1).getSubscriptionId());
                                int slot5 = (activeSubscriptions.get(1).getSimSlotIndex());

                                if (slot1 == slot4) {
                                    if (subId1 == subId4) {
                                        customerCheckResult = "false";
                                        callbackContext.success("false");
                                        return;
                                    } else if (subId1 == subId5) {
                                        customerCheckResult = "false";
                                        callbackContext.success("false");
                                        return;
                                    } else {
                                        customerCheckResult = "false";
                                        callbackContext.success("false");
                                        return;
                                    }
                                } else if (slot1 == slot5) {
                                    if (subId1 == subId4) {
                                        customerCheckResult = "false";
                                        callbackContext.success("false");
                                        return;
                                    } else if (subId1 == subId5) {
                                        customerCheckResult = "false";
                                        callbackContext.success("false");
                                        return;
                                    } else {
                                        customerCheckResult = "false";
                                        callbackContext.success("false");
                                        return;
                                    }
                                } else {
                                    customerCheckResult = "true";
                                    callbackContext.success("true");
                                    return;
                                }
                            }
                        } else if (simid.length > 1) {
                            // Two entries and two or more live subscriptions. Whether or not the
                            // slots line up, "false" comes exactly when the stored ids equal the
                            // first two live ids in the same or swapped order. Stored "0$5+1$7+"
                            // against live ids 7 and 5 gives "false"; against 5 and 9 it gives
                            // "true".
                            if (activeSubscriptions.size() > 1) {
                                int subId1 = 0, slot1 = 0, subId2 = 0, slot2 = 0;
                                if (simid[0].contains("@")) {
                                    String[] data2 = simId.split("\\+")[0].split("\\@")[0].split("\\$");
                                    String subId3 = data2[1];
                                    subId1 = Integer.parseInt(subId3);
                                    String slot3 = data2[0];
                                    slot1 = Integer.parseInt(slot3);
                                } else {
                                    String[] data2 = simId.split("\\+")[0].split("\\$");
                                    String subId3 = data2[1];
                                    subId1 = Integer.parseInt(subId3);
                                    String slot3 = data2[0];
                                    slot1 = Integer.parseInt(slot3);
                                }

                                if (simid[1].contains("@")) {
                                    String[] data2 = simId.split("\\+")[1].split("\\@")[0].split("\\$");
                                    String subId3 = data2[1];
                                    subId2 = Integer.parseInt(subId3);
                                    String slot3 = data2[0];
                                    slot2 = Integer.parseInt(slot3);
                                } else {
                                    String[] data2 = simId.split("\\+")[1].split("\\$");
                                    String subId3 = data2[1];
                                    subId2 = Integer.parseInt(subId3);
                                    String slot3 = data2[0];
                                    slot2 = Integer.parseInt(slot3);
                                }

                                int subId4 = (activeSubscriptions.get(0).getSubscriptionId());
                                int slot4 = (activeSubscriptions.get(0).getSimSlotIndex());
                                int subId5 = (activeSubscriptions.get(1).getSubscriptionId());
                                int slot5 = (activeSubscriptions.get(1).getSimSlotIndex());

                                if (slot1 == slot4 && slot2 == slot5) {
                                    if (subId1 == subId4 && subId2 == subId5) {
                                        customerCheckResult = "false";
                                        callbackContext.success("false");
                                        return;
                                    } else if (subId1 == subId5 && subId2 == subId4) {
                                        customerCheckResult = "false";
                                        callbackContext.success("false");
                                        return;
                                    } else {
                                        customerCheckResult = "true";
                                        callbackContext.success("true");
                                        return;
                                    }
                                } else if (subId1 == subId4 && subId2 == subId5) {
                                    customerCheckResult = "false";
                                    callbackContext.success("false");
                                    return;
                                } else if (subId1 == subId5 && subId2 == subId4) {
                                    customerCheckResult = "false";
                                    callbackContext.success("false");
                                    return;
                                } else {
                                    customerCheckResult = "true";
                                    callbackContext.success("true");
                                    return;
                                }
                            } else {
                                // Two entries and one live subscription: "false" when either
                                // stored id equals the live id, whatever the slots; otherwise
                                // "true".
                                int subId1 = 0, slot1 = 0, subId2 = 0, slot2 = 0;
                                if (simid[0].contains("@")) {
                                    String[] data2 = simId.split("\\+")[0].split("\\@")[0].split("\\$");
                                    String subId3 = data2[1];
                                    subId1 = Integer.parseInt(subId3);
                                    String slot3 = data2[0];
                                    slot1 = Integer.parseInt(slot3);
                                } else {
                                    String[] data2 = simId.split("\\+")[0].split("\\$");
                                    String subId3 = data2[1];
                                    subId1 = Integer.parseInt(subId3);
                                    String slot3 = data2[0];
                                    slot1 = Integer.parseInt(slot3);
                                }

                                if (simid[1].contains("@")) {
                                    String[] data2 = simId.split("\\+")[1].split("\\@")[0].split("\\$");
                                    String subId3 = data2[1];
                                    subId2 = Integer.parseInt(subId3);
                                    String slot3 = data2[0];
                                    slot2 = Integer.parseInt(slot3);
                                } else {
                                    String[] data2 = simId.split("\\+")[1].split("\\$");
                                    String subId3 = data2[1];
                                    subId2 = Integer.parseInt(subId3);
                                    String slot3 = data2[0];
                                    slot2 = Integer.parseInt(slot3);
                                }

                                int subId4 = (activeSubscriptions.get(0).getSubscriptionId());
                                int slot4 = (activeSubscriptions.get(0).getSimSlotIndex());
                                if (subId1 == subId4) {
                                    if (slot1 == slot4) {
                                        customerCheckResult = "false";
                                        callbackContext.success("false");
                                        return;
                                    } else {
                                        customerCheckResult = "false";
                                        callbackContext.success("false");
                                        return;
                                    }
                                } else if (subId2 == subId4) {
                                    if (slot2 == slot4) {
                                        customerCheckResult = "false";
                                        callbackContext.success("false");
                                        return;
                                    } else {
                                        customerCheckResult = "false";
                                        callbackContext.success("false");
                                        return;
                                    }
                                } else {
                                    customerCheckResult = "true";
                                    callbackContext.success("true");
                                    return;
                                }
                            }
                        }
                    }else {
                        // Nothing stored: "true".
                        customerCheckResult = "true";
                        callbackContext.success("true");
                        return;
                    }
                }
            } catch (Exception e) {
                // Any parse or JSON failure above ends here with "ERROR", and customerCheckResult
                // keeps its previous value.
                callbackContext.error("ERROR");
            }
        } else {
            // No active subscription: "true", with no stored data consulted.
            customerCheckResult = "true";
            callbackContext.success("true");
            return;
        }
    }
    /**
     * Like checkSimOwnership, answers "false" for a match and "true" otherwise, but records the
     * reply in listCheckResult and, in most branches, requires a stored slot to pair with its own
     * id. A non-blank custId first compares the whole stored string with a fresh snapshot of the
     * live subscriptions, then searches only entries listing that customer; a blank custId
     * compares stored entries directly. Without READ_PHONE_STATE it returns with no reply, and
     * parse or JSON failures give "ERROR".
     */
    public final void checkSimCustomerMatch(CallbackContext callbackContext, CordovaArgs args){
        // Built in the same slot$subId+ form that saveSimDetails stores when no simDetails are
        // given, so a value saved that way with no change since compares equal.
        StringBuilder simIds = new StringBuilder();
        subscriptionManager = SubscriptionManager.from(cordova.getActivity());
        if (ContextCompat.checkSelfPermission(cordova.getActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
            return;
        activeSubscriptions = subscriptionManager.getActiveSubscriptionInfoList();

        if (activeSubscriptions != null && activeSubscriptions.size() != 0) {
            for (SubscriptionInfo subInfo : activeSubscriptions) {
                if (activeSubscriptions.size() >= 1) {
                    simIds.append(subInfo.getSimSlotIndex());
                    simIds.append("$");
                    simIds.append(subInfo.getSubscriptionId());
                    simIds.append("+");

                } else {
                    callbackContext.error("Sim card not available");
                    return;
                }
            }
            PreferenceHelper.init(cordova.getActivity());
            String simId = PreferenceHelper.getString(cordova.getActivity(), "simId");
            try {
                JSONObject jsonObj = args.getJSONObject(0);
                String customerId = jsonObj.getString("custId");
                if (!customerId.equals("")) {

                    // Exact string equality: any stored customer id, or a change of order, slot or
                    // id, makes this fail and falls through to the detailed checks. Stored
                    // "0$5+1$7+" with live (slot 0, id 5) and (slot 1, id 7) gives "false" here.
                    if (simId.equals(simIds.toString())) {
                        listCheckResult = "false";
                        callbackContext.success("false");
                        return;
                    } else {
                        if (!simId.equals("")) {
                            String finalSimd = simId.replaceAll("\\$", "");
                            String[] simid = finalSimd.split("\\+");
                            // One stored entry, which must list the customer.
                            if (simid.length == 1) {
                                ArrayList<String> custIdList = new ArrayList<String>();
                                String[] custId2 = null;
                                if(simid[0].contains("@")) {
                                    custId2 = simid[0].split("\\@");
                                    for (int i = 1; i < custId2.length; i++) {
                                        custIdList.add(custId2[i]);
                                    }
                                }
                                boolean isPresent = false;
                                for(int i=0 ; i<custIdList.size(); i++){
                                    if((custIdList.get(i)).equals(customerId)){
                                        isPresent = true;
                                        break;
                                    }
                                }
                                if(isPresent) {
                                    // One live subscription: "false" only when both slot and id
                                    // match it.
                                    if (activeSubscriptions.size() == 1) {
                                        int subId1 = 0, slot1 = 0;
                                        if (simid[0].contains("@")) {
                                            String subId2 = simId.split("\\+")[0].split("\\@")[0].split("\\$")[1];
                                            subId1 = Integer.parseInt(subId2);
                                            String slot2 = simId.split("\\+")[0].split("\\@")[0].split("\\$")[0];
                                            slot1 = Integer.parseInt(slot2);
                                        } else {
                                            String subId2 = simId.split("\\+")[0].split("\\$")[1];
                                            subId1 = Integer.parseInt(subId2);
                                            String slot2 = simId.split("\\+")[0].split("\\$")[0];
                                            slot1 = Integer.parseInt(slot2);
                                        }
                                        int getSubId = (activeSubscriptions.get(0).getSubscriptionId());

                                        if (slot1 == (activeSubscriptions.get(0).getSimSlotIndex())) {
                                            if (subId1 == getSubId) {
                                                listCheckResult = "false";
                                                callbackContext.success("false");
                                                return;
                                            } else {
                                                listCheckResult = "true";
                                                callbackContext.success("true");
                                                return;
                                            }
                                        } else {
                                            listCheckResult = "true";
                                            callbackContext.success("true");
                                            return;
                                        }
                                    } else {
                                        // Two or more live subscriptions: the stored slot picks
                                        // which live subscription to compare, and "false" needs
                                        // that same subscription's id. Stored "1$7@A+" with live
                                        // (0, 5) and (1, 7) gives "false"; with live (0, 7) and
                                        // (1, 5) the slot selects live 1, whose id 5 differs, and
                                        // the reply is "true".
                                        int subId2 = 0, slot2 =0 ;
                                        if (simid[0].contains("@")) {
                                            String subId3 = simId.split("\\+")[0].split("\\@")[0].split("\\$")[1];
                                            subId2 = Integer.parseInt(subId3);
                                            String slot3 = simId.split("\\+")[0].split("\\@")[0].split("\\$")[0];
                                            slot2 = Integer.parseInt(slot3);
                                        } else {
                                            String subId3 = simId.split("\\+")[0].split("\\$")[1];
                                            subId2 = Integer.parseInt(subId3);
                                            String slot3 = simId.split("\\+")[0].split("\\$")[0];
                                            slot2 = Integer.parseInt(slot3);
                                        }
                                        int subId1 = (activeSubscriptions.get(0).getSubscriptionId());
                                        int slot1 = (activeSubscriptions.get(0).getSimSlotIndex());
                                        int subId3 = (activeSubscriptions.get(1).getSubscriptionId());
                                        int slot3 = (activeSubscriptions.get(1).getSimSlotIndex());

                                        if (slot2 == slot1) {
                                            if (subId2 == subId1) {
                                                listCheckResult = "false";
                                                callbackContext.success("false");
                                                return;
                                            } else if (subId2 == subId3) {
                                                listCheckResult = "true";
                                                callbackContext.success("true");
                                                return;
                                            } else {
                                                listCheckResult = "true";
                                                callbackContext.success("true");
                                                return;
                                            }
                                        } else if (slot2 == slot3) {
                                            if (subId2 == subId3) {
                                                listCheckResult = "false";
                                                callbackContext.success("false");
                                                return;
                                            } else if (subId2 == subId1) {
                                                listCheckResult = "true";
                                                callbackContext.success("true");
                                                return;
                                            } else {
                                                listCheckResult = "true";
                                                callbackContext.success("true");
                                                return;
                                            }
                                        } else {
                                            listCheckResult = "true";
                                            callbackContext.success("true");
                                            return;
                                        }
                                    }
                                }else{
                                    listCheckResult = "true";
                                    callbackContext.success("true");
                                    return;
                                }
                            } else if (simid.length > 1) {
                                // Two or more stored entries: customer ids are collected from
                                // entries 0 and 1, and entry 0 is searched first.
                                ArrayList<String> custIdList = new ArrayList<String>();
                                ArrayList<String> custIdList1 = new ArrayList<String>();
                                String[] custId2 = null;
                                String[] custId3 = null;
                                if(simid[0].contains("@")) {
                                    custId2 = simid[0].split("\\@");
                                    for (int i = 1; i < custId2.length; i++) {
                                        custIdList.add(custId2[i]);
                                    }
                                }
                                if(simid[1].contains("@")) {
                                    custId3 = simid[1].split("\\@");
                                    for (int i = 1; i < custId3.length; i++) {
                                        custIdList1.add(custId3[i]);
                                    }
                                }

                                boolean isPresent = false;
                                for(int i=0 ; i<custIdList.size(); i++){
                                    if((custIdList.get(i)).equals(customerId)){
                                        isPresent = true;
                                        break;
                                    }
                                }

                                boolean isPresent1 = false;
                                for(int i=0 ; i<custIdList1.size(); i++){
                                    if((custIdList1.get(i)).equals(customerId)){
                                        isPresent1 = true;
                                        break;
                                    }
                                }

                                // Entry 0 lists the customer: its slot and id must both match the
                                // same one of the first two live subscriptions for "false".
                                if (isPresent) {
                                    if (activeSubscriptions.size() > 1) {
                                        int subId1 = 0, slot1 = 0;
                                        if (simid[0].contains("@")) {
                                            String subId3 = simId.split("\\+")[0].split("\\@")[0].split("\\$")[1];
                                            subId1 = Integer.parseInt(subId3);
                                            String slot3 = simId.split("\\+")[0].split("\\@")[0].split("\\$")[0];
                                            slot1 = Integer.parseInt(slot3);
                                        } else {
                                            String subId4 = simId.split("\\+")[0].split("\\$")[1];
                                            subId1 = Integer.parseInt(subId4);
                                            String slot4 = simId.split("\\+")[0].split("\\$")[0];
                                            slot1 = Integer.parseInt(slot4);
                                        }

                                        int subId5 = (activeSubscriptions.get(0).getSubscriptionId());
                                        int slot5 = (activeSubscriptions.get(0).getSimSlotIndex());
                                        int subId6 = (activeSubscriptions.get(1).getSubscriptionId());
                                        int slot6 = (activeSubscriptions.get(1).getSimSlotIndex());

                                        if (slot1 == slot5) {
                                            if (subId1 == subId5) {
                                                listCheckResult = "false";
                                                callbackContext.success("false");
                                                return;
                                            } else if (subId1 == subId6) {
                                                listCheckResult = "true";
                                                callbackContext.success("true");
                                                return;
                                            } else {
                                                listCheckResult = "true";
                                                callbackContext.success("true");
                                                return;
                                            }
                                        } else if (slot1 == slot6) {
                                            if (subId1 == subId6) {
                                                listCheckResult = "false";
                                                callbackContext.success("false");
                                                return;
                                            } else if (subId1 == subId5) {
                                                listCheckResult = "true";
                                                callbackContext.success("true");
                                                return;
                                            } else {
                                                listCheckResult = "true";
                                                callbackContext.success("true");
                                                return;
                                            }
                                        } else {
                                            listCheckResult = "true";
                                            callbackContext.success("true");
                                            return;
                                        }
                                    } else {
                                        // One live subscription: entry 0's slot and id must both
                                        // equal the live ones.
                                        int subId1 = 0, slot1 = 0;
                                        if (simid[0].contains("@")) {
                                            String subId3 = simId.split("\\+")[0].split("\\@")[0].split("\\$")[1];
                                            subId1 = Integer.parseInt(subId3);
                                            String slot3 = simId.split("\\+")[0].split("\\@")[0].split("\\$")[0];
                                            slot1 = Integer.parseInt(slot3);
                                        } else {
                                            String subId4 = simId.split("\\+")[0].split("\\$")[1];
                                            subId1 = Integer.parseInt(subId4);
                                            String slot4 = simId.split("\\+")[0].split("\\$")[0];
                                            slot1 = Integer.parseInt(slot4);
                                        }

                                        int subId5 = (activeSubscriptions.get(0).getSubscriptionId());
                                        int slot5 = (activeSubscriptions.get(0).getSimSlotIndex());

                                        if (slot1 == slot5) {
                                            if (subId1 == subId5) {
                                                listCheckResult = "false";
                                                callbackContext.success("false");
                                                return;
                                            } else {
                                                listCheckResult = "true";
                                                callbackContext.success("true");
                                                return;
                                            }
                                        } else {
                                            listCheckResult = "true";
                                            callbackContext.success("true");
                                            return;
                                        }
                                    }
                                } else if (isPresent1) {
                                    // Only entry 1 lists the customer: the same paired slot and id
                                    // tests run with entry 1's values.
                                    if (activeSubscriptions.size() > 1) {
                                        int subId1 = 0, slot1 = 0;
                                        if (simid[1].contains("@")) {
                                            String subId3 = simId.split("\\+")[1].split("\\@")[0].split("\\$")[1];
                                            subId1 = Integer.parseInt(subId3);
                                            String slot3 = simId.split("\\+")[1].split("\\@")[0].split("\\$")[0];
                                            slot1 = Integer.parseInt(slot3);
                                        } else {
                                            String subId4 = simId.split("\\+")[1].split("\\$")[1];
                                            subId1 = Integer.parseInt(subId4);
                                            String slot4 = simId.split("\\+")[1].split("\\$")[0];
                                            slot1 = Integer.parseInt(slot4);
                                        }

                                        int subId5 = (activeSubscriptions.get(0).getSubscriptionId());
                                        int slot5 = (activeSubscriptions.get(0).getSimSlotIndex());
                                        int subId6 = (activeSubscriptions.get(1).getSubscriptionId());
                                        int slot6 = (activeSubscriptions.get(1).getSimSlotIndex());

                                        if (slot1 == slot5) {
                                            if (subId1 == subId5) {
                                                listCheckResult = "false";
                                                callbackContext.success("false");
                                                return;
                                            } else if (subId1 == subId6) {
                                                listCheckResult = "true";
                                                callbackContext.success("true");
                                                return;
                                            } else {
                                                listCheckResult = "true";
                                                callbackContext.success("true");
                                                return;
                                            }
                                        } else if (slot1 == slot6) {
                                            if (subId1 == subId6) {
                                                listCheckResult = "false";
                                                callbackContext.success("false");
                                                return;
                                            } else if (subId1 == subId5) {
                                                listCheckResult = "true";
                                                callbackContext.success("true");
                                                return;
                                            } else {
                                                listCheckResult = "true";
                                                callbackContext.success("true");
                                                return;
                                            }
                                        } else {
                                            listCheckResult = "true";
                                            callbackContext.success("true");
                                            return;
                                        }
                                    } else {
                                        // One live subscription: "false" needs entry 1's id and
                                        // slot both equal to the live ones; an equal id in another
                                        // slot gives "true".
                                        int subId1 = 0, slot1 = 0;
                                        if (simid[1].contains("@")) {
                                            String subId3 = simId.split("\\+")[1].split("\\@")[0].split("\\$")[1];
                                            subId1 = Integer.parseInt(subId3);
                                            String slot3 = simId.split("\\+")[1].split("\\@")[0].split("\\$")[0];
                                            slot1 = Integer.parseInt(slot3);
                                        } else {
                                            String subId4 = simId.split("\\+")[1].split("\\$")[1];
                                            subId1 = Integer.parseInt(subId4);
                                            String slot4 = simId.split("\\+")[1].split("\\$")[0];
                                            slot1 = Integer.parseInt(slot4);
                                        }

                                        int subId5 = (activeSubscriptions.get(0).getSubscriptionId());
                                        int slot5 = (activeSubscriptions.get(0).getSimSlotIndex());
                                        if (subId1 == subId5) {
                                            if (slot1 == slot5) {
                                                listCheckResult = "false";
                                                callbackContext.success("false");
                                                return;
                                            } else {
                                                listCheckResult = "true";
                                                callbackContext.success("true");
                                                return;
                                            }
                                        } else {
                                            listCheckResult = "true";
                                            callbackContext.success("true");
                                            return;
                                        }
                                    }
                                } else {
                                    // Customer in neither entry: "true".
                                    listCheckResult = "true";
                                    callbackContext.success("true");
                                    return;
                                }
                            }
                        } else {
                            // Nothing stored: "true".
                            listCheckResult = "true";
                            callbackContext.success("true");
                            return;
                        }
                    }
                } else {
                    // Blank custId: there is no snapshot comparison, and stored entries are
                    // matched against live subscriptions by slot and id.
                    if (!simId.equals("")) {
                        String finalSimd = simId.replaceAll("\\$", "");
                        String[] simid = finalSimd.split("\\+");
                        if (simid.length == 1) {
                            // One entry and one live subscription: "false" only when slot and id
                            // both match.
                            if (activeSubscriptions.size() == 1) {
                                int subId1 = 0, slot1 = 0;
                                if (simid[0].contains("@")) {
                                    String subId2 = simId.split("\\+")[0].split("\\@")[0].split("\\$")[1];
                                    subId1 = Integer.parseInt(subId2);
                                    String slot2 = simId.split("\\+")[0].split("\\@")[0].split("\\$")[0];
                                    slot1 = Integer.parseInt(slot2);
                                } else {
                                    String subId2 = simId.split("\\+")[0].split("\\$")[1];
                                    subId1 = Integer.parseInt(subId2);
                                    String slot2 = simId.split("\\+")[0].split("\\$")[0];
                                    slot1 = Integer.parseInt(slot2);
                                }
                                int getSubId = (activeSubscriptions.get(0).getSubscriptionId());

                                if (slot1 == (activeSubscriptions.get(0).getSimSlotIndex())) {
                                    if (subId1 == getSubId) {
                                        listCheckResult = "false";
                                        callbackContext.success("false");
                                    } else {
                                        listCheckResult = "true";
                                        callbackContext.success("true");
                                    }
                                } else {
                                    listCheckResult = "true";
                                    callbackContext.success("true");
                                }
                            } else {
                                // One entry and two or more live subscriptions: if the stored slot
                                // equals live 0's slot, "false" needs live 0's id; otherwise
                                // "false" needs live 1's id, and live 1's slot is not compared.
                                // Stored "1$7+" with live (0, 5) and (1, 7) gives "false".
                                int subId1 = 0, slot1 = 0;

                                if (simid[0].contains("@")) {
                                    String subId3 = simId.split("\\+")[0].split("\\@")[0].split("\\$")[1];
                                    subId1 = Integer.parseInt(subId3);
                                    String slot3 = simId.split("\\+")[0].split("\\@")[0].split("\\$")[0];
                                    slot1 = Integer.parseInt(slot3);
                                } else {
                                    String subId3 = simId.split("\\+")[0].split("\\$")[1];
                                    subId1 = Integer.parseInt(subId3);
                                    String slot3 = simId.split("\\+")[0].split("\\$")[0];
                                    slot1 = Integer.parseInt(slot3);
                                }
                                int subId3 = (activeSubscriptions.get(0).getSubscriptionId());
                                int slot3 = (activeSubscriptions.get(0).getSimSlotIndex());
                                int subId4 = (activeSubscriptions.get(1).getSubscriptionId());
                                int slot4 = (activeSubscriptions.get(1).getSimSlotIndex());

                                if(slot1 == slot3) {
                                    if (subId1 == subId3) {
                                        listCheckResult = "false";
                                        callbackContext.success("false");
                                    } else if (subId1 == subId4) {
                                        listCheckResult = "true";
                                        callbackContext.success("true");
                                    } else {
                                        listCheckResult = "true";
                                        callbackContext.success("true");
                                    }
                                }else{
                                    if (subId1 == subId3) {
                                        listCheckResult = "true";
                                        callbackContext.success("true");
                                    } else if (subId1 == subId4) {
                                        listCheckResult = "false";
                                        callbackContext.success("false");
                                    } else {
                                        listCheckResult = "true";
                                        callbackContext.success("true");
                                    }
                                }
                            }
                        } else if (simid.length > 1) {
                            // Two entries and two or more live subscriptions: when entry 0's slot
                            // equals live 0's slot, "false" needs the ids in the same order,
                            // otherwise it needs them swapped. Stored "0$5+1$7+" with live (0, 5),
                            // (1, 7) gives "false"; with live (1, 7), (0, 5) the slots differ, the
                            // ids are swapped, and the reply is again "false".
                            if (activeSubscriptions.size() > 1) {
                                int subId1 = 0, slot1 = 0, subId2 = 0, slot2 = 0;
                                if (simid[0].contains("@")) {
                                    String subId3 = simId.split("\\+")[0].split("\\@")[0].split("\\$")[1];
                                    subId1 = Integer.parseInt(subId3);
                                    String slot3 = simId.split("\\+")[0].split("\\@")[0].split("\\$")[0];
                                    slot1 = Integer.parseInt(slot3);
                                } else {
                                    String subId4 = simId.split("\\+")[0].split("\\$")[1];
                                    subId1 = Integer.parseInt(subId4);
                                    String slot4 = simId.split("\\+")[0].split("\\$")[0];
                                    slot1 = Integer.parseInt(slot4);
                                }

                                if (simid[1].contains("@")) {
                                    String subId3 = simId.split("\\+")[1].split("\\@")[0].split("\\$")[1];
                                    subId2 = Integer.parseInt(subId3);
                                    String slot5 = simId.split("\\+")[1].split("\\@")[0].split("\\$")[0];
                                    slot2 = Integer.parseInt(slot5);
                                } else {
                                    String subId3 = simId.split("\\+")[1].split("\\$")[1];
                                    subId2 = Integer.parseInt(subId3);
                                    String slot3 = simId.split("\\+")[1].split("\\$")[0];
                                    slot2 = Integer.parseInt(slot3);
                                }

                                int subId4 = (activeSubscriptions.get(0).getSubscriptionId());
                                int slot4 = (activeSubscriptions.get(0).getSimSlotIndex());
                                int subId5 = (activeSubscriptions.get(1).getSubscriptionId());
                                int slot5 = (activeSubscriptions.get(1).getSimSlotIndex());

                                if (slot1 == slot4) {
                                    if (subId1 == subId4 && subId2 == subId5) {
                                        listCheckResult = "false";
                                        callbackContext.success("false");
                                    } else if (subId1 == subId5 && subId2 == subId4) {
                                        listCheckResult = "true";
                                        callbackContext.success("true");
                                    } else {
                                        listCheckResult = "true";
                                        callbackContext.success("true");
                                    }
                                } else {
                                    if (subId1 == subId4 && subId2 == subId5) {
                                        listCheckResult = "true";
                                        callbackContext.success("true");
                                    } else if (subId1 == subId5 && subId2 == subId4) {
                                        listCheckResult = "false";
                                        callbackContext.success("false");
                                    } else {
                                        listCheckResult = "true";
                                        callbackContext.success("true");
                                    }
                                }
                            } else {
                                // Two entries and one live subscription: the first stored entry
                                // whose id equals the live id decides, and "false" needs its slot
                                // to match too; no equal id gives "true".
                                int subId1 = 0, slot1 = 0, subId2 = 0, slot2 = 0;
                                if (simid[0].contains("@")) {
                                    String subId3 = simId.split("\\+")[0].split("\\@")[0].split("\\$")[1];
                                    subId1 = Integer.parseInt(subId3);
                                    String slot3 = simId.split("\\+")[0].split("\\@")[0].split("\\$")[0];
                                    slot1 = Integer.parseInt(slot3);
                                } else {
                                    String subId3 = simId.split("\\+")[0].split("\\$")[1];
                                    subId1 = Integer.parseInt(subId3);
                                    String slot3 = simId.split("\\+")[0].split("\\$")[0];
                                    slot1 = Integer.parseInt(slot3);
                                }

                                if (simid[1].contains("@")) {
                                    String subId3 = simId.split("\\+")[1].split("\\@")[0].split("\\$")[1];
                                    subId2 = Integer.parseInt(subId3);
                                    String slot3 = simId.split("\\+")[1].split("\\@")[0].split("\\$")[0];
                                    slot2 = Integer.parseInt(slot3);
                                } else {
                                    String subId3 = simId.split("\\+")[1].split("\\$")[1];
                                    subId2 = Integer.parseInt(subId3);
                                    String slot3 = simId.split("\\+")[1].split("\\$")[0];
                                    slot2 = Integer.parseInt(slot3);
                                }

                                int subId4 = (activeSubscriptions.get(0).getSubscriptionId());
                                int slot4 = (activeSubscriptions.get(0).getSimSlotIndex());
                                if (subId1 == subId4) {
                                    if (slot1 == slot4) {
                                        listCheckResult = "false";
                                        callbackContext.success("false");
                                    } else {
                                        listCheckResult = "true";
                                        callbackContext.success("true");
                                    }
                                } else if (subId2 == subId4) {
                                    if (slot2 == slot4) {
                                        listCheckResult = "false";
                                        callbackContext.success("false");
                                    } else {
                                        listCheckResult = "true";
                                        callbackContext.success("true");
                                    }
                                } else {
                                    listCheckResult = "true";
                                    callbackContext.success("true");
                                }
                            }
                        }
                    } else {
                        // Nothing stored: "true".
                        listCheckResult = "true";
                        callbackContext.success("true");
                        return;
                    }
                }
            } catch (Exception e) {
                // Any parse or JSON failure above ends here with "ERROR", and listCheckResult
                // keeps its previous value.
                callbackContext.error("ERROR");
            }
        } else {
            // No active subscription: "true".
            listCheckResult = "true";
            callbackContext.success("true");
            return;
        }
    }
    /**
     * Reads the airplane-mode value through Settings.System with the Settings.Global key name and
     * a default of 0, so an unset value counts as off and any non-zero value as on.
     */
    public static boolean readAirplaneModeSetting(Activity activity) {
        return Settings.System.getInt(activity.getContentResolver(),Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }
}
