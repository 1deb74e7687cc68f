package com.valdenix.sdk.converters;

import com.evlaza.upiint.schema.UserValidation;
import com.evlaza.upiint.schema.ValidationType;
import com.valdenix.sdk.errors.ConversionException;
import com.valdenix.sdk.errors.SDKErrorCodes;

/**
 * The VPA whose availability is asked for.
 */
public class UserValidationConverter implements Converter<com.valdenix.sdk.domain.InputcheckVPAAvailability, UserValidation> {

    @Override
    public UserValidation convert(com.valdenix.sdk.domain.InputcheckVPAAvailability input) throws ConversionException {
        if (input == null) {
            throw new ConversionException(SDKErrorCodes.ERR00098);
        }
        if (input.getUserVPA() == null || input.getUserVPA().length() == 0) {
            throw new ConversionException(SDKErrorCodes.ERR00023);
        }
        UserValidation validation = new UserValidation();
        validation.setUserVPA(input.getUserVPA());
        validation.setUserId(input.getCustomerRefId());
        validation.setValType(ValidationType.UNIQUE_VPA);
        return validation;
    }
}
