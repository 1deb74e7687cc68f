/*
 * Converts the chain's InputUpdateBeneficiary into a BeneficiaryDetails using the converter looked
 * up for that pair of classes, then passes it on. A ConversionException fails the chain with the
 * exception's error code, and a null result fails it with ERR00098.
 */
package com.valdenix.sdk.processflow.beneficiary;

import com.evlaza.upiint.schema.BeneficiaryDetails;
import com.valdenix.sdk.converters.Converters;
import com.valdenix.sdk.domain.InputUpdateBeneficiary;
import com.valdenix.sdk.errors.ConversionException;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;

public class UpdateBeneficiaryConverterSubflow implements ProcessSubflow {

	@Override
	public void execute(Object input, ProcessChain chain) {
		InputUpdateBeneficiary beneficiary = (InputUpdateBeneficiary) input;
		BeneficiaryDetails details = null;
		try {
			details = (BeneficiaryDetails) Converters.getConverter(
					InputUpdateBeneficiary.class, BeneficiaryDetails.class)
					.convert(beneficiary);
		} catch (ConversionException e) {
			chain.fail(e.getErrorCode().name(), null);
			// Returning here keeps the null check below from failing the same chain again with
			// ERR00098.
			return;
		}
		if (details == null) {
			chain.fail(SDKErrorCodes.ERR00098.name(), null);
		} else {
			chain.proceed(details);
		}

	}

}
