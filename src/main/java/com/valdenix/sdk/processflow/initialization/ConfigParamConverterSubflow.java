/*
 * Converts an InputConfigParam into the ConfigElement the config fetch expects, using the
 * Converters pair for those two classes, and passes the result down the chain. A conversion error
 * or a null result ends the chain with an error code.
 */
package com.valdenix.sdk.processflow.initialization;

import com.valdenix.sdk.domain.InputConfigParam;
import com.evlaza.upiint.schema.ConfigElement;
import com.valdenix.sdk.converters.Converters;
import com.valdenix.sdk.errors.ConversionException;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;

public class ConfigParamConverterSubflow implements ProcessSubflow {
  @Override
  public void execute(Object input, ProcessChain chain) {
    InputConfigParam query = (InputConfigParam) input;
    ConfigElement parm;
    try {
      parm = (ConfigElement) Converters.getConverter(InputConfigParam.class, ConfigElement.class).convert(query);
    } catch (ConversionException e) {
      chain.fail(e.getErrorCode().name(), null);
      return;
    }
    if (parm == null) {
      chain.fail(SDKErrorCodes.ERR00098.name(), null);
    } else {
      chain.proceed(parm);
    }
  }
}
