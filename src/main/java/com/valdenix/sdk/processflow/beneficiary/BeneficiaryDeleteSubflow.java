/*
 * Sends the BeneficiaryDetails input to the remove-beneficiary service and reports the outcome
 * through the chain. Success moves on with a fixed confirmation message and drops the service's
 * response string. Failure uses the code of the first error in the list, or ERR00022 when the
 * service returns no errors at all.
 */
package com.valdenix.sdk.processflow.beneficiary;

import com.evlaza.upiint.schema.BeneficiaryDetails;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.UppServices;
import com.valdenix.sdk.services.WebServiceStatus;

import java.util.List;

public class BeneficiaryDeleteSubflow implements ProcessSubflow {

	@Override
	public void execute(Object input, final ProcessChain chain) {
		UppServices.removeBeneficiary((BeneficiaryDetails)input, new ServiceCallback<String>(String.class) {
			
			@Override
			public void onSuccess(String response) {
				chain.proceed("Beneficiary deleted succesfully");
			}
			
			@Override
			public void onFailure(WebServiceStatus status, List<com.evlaza.upiint.schema.Error> errors) {
				if (errors != null && errors.size() > 0) {
					chain.fail(errors.get(0).getErrorCode(), null);
				} else {
					chain.fail(SDKErrorCodes.ERR00022.name(), null);
				}
			}
		});
	}

}
