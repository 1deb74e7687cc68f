package com.valdenix.sdk.converters;

import com.evlaza.upiint.schema.Payee;
import com.evlaza.upiint.schema.Payer;
import com.evlaza.upiint.schema.PaymentRequest;
import com.valdenix.sdk.core.UPPSDKConstants;
import com.valdenix.sdk.core.UpiSDKContext;
import com.valdenix.sdk.domain.InPayRequest;
import com.valdenix.sdk.domain.UpiPayee;
import com.valdenix.sdk.domain.UpiPayer;
import com.valdenix.sdk.errors.ConversionException;
import com.valdenix.sdk.errors.SDKErrorCodes;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * A payment or collect as the app states it (payer, payees, amounts) to the PaymentRequest the
 * server takes. The total is the sum of the payees' amounts.
 */
public class PayRequestConverter implements Converter<InPayRequest, PaymentRequest> {

    @Override
    public PaymentRequest convert(InPayRequest input) throws ConversionException {
        if (input == null || input.getPayer() == null) {
            throw new ConversionException(SDKErrorCodes.ERR00098);
        }
        if (input.getPayees() == null || input.getPayees().isEmpty()) {
            throw new ConversionException(SDKErrorCodes.ERR00102);
        }
        UpiPayer upiPayer = input.getPayer();
        Payer payer = new Payer();
        payer.setName(upiPayer.getName());
        payer.setPayerAcVpa(upiPayer.getVirtualPaymentAddress());
        payer.setPayerAcNickName(upiPayer.getAcNickName());
        payer.setPayerAmt(upiPayer.getAmount());
        payer.setPayerAmtCurrency(upiPayer.getCurrency());
        payer.setBankAcNumber(input.getBankAcNumber());
        payer.setPayerUserId(UpiSDKContext.getInstance().getUserId());

        List<Payee> payees = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (UpiPayee upiPayee : input.getPayees()) {
            if (upiPayee.getAmount() == null || upiPayee.getVirtualPaymentAddress() == null) {
                throw new ConversionException(SDKErrorCodes.ERR00104);
            }
            Payee payee = new Payee();
            payee.setName(upiPayee.getName());
            payee.setPayeeAcVpa(upiPayee.getVirtualPaymentAddress());
            payee.setPayeeAcNickName(upiPayee.getAcNickName());
            payee.setPayeeAmt(upiPayee.getAmount());
            payee.setPayeeAmtCurrency(upiPayee.getCurrency());
            payee.setMcc(upiPayee.getMcc());
            payees.add(payee);
            total = total.add(upiPayee.getAmount());
        }

        PaymentRequest request = new PaymentRequest();
        request.setPayer(payer);
        request.setPayees(payees);
        request.setTxnTotalamt(total.doubleValue());
        request.setTxnType(input.getTxn_type());
        request.setTxnId(input.getTxnId());
        request.setNote(input.getNote());
        request.setRefId(input.getRefId());
        request.setValidupto(input.getValidUpto());
        request.setMinAmount(input.getMinAmount());
        request.setPayeeMcc(input.getPayeeMcc());
        request.setMcc(upiPayer.getMcc());
        request.setBank_name(input.getBank_name());
        request.setCredAllowed(input.getCredAllowed());
        request.setOwnerId(UpiSDKContext.getInstance().getUserId());
        request.setChannelCode(UPPSDKConstants.defaultChannelType);
        request.setiStateListener(input.getiStateListener());
        request.setIntermediateResultListener(input.getIntermediateResultListener());
        if (input.getInitiationMode() != null) {
            request.setInitiationMode(input.getInitiationMode().getValue());
        }
        return request;
    }
}
