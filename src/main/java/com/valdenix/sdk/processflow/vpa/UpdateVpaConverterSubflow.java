/*
 * Turns an InputUpdateVPA into the Vpa service model with the registered converter. The result is
 * handed to the next chain step, or the chain fails with an error code.
 */
package com.valdenix.sdk.processflow.vpa;

import com.evlaza.upiint.schema.Vpa;
import com.valdenix.sdk.converters.Converters;
import com.valdenix.sdk.domain.InputUpdateVPA;
import com.valdenix.sdk.errors.ConversionException;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;

/**
 * Convert update VPA input into the web service model and pass it on the chain.
 *
 */
public class UpdateVpaConverterSubflow implements ProcessSubflow {

  @Override
  public void execute(Object input, ProcessChain chain) {
    InputUpdateVPA inputVpa = (InputUpdateVPA) input;
    Vpa vpa;
    try {
      // A ConversionException carries its own error code, which ends the chain before the null
      // check is reached.
      vpa = (Vpa) Converters.getConverter(InputUpdateVPA.class, Vpa.class).convert(inputVpa);
    } catch (ConversionException e) {
      chain.fail(e.getErrorCode().name(), null);
      return;
    }
    // A null result without an exception gets the generic ERR00098.
    if (vpa == null) {
      chain.fail(SDKErrorCodes.ERR00098.name(), null);
    } else {
      chain.proceed(vpa);
    }
  }
}
