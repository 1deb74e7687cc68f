/*
 * Calls the device-binding registration service with the values given at construction and turns
 * its outcome into a chain step. The chain input is never read; on success it is passed on
 * unchanged, and the service response is dropped.
 */
package com.valdenix.sdk.controller;

import com.valdenix.sdk.domain.SetAadharConsentResponse;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.UppServices;
import com.valdenix.sdk.services.WebServiceStatus;

import java.util.List;

class RegisterDeviceBindingSubflow implements ProcessSubflow {

    public String  txnId, deviceId, deviceCode;

    public RegisterDeviceBindingSubflow(String txnId, String deviceId, String deviceCode) {
        this.txnId = txnId;
        this.deviceId = deviceId;
        this.deviceCode = deviceCode;
    }

    @Override
    public void process(final Object input, final ProcessChain chain) {
        // The stored fields, not the chain input, supply the request values.
        UppServices.registerCodeLong(txnId, deviceId, deviceCode, new ServiceCallback<SetAadharConsentResponse>(SetAadharConsentResponse.class) {
            @Override
            public void onFailure(WebServiceStatus status, List<com.evlaza.upiint.schema.Error> errorList) {
                // The first error's code is used; a null or empty error list falls back to
                // ERR00213.
                if (errorList!=null && errorList.size()>0) {
                    chain.fail(errorList.get(0).getErrorCode(), null);
                } else {
                    chain.fail(SDKErrorCodes.ERR00213.name(), null);
                }
            }

            @Override
            public void onSuccess(SetAadharConsentResponse returnValue) {
                // Any non-null response counts as success; a null one fails with ERR00213.
                if(returnValue!=null ) {
                    chain.proceed(input);
                } else {
                    chain.fail(SDKErrorCodes.ERR00213.name(), null);
                }
            }
        });
    }
}
