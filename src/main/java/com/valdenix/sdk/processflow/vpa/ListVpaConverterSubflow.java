/*
 * Converts an InListVPAQuery into the ListParm model that the list service takes. The result goes
 * on the chain, or the chain fails with the converter's code or ERR00098.
 */
package com.valdenix.sdk.processflow.vpa;

import com.evlaza.upiint.schema.ListParm;
import com.valdenix.sdk.converters.Converters;
import com.valdenix.sdk.domain.InListVPAQuery;
import com.valdenix.sdk.errors.ConversionException;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;

/**
 * Convert list VPA query into the web service model and pass it on the chain.
 *
 */
public class ListVpaConverterSubflow implements ProcessSubflow {

  @Override
  public void execute(Object input, ProcessChain chain) {
    InListVPAQuery query = (InListVPAQuery) input;
    ListParm parm;
    try {
      // The converter is chosen by the pair InListVPAQuery to ListParm; a failure inside it
      // surfaces as ConversionException.
      parm = (ListParm) Converters.getConverter(InListVPAQuery.class, ListParm.class).convert(query);
    } catch (ConversionException e) {
      chain.fail(e.getErrorCode().name(), null);
      parm = null;
      return;
    }
    // A converter that returns null rather than throwing is reported as ERR00098.
    if (parm == null) {
      chain.fail(SDKErrorCodes.ERR00098.name(), null);
    } else {
      chain.proceed(parm);
    }
  }
}
