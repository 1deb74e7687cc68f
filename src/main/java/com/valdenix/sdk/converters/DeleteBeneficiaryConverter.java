package com.valdenix.sdk.converters;

import com.evlaza.upiint.schema.BeneficiaryDetails;
import com.valdenix.sdk.core.UpiSDKContext;
import com.valdenix.sdk.domain.InputDeleteBeneficiary;
import com.valdenix.sdk.errors.ConversionException;
import com.valdenix.sdk.errors.SDKErrorCodes;

public class DeleteBeneficiaryConverter implements Converter<InputDeleteBeneficiary, BeneficiaryDetails> {

    @Override
    public BeneficiaryDetails convert(InputDeleteBeneficiary input) throws ConversionException {
        if (input == null || input.getBeneficiaryId() == null) {
            throw new ConversionException(SDKErrorCodes.ERR00098);
        }
        BeneficiaryDetails details = new BeneficiaryDetails();
        details.setUserId(UpiSDKContext.getInstance().getUserId());
        details.setBeneficiaryId(input.getBeneficiaryId());
        return details;
    }
}
