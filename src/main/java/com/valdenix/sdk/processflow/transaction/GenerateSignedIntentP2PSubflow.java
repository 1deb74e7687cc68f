/*
 * Requests a signed payload for a person-to-person (P2P) payment and passes the Base64-decoded
 * UTF-8 text to the next chain step. Every failure path here reports ERR00210. That covers a
 * failed call with no error list, a null reply, any of three known message strings, and text that
 * cannot be decoded. Only a server-supplied error code from the list can differ.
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
 * signed request for p2p transactions
 */
public class GenerateSignedIntentP2PSubflow implements ProcessSubflow {

  @Override public void process(Object object, final ProcessChain chain) {
    UppServices.getP2PSigned((RequestInputGenerateSignedQR) object,
        new ServiceCallback<String>(String.class) {

          @Override public void onFailure(WebServiceStatus webServiceStatus, List<com.evlaza.upiint.schema.Error> errors) {
            if (errors != null && errors.size() > 0) {
              chain.reportError(errors.get(0).getErrorCode(), null);
            } else {
              chain.reportError(SDKErrorCodes.ERR00210.name(), null);
            }
          }

          @Override public void onSuccess(String result) {

            if (result != null) {
              if (result.equalsIgnoreCase("Request can not be null")) {
                chain.reportError(SDKErrorCodes.ERR00210.name(), null);
              } else if (result.equalsIgnoreCase("Private key not found.unable to do signing.")) {
                chain.reportError(SDKErrorCodes.ERR00210.name(), null);
              } else if (result.equalsIgnoreCase("Got exception for invalid key")) {
                chain.reportError(SDKErrorCodes.ERR00210.name(), null);
              } else {

                byte[] data;
                try {
                  // Literal backslash-u003d sequences are stripped before decoding; malformed
                  // Base64 raises IllegalArgumentException, which becomes ERR00210.
                  data = Base64.decode(result.replace("\\u003d", ""), Base64.DEFAULT);
                } catch (IllegalArgumentException e) {
                  chain.reportError(SDKErrorCodes.ERR00210.name(), null);
                  return;
                }
                String text = "";
                try {
                  text = new String(data, "UTF-8");
                  // proceed sits inside the try, so it runs only when the bytes were turned into
                  // text.
                  chain.proceed(text);
                } catch (UnsupportedEncodingException e) {
                  chain.reportError(SDKErrorCodes.ERR00210.name(), null);
                }

              }
            } else {
              chain.reportError(SDKErrorCodes.ERR00210.name(), null);
            }
          }
        });

  }
}
