package com.valdenix.sdk.converters;

import com.evlaza.upiint.schema.Payer;
import com.evlaza.upiint.schema.UPI20.ActivateInternationalEnquiry;
import com.valdenix.sdk.core.UpiSDKContext;
import com.valdenix.sdk.domain.InternationalADRequest;
import com.valdenix.sdk.errors.ConversionException;
import com.valdenix.sdk.errors.SDKErrorCodes;

public class InternationalEnquiryRequestConverter implements Converter<InternationalADRequest, ActivateInternationalEnquiry> {

    @Override
    public ActivateInternationalEnquiry convert(InternationalADRequest input) throws ConversionException {
        if (input == null || input.getAction() == null) {
            throw new ConversionException(SDKErrorCodes.ERR00098);
        }
        ActivateInternationalEnquiry enquiry = new ActivateInternationalEnquiry();
        enquiry.setAction(input.getAction());
        enquiry.setStartDate(input.getStartDate());
        enquiry.setEndDate(input.getEndDate());
        enquiry.setPayerAddress(input.getPayerAddress());
        enquiry.setBank_name(input.getBank_name());
        enquiry.setCredAllowed(input.getCredAllowed());
        enquiry.setiStateListener(input.getiStateListener());
        enquiry.setOwnerId(UpiSDKContext.getInstance().getUserId());
        Payer payer = new Payer();
        payer.setBankAcNumber(input.getBankAcNumber());
        payer.setPayerAcVpa(input.getPayerAddress());
        if (input.getPayer() != null) {
            payer.setName(input.getPayer().getName());
        }
        enquiry.setPayer(payer);
        return enquiry;
    }
}
