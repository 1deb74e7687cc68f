/*
 * Requests a signed QR payload for a merchant (P2M) payment and turns the service's Base64 reply
 * into plain text for the next chain step. Three known message strings are mapped to error codes
 * even though they arrive through onSuccess. Any other reply is decoded as Base64 and then as
 * UTF-8. The chain proceeds only when that decoding succeeds.
 */
package com.valdenix.sdk.processflow.transaction;

import android.util.Base64;

import com.evlaza.upiint.schema.UPI20.RequestInputGenerateSignedQR;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.UppServices;
import com.valdenix.sdk.services.WebServiceStatus;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * generate signed QR for P2M Transaction
 */
public class GenerateSignedIntentP2MSubflow implements ProcessSubflow {

  @Override public void process(Object object, final ProcessChain chain) {

    UppServices.getP2MSigned((RequestInputGenerateSignedQR) object,
        new ServiceCallback<String>(String.class) {

          @Override public void onFailure(WebServiceStatus webServiceStatus, List<com.evlaza.upiint.schema.Error> errors) {
            if (errors != null && errors.size() > 0) {
              chain.reportError(errors.get(0).getErrorCode(), null);
            } else {
              chain.reportError(SDKErrorCodes.ERR00211.name(), null);
            }
          }

          @Override public void onSuccess(String result) {

            if (result != null) {
              // The comparison ignores case but needs the whole text to match, so a message with
              // extra words would go on to Base64 decoding.
              if (result.equalsIgnoreCase("Request can not be null")) {
                chain.reportError(SDKErrorCodes.ERR00211.name(), null);
              } else if (result.equalsIgnoreCase("No private key found against merchant vpa.")) {
                chain.reportError(SDKErrorCodes.ERR00211.name(), null);
              } else if (result.equalsIgnoreCase("Got exception for invalid key")) {
                chain.reportError(SDKErrorCodes.ERR00210.name(), null);
              } else {

                byte[] data;
                try {
                  // Every literal backslash-u003d sequence in the reply is removed before
                  // decoding. Base64.decode throws IllegalArgumentException on malformed input,
                  // which is caught below.
                  data = Base64.decode(result.replace("\\u003d", ""), Base64.DEFAULT);
                } catch (IllegalArgumentException e) {
                  chain.reportError(SDKErrorCodes.ERR00210.name(), null);
                  // Returning here keeps the chain from getting both an error and a proceed.
                  return;
                }
                String text = "";
                try {
                  text = new String(data, "UTF-8");
                  chain.proceed(text);
                } catch (UnsupportedEncodingException e) {
                  chain.reportError(SDKErrorCodes.ERR00210.name(), null);
                }

              }
            } else {
              chain.reportError(SDKErrorCodes.ERR00211.name(), null);
            }
          }
        });
  }
}
