package com.valdenix.sdk.converters;

import com.evlaza.upiint.schema.ListParm;
import com.valdenix.sdk.core.UpiSDKContext;
import com.valdenix.sdk.domain.InListLinkAccountQuery;
import com.valdenix.sdk.errors.ConversionException;
import com.valdenix.sdk.errors.SDKErrorCodes;

public class ListBankAccConverter implements Converter<InListLinkAccountQuery, ListParm> {

    @Override
    public ListParm convert(InListLinkAccountQuery input) throws ConversionException {
        if (input == null) {
            throw new ConversionException(SDKErrorCodes.ERR00098);
        }
        ListParm listParm = new ListParm();
        listParm.setUserId(UpiSDKContext.getInstance().getUserId());
        listParm.setCustRefId(input.getCustomerRefId());
        listParm.setFetchActiveOnly(input.getFetchActiveVPAOnly());
        return listParm;
    }
}
