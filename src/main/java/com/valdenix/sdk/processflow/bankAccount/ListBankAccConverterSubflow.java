/*
 * Converts a link-account list query into a ListParm with the converter registered for that pair
 * of types and passes the result on. A ConversionException ends the chain with the exception's own
 * error code, and a null result ends it with ERR00098.
 */
package com.valdenix.sdk.processflow.bankAccount;

import com.evlaza.upiint.schema.ListParm;
import com.valdenix.sdk.converters.Converters;
import com.valdenix.sdk.domain.InListLinkAccountQuery;
import com.valdenix.sdk.errors.ConversionException;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;

/**
 * Subflow converting an {@link InListLinkAccountQuery} object into a {@link ListParm} object.
 */
public class ListBankAccConverterSubflow implements ProcessSubflow {
    
    @Override
    public void process(Object object, final ProcessChain chain) {
        InListLinkAccountQuery inListLinkAccountQuery = (InListLinkAccountQuery) object;
        
        ListParm listParm = null;
        
        try {
            listParm = Converters.getConverter(InListLinkAccountQuery.class, ListParm.class).convert(inListLinkAccountQuery);
        } catch (ConversionException ce) {
            chain.fail(ce.getErrorCode().name(), null);
            // Returning here keeps the null check below from making a second call on a chain that
            // has already failed.
            return;
        }        
        if(listParm==null){
            chain.fail(SDKErrorCodes.ERR00098.name(), null);
        }        
        else{            
            chain.proceed(listParm);
        }
    }
}
