package com.valdenix.sdk.processflow.bankAccount;

import com.valdenix.sdk.domain.InputDeleteBankAccount;
import com.evlaza.upiint.schema.LinkAccount;
import com.valdenix.sdk.converters.Converters;
import com.valdenix.sdk.errors.ConversionException;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;

public class DeleteBankAccConverterSubflow implements ProcessSubflow {
  @Override
  public void execute(Object input, ProcessChain chain) {
    InputDeleteBankAccount query = (InputDeleteBankAccount) input;
    LinkAccount parm;
    try {
      parm = (LinkAccount) Converters.getConverter(InputDeleteBankAccount.class, LinkAccount.class).convert(query);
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
