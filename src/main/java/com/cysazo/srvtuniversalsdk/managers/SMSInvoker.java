/*
 * Sends a generated SMS to a given number and tracks its sent and delivered broadcasts. sendSms
 * picks a dual-SIM or single-SIM path. Each path builds the text from the caller's prefix plus a
 * random token, creates package-scoped PendingIntents, registers the SENT and DELIVERED receivers
 * and sends. SentStatusReceiver, the inner delivered receiver, DeliveryTimeoutWatcher and
 * DeliveryTimeoutNotifier share this object's flags and timer fields. All of them report through
 * the UpiRequestManager from getSDKmanager. The delivery broadcast and the 25-second watcher race,
 * and whichever sets its flag first decides whether a success or a timeout response follows.
 */
package com.cysazo.srvtuniversalsdk.managers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.cysazo.upisdk.ErrorCodes.ErrorCodes;
import com.cysazo.upisdk.ErrorCodes.RequestCodes;
import com.cysazo.upisdk.SimUtils.SIMUtils;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import androidx.core.content.ContextCompat;
import unnamed.SessionListener;
import unnamed.UpiSdkConfig;

public class SMSInvoker {

    private String smsMobileNo;
    /**
     * A Handler built without a looper binds to the creating thread's looper, so this object must
     * be created on a thread that has one, such as the main thread.
     */
    public final Handler handler = new Handler();
    public Runnable runnable;
    public Handler handleTimer;
    /**
     * Stopwatch state, written by runnable and zeroed when delivery succeeds.
     */
    public long MillisecondTime;
    public long StartTime;
    public long TimeBuff;
    public long UpdateTime;
    public int Seconds = 0, Minutes = 0, MilliSeconds = 0;

    String sentMessage;
    public String totalTimeTaken;
    /**
     * Delay in milliseconds after a successful send before DeliveryTimeoutWatcher checks for a
     * delivery report.
     */
    public final int waitForDeleveredBroadcast = 25000;
    /**
     * Set by the delivered receiver on every result code; DeliveryTimeoutWatcher reads it to
     * decide whether the wait timed out.
     */
    public boolean isDelevereddBroadCastRecieved = false;
    /**
     * Set by DeliveryTimeoutWatcher; when true, a later successful delivery no longer posts its
     * own success response.
     */
    public boolean isDeleveryReportTimedout = false;
    private String smsText, delieveredMessage;

    public BroadcastReceiver sendBroadcastReceiver;
    public BroadcastReceiver deliveredBroadcastReceiver;

    private SIMUtils simUtils;
    private final String SENT = "SMS_SENT", DELIVERED = "SMS_DELIVERED";
    private final int REQ_CODE = 0;
    /**
     * Random token of the last message, returned by getReqSmsText; stays null until
     * getRandomString first builds one.
     */
    private String reqSmsText;
    public SessionListener sendSMSListener;
    /**
     * Checked right before the delayed delivery-success and timeout responses; when true, neither
     * is sent.
     */
    public boolean isDeviceBindingAborted = false;

    /**
     * The receivers and the stopwatch capture this instance, so the object that sends must be the
     * one whose flags are read.
     */
    public SMSInvoker() {
        /**
         * Send Callback handler
         */
        sendBroadcastReceiver = new SentStatusReceiver(this);

        /**
         * Delivery Callback handler
         */
        deliveredBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                UpiRequestManager requestManager = getSDKmanager();
                int resultCode = getResultCode();
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // Each branch unregisters this receiver first, so later DELIVERED
                        // broadcasts are not handled.
                        unRegisterDeliverReciver();
                        delieveredMessage = "SMS delivered";
                        // Stops the stopwatch and zeroes its fields; totalTimeTaken keeps the last
                        // formatted value.
                        handler.removeCallbacks(runnable);
                        MillisecondTime = 0L;
                        StartTime = 0L;
                        TimeBuff = 0L;
                        UpdateTime = 0L;
                        Seconds = 0;
                        Minutes = 0;
                        MilliSeconds = 0;
                        isDelevereddBroadCastRecieved = true;
                        // Only if the watcher has not timed out. The success response is then sent
                        // 5 seconds later, the same delay the timeout notifier uses, so the caller
                        // gets one of the two.
                        if (!isDeleveryReportTimedout) {
                            Handler deliveredTime = new Handler();
                            deliveredTime.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isDeviceBindingAborted) {
                                        requestManager.sendResponse(delieveredMessage,
                                                RequestCodes.SMS_DELIVERY_SUCCESS);
                                    }
                                }
                            }, 5000L);
                        }
                        break;
                    case Activity.RESULT_CANCELED:
                        unRegisterDeliverReciver();
                        delieveredMessage = "SMS not delivered";
                        isDelevereddBroadCastRecieved = true;
                        // A cancelled delivery fails the SEND_SMS request with UA124, and any
                        // other result code with UA125.
                        requestManager.failWithError(ErrorCodes.UA124, ErrorCodes.UA124.getErrorCode(),
                                RequestCodes.SEND_SMS);
                        break;
                    default:
                        unRegisterDeliverReciver();
                        delieveredMessage = "Unknown Error for SMS delivery receipt";
                        isDelevereddBroadCastRecieved = true;
                        requestManager.failWithError(ErrorCodes.UA125, ErrorCodes.UA125.getErrorCode(),
                                RequestCodes.SEND_SMS);
                }

            }
        };

        // Recomputes the elapsed time since StartTime and re-posts itself with no delay until
        // removeCallbacks stops it. For example, UpdateTime 75042 gives 75 seconds, then Minutes
        // 1, Seconds 15 and MilliSeconds 42, formatted as "1:15:042".
        runnable = new Runnable() {
            @Override
            public void run() {

                MillisecondTime = SystemClock.uptimeMillis() - StartTime;
                UpdateTime = TimeBuff + MillisecondTime;
                Seconds = (int) (UpdateTime / 1000);
                Minutes = Seconds / 60;
                Seconds = Seconds % 60;
                MilliSeconds = (int) (UpdateTime % 1000);
                totalTimeTaken = "" + Minutes + ":" + String.format("%02d", Seconds) + ":" + String.format(
                        "%03d", MilliSeconds);
                handler.postDelayed(this, 0);
            }
        };
    }

    /**
     * Each character is 'A' plus floor(nextFloat() * 26). nextFloat is below 1.0, so the offset is
     * 0 to 25 and only A to Z appear; for example, 0.5 gives 13, which is 'N'.
     */
    private String generateAlphaString(int length) {
        Random r = new SecureRandom();

        StringBuffer sb = new StringBuffer(length);

        // build the string
        for (int i = 0; i < length; i++) {
            // get random upper case alpha character as an int value
            int n = 'A' + (int) (r.nextFloat() * 26);

            // add it to our buffer
            sb.append((char) n);
        }
        return sb.toString();
    }

    @SuppressLint("MissingPermission")
    private String getRandomString(TelephonyManager tm) {
        UUID uuid = UUID.randomUUID();
        String id = String.valueOf(uuid);
        String replaceStringSpecialCharecter = "[\\s\\-()]";
        // Removes whitespace, hyphens and parentheses, leaving the 32 hex digits of the UUID.
        id = id.replaceAll(replaceStringSpecialCharecter, "");

        if (id != null) {
            // The token is 35 characters: 5+2+4+5+4+2+3+2+4+2+2. UUID characters at indexes 5, 11
            // and 14 are skipped.
            try {
                // parts of the UUID mixed with random letters and digits
                reqSmsText = id.substring(0, 5) + generateAlphaString(2) + getRandomNumbers(4) + id.substring(6, 11)
                        + generateAlphaString(4) + id.substring(12, 14) + getRandomNumbers(3) + generateAlphaString(2)
                        + id.substring(15, 19) + getRandomNumbers(2) + generateAlphaString(2);
            } catch (Exception e) {
                String message = e.getMessage();
            }
        }
        // The message is the caller's prefix, one space and the token. If building the token
        // threw, the previous reqSmsText is used, which prints as "null" before any token exists.
        return smsText + " " + reqSmsText;
    }

    /**
     * Passes the current UpiSdkConfig values to UpiRequestManager.initialize, in its parameter order, on every call.
     */
    final UpiRequestManager getSDKmanager() {
        return UpiRequestManager.initialize(UpiRequestManager.getAppContext(), UpiSdkConfig.mobileNumber,
                UpiSdkConfig.appId, UpiSdkConfig.bankCode, UpiSdkConfig.subscriptionId, UpiSdkConfig.appVersion,
                UpiSdkConfig.resetOnStart, UpiSdkConfig.channel, UpiSdkConfig.configurations);
    }

    /**
     * From Android 13, runtime receivers take an export flag; RECEIVER_NOT_EXPORTED keeps other
     * apps from delivering to them. Receivers are registered on each send and unregistered on each
     * outcome.
     */
    private void registerReceiverForSMS() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            UpiRequestManager.getAppContext().registerReceiver(sendBroadcastReceiver,
                    new IntentFilter(SENT), Context.RECEIVER_NOT_EXPORTED);
            UpiRequestManager.getAppContext().registerReceiver(deliveredBroadcastReceiver,
                    new IntentFilter(DELIVERED), Context.RECEIVER_NOT_EXPORTED);
        } else {
            UpiRequestManager.getAppContext().registerReceiver(sendBroadcastReceiver, new IntentFilter(SENT));
            UpiRequestManager.getAppContext().registerReceiver(deliveredBroadcastReceiver,
                    new IntentFilter(DELIVERED));
        }
    }

    /**
     * The subscription id is parsed first, so a non-numeric id throws NumberFormatException before
     * anything is sent. Without READ_PHONE_STATE the method returns without registering or
     * sending.
     */
    private void sendKeySMSForDualSim(String subscriptionId) {
        PendingIntent sentPI, deliveredPI;
        int id = Integer.parseInt(subscriptionId);
        TelephonyManager telephonyManager = (TelephonyManager) UpiRequestManager.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (ContextCompat.checkSelfPermission(UpiRequestManager.getAppContext(), "android.permission.READ_PHONE_STATE")
                != PackageManager.PERMISSION_GRANTED) return;
        smsText = getRandomString(telephonyManager);
        if (!smsText.trim().equalsIgnoreCase("")) {
            simUtils = new SIMUtils(UpiRequestManager.getAppContext());

            // From Android 12, a PendingIntent must state its mutability. Both intents use request
            // code 0 but differ in action, so they remain separate PendingIntents.
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {

                sentPI = PendingIntent.getBroadcast(UpiRequestManager.getAppContext(), 0,
                        ownPackageIntent(SENT), PendingIntent.FLAG_IMMUTABLE);
                deliveredPI = PendingIntent.getBroadcast(UpiRequestManager.getAppContext(), 0,
                        ownPackageIntent(DELIVERED), PendingIntent.FLAG_IMMUTABLE);
            } else {
                sentPI = PendingIntent.getBroadcast(UpiRequestManager.getAppContext(), 0,
                        ownPackageIntent(SENT), 0);
                deliveredPI = PendingIntent.getBroadcast(UpiRequestManager.getAppContext(), 0,
                        ownPackageIntent(DELIVERED), 0);
            }
            // Receivers are registered before sending so that no status broadcast is missed.
            registerReceiverForSMS();
            simUtils.sendSMS(smsMobileNo, smsText, sentPI, deliveredPI, id);
        }
    }

    /**
     * Follows the same steps as the dual-SIM path but sends through SmsManager, and also requires
     * SEND_SMS before sending.
     */
    @SuppressLint("HardwareIds")
    private void sendKeySMSForSingleSim() {
        PendingIntent sentPI, deliveredPI;
        TelephonyManager telephonyManager = (TelephonyManager) UpiRequestManager.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (ContextCompat.checkSelfPermission(UpiRequestManager.getAppContext(), "android.permission.READ_PHONE_STATE")
                != PackageManager.PERMISSION_GRANTED) return;
        smsText = getRandomString(telephonyManager);
        if (!smsText.trim().equalsIgnoreCase("")) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                sentPI = PendingIntent.getBroadcast(UpiRequestManager.getAppContext(), 0,
                        ownPackageIntent(SENT), PendingIntent.FLAG_IMMUTABLE);
                deliveredPI = PendingIntent.getBroadcast(UpiRequestManager.getAppContext(), 0,
                        ownPackageIntent(DELIVERED), PendingIntent.FLAG_IMMUTABLE);
            } else {
                sentPI = PendingIntent.getBroadcast(UpiRequestManager.getAppContext(), 0,
                        ownPackageIntent(SENT), 0);
                deliveredPI = PendingIntent.getBroadcast(UpiRequestManager.getAppContext(), 0,
                        ownPackageIntent(DELIVERED), 0);
            }
            registerReceiverForSMS();
            SmsManager smsManager;
            if (ContextCompat.checkSelfPermission(UpiRequestManager.getAppContext(), "android.permission.SEND_SMS")
                    != PackageManager.PERMISSION_GRANTED) return;

            // From Android 10, the message goes out through the SmsManager for
            // UpiSdkConfig.subscriptionId parsed as an int; earlier versions use the default
            // SmsManager.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                smsManager = SmsManager.getSmsManagerForSubscriptionId(Integer.parseInt(UpiSdkConfig.subscriptionId));
                smsManager.sendTextMessage(smsMobileNo, "", smsText, sentPI, deliveredPI);
            } else {
                smsManager = SmsManager.getDefault();
                smsManager.sendTextMessage(smsMobileNo, null, smsText, sentPI, deliveredPI);
            }
        }
    }

    /**
     * Scoping the intent to this app's package makes the status broadcast explicit, so only this
     * app's receivers get it.
     */
    private Intent ownPackageIntent(String action) {
        Intent intent = new Intent(action);
        intent.setPackage(UpiRequestManager.getAppContext().getPackageName());
        return intent;
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered.
     * Catching it lets every outcome path call this even when the receiver was already removed.
     */
    final void unRegisterDeliverReciver() {
        try {
            UpiRequestManager.getAppContext().unregisterReceiver(deliveredBroadcastReceiver);
        } catch (IllegalArgumentException e) {
            String message = e.getMessage();
        }
    }

    final void unRegisterSentReceiver() {
        try {
            UpiRequestManager.getAppContext().unregisterReceiver(sendBroadcastReceiver);
        } catch (IllegalArgumentException e) {
            String message2 = e.getMessage();
        }
    }

    /**
     * Arrays.asList is backed by a, so shuffling it shuffles a in place, and toArray(a) fits into
     * a; the returned array is a itself, reordered.
     */
    public Integer[] getIntArray() {
        Integer[] a = {27, 30, 5, 24, 11, 18, 21, 14, 1, 9};
        // Shuffle the array
        List<Integer> ls = Arrays.asList(a);
        Collections.shuffle(ls);
        return ls.toArray(a);
    }

    /**
     * Draws each digit from SALTCHARS with SecureRandom until length is reached; a length of 0 or
     * less gives "".
     */
    public String getRandomNumbers(int length) {
        String SALTCHARS = "1234567890";
        StringBuilder salt = new StringBuilder();
        Random rnd = new SecureRandom();
        while (salt.length() < length) { // length of the random string.
            int index = (rnd.nextInt(SALTCHARS.length()));
            salt.append(SALTCHARS.charAt(index));
        }
        return salt.toString();


    }

    public String getReqSmsText() {
        return reqSmsText;
    }

    /**
     * Uses the same in-place shuffle as getIntArray, over ten fixed symbols.
     */
    public Character[] getSpecialCharArray() {
        Character[] a = {'!', '@', '#', '$', '%', '^', '&', '*', '(', ')'};
        // Shuffle the array
        List<Character> ls = Arrays.asList(a);
        Collections.shuffle(ls);
        return ls.toArray(a);
    }

    /**
     * Stores the number and the caller's text, which later becomes the message prefix. The
     * dual-SIM path runs only when SIMUtils reports a supported version, a dual-SIM device and
     * more than one active SIM; otherwise the single-SIM path runs.
     */
    public void sendSms(String toMobileNo, String smsText) {
        this.smsMobileNo = toMobileNo;
        this.smsText = smsText;

        simUtils = new SIMUtils(UpiRequestManager.getAppContext());
        SIMUtils.getSIMSerailList(UpiRequestManager.getAppContext());
        boolean isVersion = simUtils.isVersion51orAbove();
        if (isVersion) {
            simUtils.isDualSim();
            if (simUtils.isDualSim() && simUtils.activeSIMs() > 1) {
                sendKeySMSForDualSim(UpiSdkConfig.subscriptionId);
            } else {
                sendKeySMSForSingleSim();
            }
        } else {
            sendKeySMSForSingleSim();
        }

    }

}
