/*
 * Converts an InputcheckVPAAvailability into the UserValidation model that the availability
 * service expects. The result goes to the next chain step, or the chain fails with either the
 * converter's error code or ERR00098.
 */
package com.valdenix.sdk.processflow.vpa;

import com.evlaza.upiint.schema.UserValidation;
import com.valdenix.sdk.converters.Converters;
import com.valdenix.sdk.domain.InputcheckVPAAvailability;
import com.valdenix.sdk.errors.ConversionException;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;

/**
 * Convert VPA availability input into the web service model and pass it on the
 * chain.
 *
 */
public class CheckVpaAvailabilityConverterSubflow implements ProcessSubflow {

  @Override
  public void execute(Object input, ProcessChain chain) {
    InputcheckVPAAvailability availability = (InputcheckVPAAvailability) input;
    UserValidation validation;
    try {
      // The lookup pairs the exact source and target classes; the cast assumes the converter
      // returns a UserValidation.
      validation = (UserValidation) Converters.getConverter(InputcheckVPAAvailability.class, UserValidation.class)
          .convert(availability);
    } catch (ConversionException e) {
      // The return stops execution so that fail and proceed are never both called.
      chain.fail(e.getErrorCode().name(), null);
      return;
    }
    // A null result without an exception is a separate case and gets the generic ERR00098.
    if (validation == null) {
      chain.fail(SDKErrorCodes.ERR00098.name(), null);
    } else {
      chain.proceed(validation);
    }
  }
}
