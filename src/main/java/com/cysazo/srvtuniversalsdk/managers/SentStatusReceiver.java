/*
 * Handles the sent-status broadcast for the SMS sent by SMSInvoker, reading and writing that
 * invoker's state. On success it reports SMS_SENT_SUCCESS, starts the invoker's stopwatch and
 * schedules a DeliveryTimeoutWatcher after waitForDeleveredBroadcast milliseconds. On an error
 * code it unregisters both receivers and reports a failure, through either the session listener or
 * failWithError.
 */
package com.cysazo.srvtuniversalsdk.managers;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.os.Handler;
import android.telephony.SmsManager;

import com.cysazo.upisdk.ErrorCodes.ErrorCodes;
import com.cysazo.upisdk.ErrorCodes.RequestCodes;

public class SentStatusReceiver extends BroadcastReceiver {

    public final SMSInvoker smsInvoker;

    public SentStatusReceiver(SMSInvoker smsInvoker) {
        this.smsInvoker = smsInvoker;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // getSDKmanager calls UpiRequestManager.initialize with the current UpiSdkConfig values on
        // every broadcast.
        UpiRequestManager requestManager = smsInvoker.getSDKmanager();
        int resultCode = getResultCode();
        switch (resultCode) {
            case Activity.RESULT_OK:
                // Only the sent receiver is removed, because the delivered receiver must stay
                // registered for the delivery report.
                smsInvoker.unRegisterSentReceiver();
                smsInvoker.sentMessage = "SMS sent";
                requestManager.sendResponse("SMS SENT", RequestCodes.SMS_SENT_SUCCESS);
                smsInvoker.handleTimer = new Handler();
                // StartTime is the base the stopwatch subtracts from uptimeMillis, so it is set
                // just before the runnable is first posted.
                smsInvoker.StartTime = SystemClock.uptimeMillis();
                smsInvoker.handler.postDelayed(smsInvoker.runnable, 0);
                smsInvoker.handler.postDelayed(new DeliveryTimeoutWatcher(this, requestManager),
                        smsInvoker.waitForDeleveredBroadcast);
                break;
            case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                smsInvoker.unRegisterSentReceiver();
                smsInvoker.unRegisterDeliverReciver();
                // Generic-failure, no-service and unknown codes go to sendSMSListener, which must
                // be non-null by then; radio-off and null-PDU codes go to failWithError.
                smsInvoker.sendSMSListener.onSmsSendFailed(ErrorCodes.UA119);
                break;
            case SmsManager.RESULT_ERROR_RADIO_OFF:
                smsInvoker.unRegisterSentReceiver();
                smsInvoker.unRegisterDeliverReciver();
                requestManager.failWithError(ErrorCodes.UA122, ErrorCodes.UA122.getErrorCode(),
                        RequestCodes.SEND_SMS);
                break;
            case SmsManager.RESULT_ERROR_NULL_PDU:
                smsInvoker.unRegisterSentReceiver();
                smsInvoker.unRegisterDeliverReciver();
                requestManager.failWithError(ErrorCodes.UA121, ErrorCodes.UA121.getErrorCode(),
                        RequestCodes.SEND_SMS);
                break;
            case SmsManager.RESULT_ERROR_NO_SERVICE:
                smsInvoker.unRegisterSentReceiver();
                smsInvoker.unRegisterDeliverReciver();
                smsInvoker.sendSMSListener.onSmsSendFailed(ErrorCodes.UA120);
                break;
            default:
                smsInvoker.unRegisterSentReceiver();
                smsInvoker.unRegisterDeliverReciver();
                smsInvoker.sendSMSListener.onSmsSendFailed(ErrorCodes.UA123);
                break;
        }
    }
}
