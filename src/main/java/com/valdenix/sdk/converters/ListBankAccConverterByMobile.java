package com.valdenix.sdk.converters;

import com.evlaza.upiint.schema.ListParm;
import com.valdenix.sdk.core.UpiSDKContext;
import com.valdenix.sdk.domain.InListLinkAccountQueryByMobile;
import com.valdenix.sdk.errors.ConversionException;
import com.valdenix.sdk.errors.SDKErrorCodes;

/**
 * Accounts held at a bank (IFSC) under a mobile number.
 */
public class ListBankAccConverterByMobile implements Converter<InListLinkAccountQueryByMobile, ListParm> {

    @Override
    public ListParm convert(InListLinkAccountQueryByMobile input) throws ConversionException {
        if (input == null || input.getIfsc() == null) {
            throw new ConversionException(SDKErrorCodes.ERR00098);
        }
        ListParm listParm = new ListParm();
        listParm.setUserId(UpiSDKContext.getInstance().getUserId());
        listParm.setIfsc(input.getIfsc());
        listParm.setReferanceId(input.getMobile_number());
        return listParm;
    }
}
