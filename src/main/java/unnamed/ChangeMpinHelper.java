/*
 * Builds a change-MPIN request from a ChangeMpinReq and the shared UpiSdkConfig values, encrypts
 * it with the shared client held in AnalyticsHelper, and sends it asynchronously through the
 * MandateApi service. The caller's ResultCallback is wrapped in an ApiCallbackWrapper that is also
 * given the request model's session key and init vector. If creating, encrypting or enqueuing
 * throws, the same wrapper type is invoked at once as a failure, with no keys.
 */
package unnamed;

import com.cysazo.upisdk.RequestModels.ChangeMpinReq;
import com.cysazo.upisdk.RequestModels.UPISDKRequest;
import com.cysazo.upisdk.RequestModels.UPISDKRequestModelV2;

public class ChangeMpinHelper {

    /**
     * Holds the request built by the latest changeMpin call and is replaced on each call, so
     * overlapping calls on one helper share this field.
     */
    public UPISDKRequest request = null;
    public void changeMpin(ChangeMpinReq changeMpinReq, String transactionId, ResultCallback resultCallback) {
        request = new UPISDKRequest();
        request = UpiSdkConfig.buildRequest();
        request.setAccountProvider(changeMpinReq.getAccountProvider());
        request.setIfsc(changeMpinReq.getSelectedAccount().getIfsc());
        request.setAccountNumber(changeMpinReq.getSelectedAccount().getAccRefNumber());
        request.setProfileId(UpiSdkConfig.profileId);
        request.setVirtualAddress(changeMpinReq.getSelectedVa());
        request.setAccountType(changeMpinReq.getAccountType());
        request.setAccountType(changeMpinReq.getSelectedAccount().getAccountType());
        request.setOldMPin(changeMpinReq.getOldMPin());
        request.setNewMPin(changeMpinReq.getNewMPin());
        // The sequence number is copied only when present, otherwise the value from buildRequest
        // stays; it is also passed as a separate argument to the service call.
        if (changeMpinReq.getSeqNo() != null) {request.setSeqNo(changeMpinReq.getSeqNo());}
        UPISDKRequest upiRequest = request;
        UpiRequestBuilder client = AnalyticsHelper.client;
        try {
            MandateApi service = client.createApi();
            // Encrypts under the "change-mpin" operation name with the shared configurations; the
            // session key and init vector of the resulting model go to the callback below.
            UPISDKRequestModelV2 requestModel = client.buildEncryptedRequest(transactionId, upiRequest, UpiSdkConfig.configurations, "change-mpin");
            // The call is only enqueued here, so changeMpin returns before any result and the
            // outcome arrives through the wrapper.
            service.changeMpin(requestModel, upiRequest.getChannelCode(), "9999", client.getHeaderToken(), upiRequest.getSeqNo())
                    .enqueue(new ApiCallbackWrapper(resultCallback, transactionId, requestModel.getSessionKey(), requestModel.getInitVector()));
        } catch (Exception e) {
            // Errors from any earlier step reach the caller through onFailure with a null call
            // object.
            new ApiCallbackWrapper(resultCallback, transactionId, null, null).onFailure(null, e);
        }
    }
}
