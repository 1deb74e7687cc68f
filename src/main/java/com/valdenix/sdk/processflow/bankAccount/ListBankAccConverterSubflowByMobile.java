/*
 * Converts a mobile-number link-account query into a ListParm and passes it on, failing with the
 * converter's error code or with ERR00098 on a null result. aebaEnabled is static and set by the
 * constructor, so creating any instance changes it for all instances.
 */
package com.valdenix.sdk.processflow.bankAccount;

import com.evlaza.upiint.schema.ListParm;
import com.valdenix.sdk.converters.Converters;
import com.valdenix.sdk.domain.InListLinkAccountQueryByMobile;
import com.valdenix.sdk.errors.ConversionException;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;

public class ListBankAccConverterSubflowByMobile implements ProcessSubflow{

    /**
     * Overwritten on every process call before conversion, so it keeps the query even when
     * conversion then fails.
     */
    public static InListLinkAccountQueryByMobile lastQuery;
    public static String lastText;
    public static boolean aebaEnabled;
    public ListBankAccConverterSubflowByMobile(boolean isEnabled) {
        aebaEnabled = isEnabled;
    }


    @Override
    public void process(Object object, final ProcessChain chain) {
        InListLinkAccountQueryByMobile inListLinkAccountQuery = (InListLinkAccountQueryByMobile) object;


        lastQuery = inListLinkAccountQuery;

        ListParm listParm = null;
        try {
            listParm = Converters.getConverter(InListLinkAccountQueryByMobile.class, ListParm.class).convert(inListLinkAccountQuery);
            // Only a non-null result is flagged; a null one falls through to ERR00098 below.
            if(aebaEnabled && listParm != null){
                listParm.setAeba("Y");
            }
        } catch (ConversionException ce) {
            chain.fail(ce.getErrorCode().name(),null);
            return;
        }
        if (listParm == null) {
            chain.fail(SDKErrorCodes.ERR00098.name(),null);
        } else {
            chain.proceed(listParm);
        }
    }
}
