package com.valdenix.sdk.processflow.beneficiary;

import com.evlaza.upiint.schema.BeneficiaryDetails;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.UppServices;
import com.valdenix.sdk.services.WebServiceStatus;

import java.util.List;

/**
 * Asks the service for the beneficiaries matching the BeneficiaryDetails query and passes the
 * returned array straight down the chain; the callback is built with BeneficiaryDetails[].class as
 * its response type. On failure the first error's code is reported, and an empty or null error
 * list gives ERR00000 rather than the ERR00022 used by the add, update and delete subflows.
 */
public class BeneficiaryListingSubflow implements ProcessSubflow {

	@Override
	public void execute(Object input, final ProcessChain chain) {
		UppServices.listBeneficiaries((BeneficiaryDetails)input, new ServiceCallback<BeneficiaryDetails[]>(BeneficiaryDetails[].class) {
			
			@Override
			public void onSuccess(BeneficiaryDetails[] response) {
				chain.proceed(response);
			}
			
			@Override
			public void onFailure(WebServiceStatus status, List<com.evlaza.upiint.schema.Error> errors) {
				if (errors != null && errors.size() > 0) {
					chain.fail(errors.get(0).getErrorCode(), null);
				} else {
					chain.fail(SDKErrorCodes.ERR00000.name(), null);
				}
			}
		});
		
	}

}
