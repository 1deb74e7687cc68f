/*
 * Turns a ReqRegMobile into a RequestOtp with operation REGMOB. A Payer carries the context's user
 * id, the IFSC and the account number, while the account, card digits, expiry and transaction id
 * are copied onto the request itself. On success the original ReqRegMobile, not the OTP reply,
 * goes on down the chain, so the next step gets the same details.
 */
package com.valdenix.sdk.processflow.initialization;

import com.evlaza.upiint.schema.Payer;
import com.evlaza.upiint.schema.ReqRegMobile;
import com.evlaza.upiint.schema.RequestOtp;
import com.evlaza.upiint.schema.RespRegMobile;
import com.valdenix.sdk.core.UpiSDKContext;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.UppServices;
import com.valdenix.sdk.services.WebServiceStatus;

import java.util.List;

/**
 * Asks the bank to send the OTP that mobile banking registration (or a PIN reset) needs, for the
 * account and card of the request, under the request's transaction id.
 */
public class RequestOtpSubflow implements ProcessSubflow {

    @Override
    public void process(final Object input, final ProcessChain chain) {
        final ReqRegMobile mobile = (ReqRegMobile) input;
        RequestOtp request = new RequestOtp();
        Payer payer = new Payer();
        payer.setPayerUserId(UpiSDKContext.getInstance().getUserId());
        payer.setIfsc(mobile.getIfsc());
        payer.setBankAcNumber(mobile.getAccNo());
        request.setPayer(payer);
        request.setAccNo(mobile.getAccNo());
        request.setCardDigit(mobile.getCardDigit());
        request.setExpDate(mobile.getExpDate());
        // The ReqRegMobile's transaction id is sent as the payment transaction id.
        request.setPaymentTxnId(mobile.getTxnId());
        request.setOperation("REGMOB");
        UppServices.requestOtp(request, new ServiceCallback<RespRegMobile>(RespRegMobile.class) {
            @Override
            public void onSuccess(RespRegMobile response) {
                // The RespRegMobile reply is not read; only a successful call matters.
                chain.proceed(mobile);
            }

            @Override
            public void onFailure(WebServiceStatus status, List<com.evlaza.upiint.schema.Error> errors) {
                // When the server gives no error codes, ERR00097 is reported.
                chain.fail(errors != null && !errors.isEmpty() ? errors.get(0).getErrorCode() : SDKErrorCodes.ERR00097.name(), null);
            }
        });
    }
}
