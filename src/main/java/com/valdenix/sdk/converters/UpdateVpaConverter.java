package com.valdenix.sdk.converters;

import com.evlaza.upiint.schema.Vpa;
import com.valdenix.sdk.core.UpiSDKContext;
import com.valdenix.sdk.domain.InputUpdateVPA;
import com.valdenix.sdk.errors.ConversionException;
import com.valdenix.sdk.errors.SDKErrorCodes;

import java.math.BigInteger;

/**
 * The same checks and fields as AddVpaConverter, plus the id of the VPA to change.
 */
public class UpdateVpaConverter implements Converter<InputUpdateVPA, Vpa> {

    @Override
    public Vpa convert(InputUpdateVPA input) throws ConversionException {
        if (input == null) {
            throw new ConversionException(SDKErrorCodes.ERR00098);
        }
        if (input.getUserVPA() == null) {
            throw new ConversionException(SDKErrorCodes.ERR00023);
        }
        if (input.getMaxLimit() == null) {
            throw new ConversionException(SDKErrorCodes.ERR00105);
        }
        if (input.isForSelectivePayee() && input.getSelectivePayees() == null) {
            throw new ConversionException(SDKErrorCodes.ERR00106);
        }
        Vpa vpa = new Vpa();
        vpa.setOwnerId(UpiSDKContext.getInstance().getUserId());
        vpa.setVpaId(input.getVPAID());
        vpa.setVpa(input.getUserVPA());
        vpa.setValidUpto(input.getValidUpto());
        vpa.setMaxLimit(input.getMaxLimit());
        vpa.setIsOneTime(input.isIsOneTimeUse());
        vpa.setSelectivePayee(input.isForSelectivePayee());
        vpa.setPayAccId(input.getPaymentAccountID());
        vpa.setCollectAccId(input.getCollectAccountID());
        if (input.getAcctLinkRuleId() != null && input.getAcctLinkRuleId().length() > 0) {
            vpa.setAcctLinkRuleId(new BigInteger(input.getAcctLinkRuleId()));
        }
        if (input.isForSelectivePayee()) {
            vpa.getPayees().addAll(input.getSelectivePayees());
        }
        return vpa;
    }
}
