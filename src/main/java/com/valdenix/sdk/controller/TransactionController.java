package com.valdenix.sdk.controller;

import com.evlaza.upiint.schema.InputTxnHistoryDetails;
import com.evlaza.upiint.schema.ListParm;
import com.evlaza.upiint.schema.Mode;
import com.evlaza.upiint.schema.RaiseDispute;
import com.evlaza.upiint.schema.TransactionHistory;
import com.evlaza.upiint.schema.TxnHistoryDetails;
import com.evlaza.upiint.schema.UPI20.RequestInputGenerateSignedQR;
import com.evlaza.upiint.schema.UPI20.RequestPrivateKey;
import com.evlaza.upiint.schema.UPI20.RequestValidateSignedQR;
import com.evlaza.upiint.schema.UPI20.TransactionUmn;
import com.evlaza.upiint.schema.UPI20.TransactionUmnRequest;
import com.evlaza.upiint.schema.UserEntityType;
import com.valdenix.sdk.core.UpiSDKContext;
import com.valdenix.sdk.domain.APICallback;
import com.valdenix.sdk.domain.InTxnHistoryQuery;
import com.valdenix.sdk.domain.InputRequestComplain;
import com.valdenix.sdk.domain.InputServiceCharge;
import com.valdenix.sdk.domain.ResponseComplain;
import com.valdenix.sdk.domain.ServiceChargeResult;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.errors.UPISDKException;
import com.valdenix.sdk.processflow.ProcessFlow;
import com.valdenix.sdk.processflow.TransactionHistoryPopulatorSubflowByAmount;
import com.valdenix.sdk.processflow.transaction.CalculateServiceChargeSubflow;
import com.valdenix.sdk.processflow.transaction.GenerateSignedIntentP2MSubflow;
import com.valdenix.sdk.processflow.transaction.GenerateSignedIntentP2PSubflow;
import com.valdenix.sdk.processflow.transaction.GetPSPPrivateKeySubflow;
import com.valdenix.sdk.processflow.transaction.RaiseDisputeSubflow;
import com.valdenix.sdk.processflow.transaction.TransactionHistoryDetailsSubflow;
import com.valdenix.sdk.processflow.transaction.TransactionHistoryDetailsSubflowByRefId;
import com.valdenix.sdk.processflow.transaction.TransactionHistoryPopulatorSubflow;
import com.valdenix.sdk.processflow.transaction.TransactionHistoryPopulatorSubflowByDate;
import com.valdenix.sdk.processflow.transaction.TransactionHistoryPopulatorSubflowByRefId;
import com.valdenix.sdk.processflow.transaction.TransactionHistoryPopulatorSubflowByVPA;
import com.valdenix.sdk.processflow.transaction.TransactionIdGeneratorSubflow;
import com.valdenix.sdk.processflow.transaction.TransactionUmnDetailsSubflow;
import com.valdenix.sdk.processflow.transaction.VerifySignedIntentQRSubflow;

/**
 * TransactionController class will be used for all operation regarding Normal transactions.
 * static methods used in class to perform any action for NORMAL Related Usecase
 */
public class TransactionController {

    /**
     * This method can be used to calculate service charges
     *
     * @param serviceTaxRequest
     * @param callback
     * @throws UPISDKException
     */
    public static void calculateServiceCharge(InputServiceCharge serviceTaxRequest, APICallback<ServiceChargeResult> callback) throws UPISDKException {
        if (serviceTaxRequest.getPayeeVpa() == null || serviceTaxRequest.getPayerVpa() == null || serviceTaxRequest.getTxnAmount() == null || serviceTaxRequest.getTxnType() == null || serviceTaxRequest.getTxnType().name() == null) {
            throw new UPISDKException(SDKErrorCodes.ERR00098);
        }
        ProcessFlow.create(serviceTaxRequest, callback).addSubflow(new CalculateServiceChargeSubflow()).execute();
    }

    /**
     * This method can be used to get transaction details
     *
     * @param inputTxnHistoryDetails
     * @param callback
     */
    public static void getTransactionDetails(InputTxnHistoryDetails inputTxnHistoryDetails, APICallback<com.evlaza.upiint.schema.TxnHistoryDetails> callback) {
        TxnHistoryDetails txnHistoryDetails = new com.evlaza.upiint.schema.TxnHistoryDetails();
        txnHistoryDetails.setOwnerId(inputTxnHistoryDetails.getOwnerId());
        txnHistoryDetails.setTxnId(inputTxnHistoryDetails.getTxnId());

        if (null != inputTxnHistoryDetails.getRefId() && inputTxnHistoryDetails.getRefId().length() > 0) {
            txnHistoryDetails.setRefId(inputTxnHistoryDetails.getRefId());
        }

        ProcessFlow.create(txnHistoryDetails, callback).addSubflow(new TransactionHistoryDetailsSubflow()).execute();
    }

    /**
     * This method can be used to get transaction details by transaction Ref ID
     *
     * @param txnRef   Transaction Reference ID
     * @param modeType Mode of Transaction, value can be {@link Mode}
     * @param callback Callback of type {@link com.evlaza.upiint.schema.TxnHistoryDetails}
     */
    public static void getTransactionDetailsByRefId(String txnRef, Mode modeType, APICallback<TxnHistoryDetails> callback) {
        TxnHistoryDetails txnHistoryDetails = new TxnHistoryDetails();

        txnHistoryDetails.setOwnerId(UpiSDKContext.getInstance().getUserId());
        txnHistoryDetails.setTxnRefId(txnRef);
        txnHistoryDetails.setMode(modeType);

        ProcessFlow.create(txnHistoryDetails, callback).addSubflow(new TransactionHistoryDetailsSubflowByRefId()).execute();
    }


    /**
     * This method can be used to get transaction history
     *
     * @param transactionHistoryQueryInput
     * @param callback
     */
    public static void getTransactionHistory(InTxnHistoryQuery transactionHistoryQueryInput, APICallback<TransactionHistory[]> callback) {
        ProcessFlow.create(transactionHistoryQueryInput, callback).addSubflow(new TransactionHistoryPopulatorSubflow()).execute();
   }

    /**
     * This method can be used to get transaction history by amount
     *
     * @param transactionHistoryAmountInput query with user id .
     * @param callback to be called upon on success/ failure
     */
    public static void getTransactionHistoryByAmount(InTxnHistoryQuery transactionHistoryAmountInput, APICallback<TransactionHistory[]> callback) {
        ProcessFlow.create(transactionHistoryAmountInput, callback).addSubflow(new TransactionHistoryPopulatorSubflowByAmount()).execute();
    }

    /**
     * This method can be used to get transaction history by Reference Id
     *
     * @param transactionHistoryRefId Reference id
     * @param callback                to be called
     * @throws UPISDKException
     */
    public static void getTransactionHistoryByRefId(String transactionHistoryRefId, APICallback<TransactionHistory[]> callback) throws UPISDKException {
        if (transactionHistoryRefId == null || transactionHistoryRefId.length() <= 0) {
             throw new UPISDKException(SDKErrorCodes.ERR00098);
        }
        ListParm parm = new ListParm();
        parm.setParmType(UserEntityType.TRAN_HIST);
        parm.setUserId(UpiSDKContext.getInstance().getUserId());
        parm.setCustRefId(transactionHistoryRefId);
        parm.setMode("ALL");
        ProcessFlow.create(parm, callback).addSubflow(new TransactionHistoryPopulatorSubflowByRefId()).execute();
    }

    /**
     * This method can be used to get transaction history by date
     *
     * @param transactionHistoryDate query with user id.
     * @param callback               to be called upon on success/ failure
     */
    public static void getTransactionHistoryByDate(InTxnHistoryQuery transactionHistoryDate, APICallback<TransactionHistory[]> callback) {
             ProcessFlow.create(transactionHistoryDate, callback).addSubflow(new TransactionHistoryPopulatorSubflowByDate()).execute();


    }

    /**
     * This method can be used to get transaction history by vpa
     *
     * @param transactionHistoryVpa query with user id .
     * @param callback              to be called upon on success/ failure
     */
    public static void getTransactionHistoryByVpa(InTxnHistoryQuery transactionHistoryVpa, APICallback<TransactionHistory[]> callback) {

              ProcessFlow.create(transactionHistoryVpa, callback).addSubflow(new TransactionHistoryPopulatorSubflowByVPA()).execute();
    }

    /**
     * This method can be used to Raise Dispute request
     *
     * @param disputeData
     * @param callback
     */
    public static void raiseDispute(RaiseDispute disputeData, APICallback<RaiseDispute> callback) {
         ProcessFlow.create(disputeData, callback).addSubflow(new RaiseDisputeSubflow()).execute();
    }

    /**
     * This method can be used to get transaction details by UMN
     *
     * @param inputData
     * @param callback
     */
    public static void getTransactionUmnDetails(TransactionUmnRequest inputData, APICallback<TransactionUmn[]> callback) {
        ProcessFlow.create(inputData, callback).addSubflow(new TransactionUmnDetailsSubflow()).execute();
    }

    /**
     * This method can be used to generate SignedP2M Intent
     *
     * @param requestInputGenerateSignedQR
     * @param callback
     */
    public static void generateSignedP2MIntent(RequestInputGenerateSignedQR requestInputGenerateSignedQR, APICallback<String> callback)  {

        ProcessFlow.create(requestInputGenerateSignedQR, callback).addSubflow(new GenerateSignedIntentP2MSubflow()).execute();
    }

    /**
     * This method can be used to generate SignedP2P Intent
     *
     * @param requestInputGenerateSignedQR
     * @param callback
     */
    public static void generateSignedP2PIntent(RequestInputGenerateSignedQR requestInputGenerateSignedQR, APICallback<String> callback)  {

        ProcessFlow.create(requestInputGenerateSignedQR, callback).addSubflow(new GenerateSignedIntentP2PSubflow()).execute();
    }

    /**
     * This method can be used to get Signed Intent privateKey from your PSP
     *
     * @param requestPrivateKey
     * @param callback
     */
    public static void getPspPrivateKey(RequestPrivateKey requestPrivateKey, APICallback<String> callback) {

        ProcessFlow.create(requestPrivateKey, callback).addSubflow(new GetPSPPrivateKeySubflow()).execute();
    }

    /**
     * This method can be used to verify Signed Intent from a PSP
     *
     * @param requestValidateSignedQR
     * @param callback
     */
    public static void verifySignedIntentQr(RequestValidateSignedQR requestValidateSignedQR, APICallback<String> callback)  {
        ProcessFlow.create(requestValidateSignedQR, callback).addSubflow(new VerifySignedIntentQRSubflow()).execute();

    }


    public static void raiseComplain(InputRequestComplain inputRequestComplain, APICallback<ResponseComplain> callback) {
        ProcessFlow.create(inputRequestComplain, callback).addSubflow(new TransactionIdGeneratorSubflow()).addSubflow(new raiseComplainSubflow()).execute();
    }
}
