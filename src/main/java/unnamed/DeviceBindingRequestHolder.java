package unnamed;

import com.cysazo.upisdk.NpciUtils.UPIManager;

/**
 * Holds the device-binding request and fetches the common-library token for the stored challenge.
 */
public class DeviceBindingRequestHolder extends AccountRequestHolder {

    public void getToken(String reqCode, ResultCallback callback) {
        request = UpiSdkConfig.buildRequest();
        request.setSubType(UPIManager.getSubType());
        request.setChallenge(UPIManager.getChallengeKey());
        send(reqCode, "get-token", MandateApi::getToken, callback);
    }
}
