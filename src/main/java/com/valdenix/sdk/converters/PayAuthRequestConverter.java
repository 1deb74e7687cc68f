package com.valdenix.sdk.converters;

import com.evlaza.upiint.schema.AuthStatusType;
import com.evlaza.upiint.schema.PaymentAuthRequest;
import com.valdenix.sdk.core.UpiSDKContext;
import com.valdenix.sdk.domain.InPaymentAuthorization;
import com.valdenix.sdk.errors.ConversionException;
import com.valdenix.sdk.errors.SDKErrorCodes;

/**
 * The payer's answer to a pending collect request: accepted (with the credentials still to be
 * captured) or declined.
 */
public class PayAuthRequestConverter implements Converter<InPaymentAuthorization, PaymentAuthRequest> {

    @Override
    public PaymentAuthRequest convert(InPaymentAuthorization input) throws ConversionException {
        if (input == null || input.getTxnId() == null) {
            throw new ConversionException(SDKErrorCodes.ERR00098);
        }
        PaymentAuthRequest request = new PaymentAuthRequest();
        request.setTxnId(input.getTxnId());
        request.setAuthStatus(input.isAuthorized() ? AuthStatusType.ACCEPTED : AuthStatusType.DECLINED);
        request.setCredAllowed(input.getCredAllowed());
        request.setiStateListener(input.getiStateListener());
        request.setOwnerId(UpiSDKContext.getInstance().getUserId());
        request.setAccountNickName(input.getAccountNickName());
        request.setPaymentAddress(input.getPaymentAddress());
        request.setSpam(input.isSpam());
        return request;
    }
}
