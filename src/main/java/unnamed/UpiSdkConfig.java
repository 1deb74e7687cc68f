package unnamed;

import android.content.Context;

import com.cysazo.upisdk.NpciUtils.UPIManager;
import com.cysazo.upisdk.RequestModels.UPISDKRequest;

/**
 * The universal UPI SDK's settings, set at initialisation and by the binding and profile
 * responses, and the base request every call starts from.
 */
public class UpiSdkConfig {
    public static Context context;
    public static String configurations;
    public static String appId;
    public static String deviceId;
    public static String mobileNumber = "";
    public static String profileId;
    public static String bankCode;
    public static String clientId;
    public static String subscriptionId;
    public static String activeSubscriptionId;
    public static String appVersion;
    public static String channel;
    public static String iccId = "";
    public static String appKeyPref = "app_key";
    public static boolean resetOnStart;
    public static boolean initialized;

    /** A request carrying the device, channel and profile fields and a fresh sequence number. */
    public static UPISDKRequest buildRequest() {
        UPISDKRequest request = new UPISDKRequest();
        request.setDeviceId(deviceId);
        request.setMobile(mobileNumber);
        request.setChannelCode(channel);
        request.setAppId(appId);
        request.setProfileId(profileId);
        request.setSeqNo(UPIManager.generateSeqNo());
        return request;
    }
}
