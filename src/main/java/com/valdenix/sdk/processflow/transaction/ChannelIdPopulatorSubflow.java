/*
 * Fetches a channel id from the service and stores it in the static field
 * UPPSDKConstants.channelName, so code that reads that field afterwards sees the new value. The
 * chain then continues with a fixed message instead of the id.
 */
package com.valdenix.sdk.processflow.transaction;

import com.valdenix.sdk.core.UPPSDKConstants;
import com.valdenix.sdk.domain.InputChannelId;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.UppServices;
import com.valdenix.sdk.services.WebServiceStatus;

import java.util.List;

/**
 * Get channel id.
 */
public class ChannelIdPopulatorSubflow implements ProcessSubflow {

  @Override public void process(Object object, final ProcessChain chain) {
    UppServices.fetchChannelId((InputChannelId) object, new ServiceCallback<String>(String.class) {

      @Override public void onFailure(WebServiceStatus webServiceStatus, List<com.evlaza.upiint.schema.Error> errors) {
        if (errors != null && errors.size() > 0) {
          chain.reportError(errors.get(0).getErrorCode(), null);
        } else {
          chain.reportError(SDKErrorCodes.ERR00000.name(), null);
        }
      }

      @Override public void onSuccess(String result) {
        // Overwritten by each successful call, with whatever the reply holds and no null check. A
        // failure leaves the previous value in place.
        UPPSDKConstants.channelName = result;
        chain.proceed("Channel Id set successfully");

      }
    });
  }
}
