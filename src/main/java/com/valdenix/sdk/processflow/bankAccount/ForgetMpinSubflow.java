package com.valdenix.sdk.processflow.bankAccount;

import com.evlaza.upiint.schema.Payer;
import com.evlaza.upiint.schema.ReqRegMobile;
import com.evlaza.upiint.schema.ResponseSetCre;
import com.evlaza.upiint.schema.SetCredential;
import com.valdenix.sdk.core.UpiSDKContext;
import com.valdenix.sdk.processflow.ProcessChain;

/**
 * Resets a forgotten MPIN: the OTP and the new MPIN captured for the registration request are
 * sent as a set-credential request, polled like a change of MPIN.
 */
public class ForgetMpinSubflow extends ChangeMpinSubflow {

    @Override
    public void process(Object input, ProcessChain chain) {
        if (input instanceof ResponseSetCre) {
            chain.proceed(input);
            return;
        }
        ReqRegMobile mobile = (ReqRegMobile) input;
        SetCredential request = new SetCredential();
        Payer payer = new Payer();
        payer.setPayerUserId(UpiSDKContext.getInstance().getUserId());
        payer.setIfsc(mobile.getIfsc());
        payer.setBankAcNumber(mobile.getAccNo());
        payer.getCreds().addAll(mobile.getCreds());
        request.setPayer(payer);
        request.setTxnId(mobile.getTxnId());
        request.setBank_name(mobile.getBank_name());
        request.setMode("FORGET_MPIN");
        request.setiStateListener(mobile.getiStateListener());
        send(request, chain);
    }
}
