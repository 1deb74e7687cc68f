package com.valdenix.sdk.converters;

import com.evlaza.upiint.schema.BeneficiaryDetails;
import com.valdenix.sdk.core.UpiSDKContext;
import com.valdenix.sdk.domain.InListAddedBeneficiaryQuery;
import com.valdenix.sdk.errors.ConversionException;
import com.valdenix.sdk.errors.SDKErrorCodes;

/**
 * The beneficiaries of the logged-in user.
 */
public class ListBeneficiaryConverter implements Converter<InListAddedBeneficiaryQuery, BeneficiaryDetails> {

    @Override
    public BeneficiaryDetails convert(InListAddedBeneficiaryQuery input) throws ConversionException {
        if (input == null) {
            throw new ConversionException(SDKErrorCodes.ERR00098);
        }
        BeneficiaryDetails details = new BeneficiaryDetails();
        details.setUserId(UpiSDKContext.getInstance().getUserId());
        return details;
    }
}
