/*
 * Turns a CollectAuthReq into an outgoing UPI collect-auth request and sends it asynchronously. It
 * starts from the base request returned by UpiSdkConfig.buildRequest() and copies the caller's
 * fields onto it, padding both amounts to two decimals. It then encrypts the request through the
 * shared AnalyticsHelper.client and enqueues the call. Every outcome, including a failure while
 * building the call, reaches the caller's ResultCallback through ApiCallbackWrapper. The
 * collectRequest field keeps the most recently built request.
 */
package unnamed;

import com.cysazo.upisdk.RequestModels.CollectAuthReq;
import com.cysazo.upisdk.RequestModels.UPISDKRequest;
import com.cysazo.upisdk.RequestModels.UPISDKRequestModelV2;

public class CollectRequestBuilder {
    /**
     * Replaced on every submitCollectAuth call, so it holds only the latest request and is shared
     * across calls on the same instance.
     */
    public UPISDKRequest collectRequest = null;

    /************************************************************************************************************/
    //Request Builder Call
    /************************************************************************************************************/


    /*  Builds the collect-auth request and sends it */
    public void submitCollectAuth(CollectAuthReq fetchReq, String channelCode, ResultCallback resultCallback) {

        // The dot is escaped because split takes a regex. For "12.5", partsamt[1] is "5", and its
        // length drives the padding below. A null amount throws here, before the try block, so the
        // exception goes to the caller rather than to resultCallback.
        String[] partsamt = fetchReq.getAmount().split("\\.");
        String partAmt = "";
        if (fetchReq.getAmount().contains(".")) {
            partAmt = partsamt[1];
        }

        collectRequest = new UPISDKRequest();

        // Fields from fetchReq are written onto the configured base request, overriding whatever
        // values it already carried.
        collectRequest = UpiSdkConfig.buildRequest();
        collectRequest.setAccountProvider(fetchReq.getAccountProvider());
        collectRequest.setIfsc(fetchReq.getIfsc());
        // A non-null account reference number takes precedence over the plain account number.
        if (fetchReq.getAccRefNumber()!=null)
        {
            collectRequest.setAccountNumber(fetchReq.getAccRefNumber());
            fetchReq.getAccRefNumber();
        }
        else
        {
            collectRequest.setAccountNumber(fetchReq.getAccountNumber());
            fetchReq.getAccountNumber();
        }


        collectRequest.setMpin(fetchReq.getMpin());
        collectRequest.setPayeeVa(fetchReq.getPayeeVa());
        collectRequest.setPayerVa(fetchReq.getPayerVa());

        // Trace: "12.34" gives partAmt "34" and is sent unchanged. "12.5" becomes "12.50" and "12"
        // becomes "12.00". "0.0" is sent as is, and three or more decimals also pass through
        // unchanged.
        if (partAmt.length() == 2 || fetchReq.getAmount().equals("0.0"))
            collectRequest.setAmount(fetchReq.getAmount());
        else if (partAmt.length() == 1)
            collectRequest.setAmount(fetchReq.getAmount() + "0");
        else if (partAmt.length() == 0)
            collectRequest.setAmount(fetchReq.getAmount() + ".00");
        else
            collectRequest.setAmount(fetchReq.getAmount());


        collectRequest.setAccountType(fetchReq.getAccountType());
        collectRequest.setNote(fetchReq.getNote());


        // the payer amount is padded according to the decimals of the amount
        if (partAmt.length() == 2 || fetchReq.getAmount().equals("0.0"))
            collectRequest.setPayerAmount(fetchReq.getPayerAmount());
        else if (partAmt.length() == 1)
            collectRequest.setPayerAmount(fetchReq.getPayerAmount() + "0");
        else if (partAmt.length() == 0)
            collectRequest.setPayerAmount(fetchReq.getPayerAmount() + ".00");
        else
            collectRequest.setPayerAmount(fetchReq.getPayerAmount());

        collectRequest.setUpiTranlogId(fetchReq.getUpiTranlogId());

        collectRequest.setAadhaarCred(fetchReq.getAadhaarCred());
        collectRequest.setMandateCred(fetchReq.getMandateCred());

        collectRequest.setAction(fetchReq.getAction());
        collectRequest.setPreApproved(fetchReq.getPreApproved());

        // The profile id comes from global config, not from the incoming request.
        collectRequest.setProfileId(UpiSdkConfig.profileId);

        collectRequest.setInitiationMode(fetchReq.getInitiationMode());
        collectRequest.setPurpose(fetchReq.getPurpose());

        UPISDKRequest request = collectRequest;
        UpiRequestBuilder client = AnalyticsHelper.client;
        try {
            MandateApi api = client.createApi();
            // The request is encrypted for the "collect-auth" operation. The model's session key
            // and init vector go to ApiCallbackWrapper along with the channel code.
            UPISDKRequestModelV2 model = client.buildEncryptedRequest(channelCode, request, UpiSdkConfig.configurations, "collect-auth");
            // enqueue() returns before any response arrives, and the outcome reaches
            // resultCallback through ApiCallbackWrapper.
            api.collectAuth(model, request.getChannelCode(), "9999", client.getHeaderToken(), request.getSeqNo())
                    .enqueue(new ApiCallbackWrapper(resultCallback, channelCode, model.getSessionKey(), model.getInitVector()));
        } catch (Exception e) {
            // Exceptions from createApi, encryption or building the call are reported
            // synchronously on the calling thread, with null session key and init vector, because
            // no encrypted model exists yet.
            new ApiCallbackWrapper(resultCallback, channelCode, null, null).onFailure(null, e);
        }

    }

}
