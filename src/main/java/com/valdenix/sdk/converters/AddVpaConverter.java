/*
 * Validates an InputAddVPA and turns it into the Vpa request for adding a VPA, owned by the user
 * id held in UpiSDKContext.
 */
package com.valdenix.sdk.converters;

import com.evlaza.upiint.schema.Vpa;
import com.valdenix.sdk.core.UpiSDKContext;
import com.valdenix.sdk.domain.InputAddVPA;
import com.valdenix.sdk.errors.ConversionException;
import com.valdenix.sdk.errors.SDKErrorCodes;

import java.math.BigInteger;

public class AddVpaConverter implements Converter<InputAddVPA, Vpa> {


    @Override
    public Vpa convert(InputAddVPA input) throws ConversionException {

        if(input==null){

            throw new ConversionException(SDKErrorCodes.ERR00098);
        }

        if(input.getUserVPA()==null){

            throw new ConversionException(SDKErrorCodes.ERR00023);
        }

        if(input.getMaxLimit()==null){

            throw new ConversionException(SDKErrorCodes.ERR00105);
        }

        // Selective-payee mode requires a payee list; e.g. the flag true with null payees gives
        // ERR00106, while the flag false skips the list entirely.
        if(input.getIsForSelectivePayee()&&input.getSelectivePayees()==null){

            throw new ConversionException(SDKErrorCodes.ERR00106);
        }



        Vpa vpa=new Vpa();

        vpa.setOwnerId(UpiSDKContext.getInstance().getUserId());
        vpa.setVpa(input.getUserVPA());
        vpa.setValidUpto(input.getValidUpto());
        vpa.setMaxLimit(input.getMaxLimit());
        vpa.setIsOneTime(input.isOneTimeUse());
        vpa.setSelectivePayee(input.getIsForSelectivePayee());
        vpa.setPayAccId(input.getPaymentAccountID());
        vpa.setCollectAccId(input.getCollectAccountID());
        // A null or empty rule id leaves the field unset; otherwise the string is parsed as a
        // BigInteger, so non-numeric text such as "12a" throws NumberFormatException rather than a
        // ConversionException.
        if(input.getAcctLinkRuleId()!=null&&input.getAcctLinkRuleId().length()>0) {
            vpa.setAcctLinkRuleId(new BigInteger(input.getAcctLinkRuleId()));
        }
        // Payees are appended to the list the Vpa returns, and only in selective-payee mode.
        if(input.getIsForSelectivePayee()) {
            vpa.getPayees().addAll(input.getSelectivePayees());
        }

        return vpa;
    }
}
