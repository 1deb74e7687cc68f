/*
 * Builds the BeneficiaryDetails for adding a beneficiary from an InputBeneficiary, taking the user
 * id from UpiSDKContext rather than from the input.
 */
package com.valdenix.sdk.converters;

import com.evlaza.upiint.schema.BeneficiaryDetails;
import com.valdenix.sdk.core.UpiSDKContext;
import com.valdenix.sdk.domain.InputBeneficiary;
import com.valdenix.sdk.errors.ConversionException;
import com.valdenix.sdk.errors.SDKErrorCodes;

public class AddBeneficiaryConverter implements Converter<InputBeneficiary, BeneficiaryDetails> {

    @Override
    public BeneficiaryDetails convert(InputBeneficiary inputBeneficiary) throws ConversionException {

        // Null input fails with ERR00098; the name and payment address are copied below without
        // any check.
        if(inputBeneficiary==null){
            throw new ConversionException(SDKErrorCodes.ERR00098);
        }

        BeneficiaryDetails addBeneficiary=new BeneficiaryDetails();
        addBeneficiary.setUserId(UpiSDKContext.getInstance().getUserId());
        addBeneficiary.setBeneficiaryName(inputBeneficiary.getBeneficiaryName());
        addBeneficiary.setPaymentAddress(inputBeneficiary.getPaymentAddress());
        // A missing payee MCC becomes "0000", so the result always carries one.
        if(inputBeneficiary.getPayeeMcc()!=null) {
            addBeneficiary.setPayeeMcc(inputBeneficiary.getPayeeMcc());
        }
        else {
            addBeneficiary.setPayeeMcc("0000");
        }

        // Max limit stays unset when null.
        if(inputBeneficiary.getMaxLimit()!=null) {
            addBeneficiary.setMaxLimit(inputBeneficiary.getMaxLimit());
        }

        return addBeneficiary;
    }
}
