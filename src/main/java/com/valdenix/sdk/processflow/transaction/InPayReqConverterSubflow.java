/*
 * Converts an InPayRequest into a PaymentRequest with the registered converter. When a transaction
 * id is given, it is copied through setReqValTxnId. The step runs synchronously, so the chain gets
 * either the converted request or one error code before process returns.
 */
package com.valdenix.sdk.processflow.transaction;

import com.evlaza.upiint.schema.PaymentRequest;
import com.valdenix.sdk.converters.Converters;
import com.valdenix.sdk.domain.InPayRequest;
import com.valdenix.sdk.errors.ConversionException;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;

/**
 * Converts InPayRequest to PaymentRequest
 */
public class InPayReqConverterSubflow implements ProcessSubflow {

  @Override public void process(Object object, ProcessChain chain) {
    InPayRequest inpayRequest = (InPayRequest) object;
    PaymentRequest request = null;
    try {
      request = (PaymentRequest) Converters.getConverter(InPayRequest.class, PaymentRequest.class)
          .convert(inpayRequest);
      // A null txn id leaves that field as the converter set it.
      if (inpayRequest.getTxnId() != null) {
        request.setReqValTxnId(inpayRequest.getTxnId());
      }
    } catch (IllegalArgumentException ex) {
      chain.reportError(SDKErrorCodes.ERR00000.name(), null);
      return;
    } catch (ConversionException ex) {
      // A ConversionException carries its own SDK code, which is reported by name.
      chain.reportError(ex.getErrorCode().name(), null);
      return;
    }
    if (request == null) {
      chain.reportError(SDKErrorCodes.ERR00000.name(), null);
    } else {
      chain.proceed(request);
    }
  }
}
