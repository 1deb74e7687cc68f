package com.valdenix.sdk.converters;

import com.evlaza.upiint.schema.Vpa;
import com.valdenix.sdk.core.UpiSDKContext;
import com.valdenix.sdk.domain.InputDeleteVPA;
import com.valdenix.sdk.errors.ConversionException;
import com.valdenix.sdk.errors.SDKErrorCodes;

public class DeleteVpaConverter implements Converter<InputDeleteVPA, Vpa> {

    @Override
    public Vpa convert(InputDeleteVPA input) throws ConversionException {
        if (input == null) {
            throw new ConversionException(SDKErrorCodes.ERR00098);
        }
        if (input.getVpa() == null) {
            throw new ConversionException(SDKErrorCodes.ERR00023);
        }
        Vpa vpa = new Vpa();
        vpa.setOwnerId(UpiSDKContext.getInstance().getUserId());
        vpa.setVpa(input.getVpa());
        vpa.setVpaId(input.getVPAID());
        return vpa;
    }
}
