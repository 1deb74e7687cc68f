/*
 * Runs the Manage VAE request, then polls the same service until a reply carries a notification id
 * or the retry budget runs out. Success of the first call only sets retryCount from the model's
 * waiting time and starts polling, and its reply body is not read. Each poll lowers retryCount by
 * one. A reply without a notification id schedules the next poll 3000 ms later on an Android
 * Handler. The first callback and every poll share retryCount as instance state.
 */
package com.valdenix.sdk.processflow.vae;

import android.os.Handler;

import com.evlaza.upiint.schema.UPI20.InputVaeModel;
import com.evlaza.upiint.schema.UPI20.ManageVaeResponseModel;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.UppServices;
import com.valdenix.sdk.services.WebServiceStatus;
import com.valdenix.sdk.utils.CustomLogs;

import java.math.BigInteger;
import java.util.List;

/**
 * Invoke Manage Vae web service call and add input and callback handlers to
 * subflow.
 *
 */
public class ManageVaeSubflow implements ProcessSubflow {

  /**
   * Remaining poll budget: set in the first success callback and lowered at the start of each
   * poll.
   */
  private int retryCount = 0;
  private boolean responseCall;
  private boolean polling = false;

  @SuppressWarnings("unused")
  private BigInteger sequenceNumber;

  @Override
  public void execute(Object input, final ProcessChain chain) {
    CustomLogs.logMessage("ManageVae", "Manage VAe service called");
    final InputVaeModel model = (InputVaeModel) input;
    // The shown code never assigns responseCall, so the model receives false.
    model.setResponseCall(responseCall);
    UppServices.manageVae(model, new ServiceCallback<ManageVaeResponseModel[]>(ManageVaeResponseModel[].class) {
      @Override
      public void onSuccess(ManageVaeResponseModel[] response) {
        // The waiting time is read from the model that was sent, not from the reply. The cast
        // binds before the division: 15000 gives retryCount 3, and polls then run 3→2, 2→1, 1→0,
        // so there are at most three polls before ERR00095. A value of zero or less leaves
        // retryCount at its prior value, 0 on a fresh instance, which allows exactly one poll.
        long retryTime = Long.parseLong(String.valueOf(model.getWaitingTime()));
        if (retryTime > 0) {
          // one poll attempt for every 5 seconds of waiting time
          retryCount = (int) retryTime / 5000;
        }
        pollManageVae(model, chain);
      }

      @Override
      public void onFailure(WebServiceStatus status, List<com.evlaza.upiint.schema.Error> errors) {
        if (errors != null && errors.size() > 0) {
          // An error code that is present but empty is treated like a missing one and mapped to
          // ERR00095.
          if (errors.get(0).getErrorCode() != null && errors.get(0).getErrorCode().length() > 0) {
            chain.fail(errors.get(0).getErrorCode(), null);
          } else {
            chain.fail(SDKErrorCodes.ERR00095.name(), null);
          }
        } else {
          chain.fail(SDKErrorCodes.ERR00095.name(), null);
        }
      }
    });

  }

  /**
   * This method is used for polling, it will call again after some interval of
   * time if retry count has remaining.
   *
   * @param input  : Input model to be passed for web service call
   * @param chain: ProcessChain class object
   */
  private void pollManageVae(final InputVaeModel input, final ProcessChain chain) {
    CustomLogs.logMessage("ManageVaeTimer", "Manage Vae timer " + retryCount);
    // Because the counter drops before the call, the check in onSuccess sees the budget left after
    // this poll.
    retryCount--;
    UppServices.manageVae(input, new ServiceCallback<ManageVaeResponseModel[]>(ManageVaeResponseModel[].class) {
      @Override
      public void onFailure(WebServiceStatus status, List<com.evlaza.upiint.schema.Error> errors) {
        if (errors != null && errors.size() > 0) {
          if (errors.get(0).getErrorCode() != null && errors.get(0).getErrorCode().length() > 0) {
            chain.fail(errors.get(0).getErrorCode(), null);
          } else {
            chain.fail(SDKErrorCodes.ERR00095.name(), null);
          }
        } else {
          chain.fail(SDKErrorCodes.ERR00095.name(), null);
        }
      }

      @Override
      public void onSuccess(ManageVaeResponseModel[] response) {
        CustomLogs.logMessage("ManageVae Response", "ManageVae Response " + response.toString());
        // Only a non-empty array whose first element has a notification id completes the flow;
        // later elements are not checked.
        if (response.length > 0 && response[0].getNotificationId() != null) {
          chain.proceed(response);
        } else {
          if (retryCount > 0) {
            // new Handler() binds to the current thread's Looper, so this callback must run on a
            // thread that has one.
            new Handler().postDelayed(new Runnable() {
              @Override
              public void run() {
                pollManageVae(input, chain);
              }
            }, 3000);
          } else {
            // The budget is spent without any notification id, so the flow ends with ERR00095.
            chain.fail(SDKErrorCodes.ERR00095.name(), null);
          }
        }
      }
    });
  }
}
