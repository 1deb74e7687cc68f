/*
 * Validates an InputAddBankAccount and builds the LinkAccount used to link a bank account,
 * stamping it with the user id held in UpiSDKContext. A missing required text field ends the
 * conversion with a ConversionException whose error code names the field that failed.
 */
package com.valdenix.sdk.converters;

import android.text.TextUtils;

import com.evlaza.upiint.schema.LinkAccount;
import com.valdenix.sdk.core.UpiSDKContext;
import com.valdenix.sdk.domain.InputAddBankAccount;
import com.valdenix.sdk.errors.ConversionException;
import com.valdenix.sdk.errors.SDKErrorCodes;

/**
 * <b>Description : </b>Converts from class {@link InputAddBankAccount} to class {@link LinkAccount}.
 * Nick name, bank account number and IFSC are mandatory.
 */

public class AddBankAccConverter implements Converter<InputAddBankAccount, LinkAccount> {


    @Override
    public LinkAccount convert(InputAddBankAccount input) throws ConversionException {

        // Checked first so the getters below never run on null; a null input maps to ERR00098.
        if(input==null){

            throw new ConversionException(SDKErrorCodes.ERR00098);
        }
        // TextUtils.isEmpty treats both null and "" as missing, and the checks stop at the first
        // failure in the order nick name, account number, IFSC; e.g. a blank nick name and a blank
        // IFSC together report only ERR00102.
        if(TextUtils.isEmpty(input.getNickName())){

            throw new ConversionException(SDKErrorCodes.ERR00102);
        }
        if(TextUtils.isEmpty(input.getBankAcNumber())){

            throw new ConversionException(SDKErrorCodes.ERR00095);
        }
        if(TextUtils.isEmpty(input.getIfsc())){

            throw new ConversionException(SDKErrorCodes.ERR00104);
        }
        LinkAccount linkAccount=new LinkAccount();
        // The user id comes from the shared context, not the input, so the result carries whatever
        // id the context holds at call time.
        linkAccount.setUserId(UpiSDKContext.getInstance().getUserId());
        linkAccount.setNickName(input.getNickName());
        linkAccount.setBankAcnumber(input.getBankAcNumber());
        linkAccount.setIfsc(input.getIfsc());
        linkAccount.setMeba(input.isMeba());

        // Optional fields are copied only when set, so null ones leave the LinkAccount's own
        // defaults in place.
        if(input.getAccType()!=null) {
            linkAccount.setAccType(input.getAccType());
        }
        if(input.getAccetptedCred()!=null) {
            linkAccount.setAccetptedCred(input.getAccetptedCred());
        }
        if(input.getCredDataType()!=null) {
            linkAccount.setCredDataType(input.getCredDataType());
        }
        if(input.getCredLength()!=null) {
            linkAccount.setCredLength(input.getCredLength());
        }
        if(input.getAtmCredDataType()!=null) {
            linkAccount.setAtmCredDataType(input.getAtmCredDataType());
        }
        if(input.getAtmCredLength()!=null) {
            linkAccount.setAtmCredLength(input.getAtmCredLength());
        }

        if(input.getOtpCredDataType()!=null) {
            linkAccount.setOtpCredDataType(input.getOtpCredDataType());
        }

        if(Integer.toString(input.getOtpCredLength())!=null) {
            linkAccount.setOtpCredLength(input.getOtpCredLength());
        }

        return linkAccount;
    }
}
