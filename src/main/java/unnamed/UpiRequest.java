package unnamed;

/**
 * The set-up values of the universal UPI SDK, filled by the Cordova plug-in from its initUPISDK
 * arguments and read by the SDK factory and manager under the SDK's own names.
 */
public class UpiRequest {
    private String mobileNumber;
    private String appId;
    private String deviceId;
    private String simId;
    private String operatorName;
    private String channelCode;
    private String apiKey;
    private String smsKey;
    private String virtualMobileNumber;
    private boolean reInitializeApp;

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSimId(String simId) {
        this.simId = simId;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setSmsKey(String smsKey) {
        this.smsKey = smsKey;
    }

    public void setVirtualMobileNumber(String virtualMobileNumber) {
        this.virtualMobileNumber = virtualMobileNumber;
    }

    public void setReInitializeApp(boolean reInitializeApp) {
        this.reInitializeApp = reInitializeApp;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getAppId() {
        return appId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /** The SIM's subscription id, which the binding SMS goes out on. */
    public String getMerchantId() {
        return simId;
    }

    public String getSecret() {
        return operatorName;
    }

    /** Whether the SDK starts afresh. */
    public boolean getProfileKey() {
        return reInitializeApp;
    }

    public boolean isForceInit() {
        return reInitializeApp;
    }

    public String getCustomerId() {
        return channelCode;
    }

    /** The PSP's RSA public key (Base64), which requests are encrypted for. */
    public String getVersion() {
        return apiKey;
    }

    public String getPubKey() {
        return apiKey;
    }

    /** The key text sent in the binding SMS. */
    public String getSmsSender() {
        return smsKey;
    }

    /** The virtual mobile number the binding SMS goes to. */
    public String getFlowType() {
        return virtualMobileNumber;
    }
}
