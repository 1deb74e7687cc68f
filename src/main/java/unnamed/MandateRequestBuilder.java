/*
 * Turns mandate request objects into the SDK request model and encrypts it with the shared
 * UpiRequestBuilder from AnalyticsHelper.client. It then enqueues an asynchronous MandateApi call
 * whose outcome reaches the caller's ResultCallback through ApiCallbackWrapper. Each call starts
 * from UpiSdkConfig.buildRequest and takes the profile id and configurations from UpiSdkConfig.
 * The request field is overwritten on every call, so an instance used for overlapping calls holds
 * only the latest request. An exception while building the API, encrypting or enqueuing is passed
 * to the callback's failure path rather than thrown.
 */
package unnamed;

import com.cysazo.upisdk.NpciUtils.UPIManager;
import com.cysazo.upisdk.RequestModels.ManageMandateReq;
import com.cysazo.upisdk.RequestModels.ManagePendingMandatesReq;
import com.cysazo.upisdk.RequestModels.UPISDKRequest;
import com.cysazo.upisdk.RequestModels.UPISDKRequestModelV2;

public class MandateRequestBuilder {
    public UPISDKRequest request = null;

    public MandateRequestBuilder() {
    }

    public void manageMandate(ManageMandateReq manageMandateReq, String transactionId, ResultCallback callback) {
        request = new UPISDKRequest();
        // The fresh instance is replaced at once by the configured base request.
        request = UpiSdkConfig.buildRequest();
        request.setPreApproved(manageMandateReq.getPreApproved());
        request.setPayerVa(manageMandateReq.getPayerVa());
        request.setPayeeVa(manageMandateReq.getPayeeVa());
        request.setPayerName(manageMandateReq.getPayerName());
        request.setPayeeName(manageMandateReq.getPayeeName());
        request.setAction(manageMandateReq.getAction());
        request.setMode(manageMandateReq.getMode());
        request.setIfsc(manageMandateReq.getIfsc());
        request.setPayeeType(manageMandateReq.getPayeeType());
        // A non-null account reference number takes precedence over the plain account number.
        if (manageMandateReq.getAccRefNumber()!=null) {
            manageMandateReq.getAccRefNumber();
            request.setAccountNumber(manageMandateReq.getAccRefNumber());
        } else {
            request.setAccountNumber(manageMandateReq.getAccountNumber());
            manageMandateReq.getAccountNumber();
        }
        request.setAccountProvider(manageMandateReq.getAccountProvider());
        String amountRuleRule = "";
        String amountS = manageMandateReq.getAmount();
        // The digits after the first dot decide the padding. A null amount throws here, outside
        // the try block.
        if(amountS.contains(".")) {
            amountRuleRule = amountS.split("\\.")[1];
        }
        // Amounts are padded to two decimals: 150 becomes 150.00 and 150.5 becomes 150.50. The
        // values 150.25 and 150.125, and the exact string 0.0, pass unchanged.
        if (amountRuleRule.length()!=2 && !manageMandateReq.getAmount().equals("0.0"))
        {
            if (amountRuleRule.length()==1)
            {
                request.setAmount( manageMandateReq.getAmount()+"0");
            } else if (amountRuleRule.length()==0)
            {
                request.setAmount( manageMandateReq.getAmount()+".00");
            } else {
                request.setAmount(manageMandateReq.getAmount());
            }
        } else {
            request.setAmount(manageMandateReq.getAmount());
        }
        request.setAmountRule(manageMandateReq.getAmountRule());
        request.setNote(manageMandateReq.getNote());
        request.setMandateName(manageMandateReq.getMandateName());
        request.setStartDate(manageMandateReq.getStartDate());
        request.setEndDate(manageMandateReq.getEndDate());
        request.setFrequency(manageMandateReq.getFrequency());
        request.setDebitDay(manageMandateReq.getDebitDay());
        request.setDebitRule(manageMandateReq.getDebitRule());
        request.setMpin(manageMandateReq.getMpin());
        request.setMessageType(manageMandateReq.getMessageType());
        request.setNotifyFlag(manageMandateReq.getNotifyFlag());
        request.setRevokeable(manageMandateReq.getRevokeable());
        request.setShareToPayee(manageMandateReq.getShareToPayee());
        request.setBlockFund(manageMandateReq.getBlockFund());
        request.setExpireAfter(manageMandateReq.getExpireAfter());
        request.setUmn(manageMandateReq.getUmn());
        request.setPayeeName(manageMandateReq.getPayeeName());
        request.setPayerName(manageMandateReq.getPayerName());
        request.setMandateNickName(manageMandateReq.getMandateNickName());
        request.setPurpose(manageMandateReq.getPurpose());
        request.setMcc(manageMandateReq.getMcc());
        request.setMessageType(manageMandateReq.getMessageType());
        request.setMerchantType(manageMandateReq.getMerchantType());
        request.setMid(manageMandateReq.getMid());
        request.setMsId(manageMandateReq.getMsid());
        request.setMtId(manageMandateReq.getMtid());
        request.setBrand(manageMandateReq.getBrand());
        request.setLegal(manageMandateReq.getLegal());
        request.setFranchise(manageMandateReq.getFranchise());
        request.setOwnershipType(manageMandateReq.getOwnershipType());
        request.setCustomerType(manageMandateReq.getCustomerType());
        request.setRefId(manageMandateReq.getRefId());
        request.setSeqNo(manageMandateReq.getSeqNo());
        // The profile id comes from the shared SDK config, not from the caller's request.
        request.setProfileId(UpiSdkConfig.profileId);
        request.setInitiationMode(manageMandateReq.getInitiationMode());

        UPISDKRequest finalModel = request;
        UpiRequestBuilder upiRequestBuilder = AnalyticsHelper.client;
        try {
                  MandateApi billPaymentAPI = upiRequestBuilder.createApi();
                  // The operation name is passed to the encryption step. The model's session key
                  // and init vector are handed to the wrapper along with the callback and
                  // transaction id.
                  UPISDKRequestModelV2 model = upiRequestBuilder.buildEncryptedRequest(transactionId, finalModel, UpiSdkConfig.configurations, "manage-mandate");
                  billPaymentAPI.manageMandate(model, finalModel.getChannelCode(), "9999", upiRequestBuilder.getHeaderToken(), finalModel.getSeqNo())
                          .enqueue(new ApiCallbackWrapper(callback, transactionId, model.getSessionKey(),model.getInitVector()));
        } catch (Exception e) {
                  // A failure in any step above reaches the callback through onFailure, with a
                  // null call, session key and init vector.
                  new ApiCallbackWrapper(callback, transactionId, null, null).onFailure(null, e);
        }
    }

    public void managePendingMandates(ManagePendingMandatesReq managePendingMandatesReq, String transactionId, ResultCallback callback) {
        request = new UPISDKRequest();
        request = UpiSdkConfig.buildRequest();
        // Unlike manageMandate, this generates a fresh sequence number instead of taking one from
        // the input.
        request.setSeqNo(UPIManager.generateSeqNo());

        request.setPreApproved(managePendingMandatesReq.getPreApproved());
        request.setPayerVa(managePendingMandatesReq.getPayerVa());
        request.setPayeeVa(managePendingMandatesReq.getPayeeVa());
        request.setIfsc(managePendingMandatesReq.getIfsc());
        // Only the account reference number is used, with no fallback to a plain account number.
        request.setAccountNumber(managePendingMandatesReq.getAccRefNumber());
        request.setAccountProvider(managePendingMandatesReq.getAccountProvider());
        request.setMpin(managePendingMandatesReq.getMpin());
        request.setMessageType(managePendingMandatesReq.getMessageType());
        request.setUmn(managePendingMandatesReq.getUmn());
        request.setAction(managePendingMandatesReq.getAction());
        request.setProfileId(UpiSdkConfig.profileId);
        request.setMandateNickName(managePendingMandatesReq.getMandateNickName());
        request.setInitiationMode(managePendingMandatesReq.getInitiationMode());
        // The purpose is stored with setPurposeCode, whereas manageMandate uses setPurpose.
        request.setPurposeCode(managePendingMandatesReq.getPurpose());
        request.setUpiTxnId(managePendingMandatesReq.getUpiTxnId());

        UPISDKRequest finalModel = request;
        UpiRequestBuilder upiRequestBuilder = AnalyticsHelper.client;
        try {
            MandateApi billPaymentAPI = upiRequestBuilder.createApi();
            // Follows the same encrypt-and-enqueue flow as manageMandate, with the
            // approve-pending-mandates operation and the managePendingMandates endpoint.
            UPISDKRequestModelV2 model = upiRequestBuilder.buildEncryptedRequest(transactionId, finalModel, UpiSdkConfig.configurations, "approve-pending-mandates");
            billPaymentAPI.managePendingMandates(model, finalModel.getChannelCode(), "9999", upiRequestBuilder.getHeaderToken(), finalModel.getSeqNo())
                    .enqueue(new ApiCallbackWrapper(callback, transactionId, model.getSessionKey(),model.getInitVector()));
        } catch (Exception e) {
            new ApiCallbackWrapper(callback, transactionId, null, null).onFailure(null, e);
        }
    }
}
