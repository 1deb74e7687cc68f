package com.valdenix.sdk.converters;

import com.evlaza.upiint.schema.ListParm;
import com.valdenix.sdk.core.UpiSDKContext;
import com.valdenix.sdk.domain.InListVPAQuery;
import com.valdenix.sdk.errors.ConversionException;
import com.valdenix.sdk.errors.SDKErrorCodes;

public class VpaListQueryConverter implements Converter<InListVPAQuery, ListParm> {

    @Override
    public ListParm convert(InListVPAQuery input) throws ConversionException {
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
