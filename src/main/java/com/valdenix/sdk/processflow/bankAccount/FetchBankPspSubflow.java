/*
 * Asks the backend for the list of entries of parameter type BANK_PSP for the current SDK user,
 * then passes the returned PspBankList array to the next step of the process chain. The input
 * argument is ignored, and the user id from UpiSDKContext fills both the user and owner fields.
 * Two static flags are shared with the rest of the SDK: loading is raised and request encryption
 * is switched off before the call, and each callback restores both before it fails or proceeds the
 * chain.
 */
package com.valdenix.sdk.processflow.bankAccount;

import com.evlaza.upiint.schema.ListParm;
import com.evlaza.upiint.schema.PspBankList;
import com.evlaza.upiint.schema.UserEntityType;
import com.valdenix.sdk.controller.RequestEncrypted;
import com.valdenix.sdk.core.UpiSDKContext;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.UppServices;
import com.valdenix.sdk.services.WebServiceStatus;
import com.valdenix.sdk.utils.SDKUtils;

import java.util.List;

public class FetchBankPspSubflow implements ProcessSubflow
{
    
    @Override
    public void execute( Object input, final ProcessChain chain ) {
        ListParm listParm = new ListParm();
        listParm.setParmType( UserEntityType.BANK_PSP );
        listParm.setUserId( UpiSDKContext.getInstance().getUserId() );
        listParm.setOwnerId( UpiSDKContext.getInstance().getUserId() );
        
        SDKUtils.loading = true;
        // Encryption stays off only while this request is in flight; both callbacks set it back to
        // true before touching the chain.
        RequestEncrypted.encryptionEnabled = false;
        UppServices.fetchBank( listParm, new ServiceCallback<PspBankList[]>( PspBankList[].class )
        {
            
            @Override
            public void onFailure( WebServiceStatus status, List<com.evlaza.upiint.schema.Error> errorList ) {
                if ( errorList != null && errorList.size() > 0 ) {
                    SDKUtils.loading = false;
                    RequestEncrypted.encryptionEnabled = true;
                    chain.fail( errorList.get( 0 ).getErrorCode(), null );
                }
                else {
                    SDKUtils.loading = false;
                    RequestEncrypted.encryptionEnabled = true;
                    chain.fail( SDKErrorCodes.ERR00030.name(), null );
                }
            }
            
            @Override
            public void onSuccess( PspBankList[] data ) {
                SDKUtils.loading = false;
                RequestEncrypted.encryptionEnabled = true;
                // There is no null check here, so the array is passed on exactly as the service
                // delivered it.
                chain.proceed( data );
            }
            
        } );
    }
    
}
