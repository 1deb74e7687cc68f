package unnamed;

/**
 * Stand-in for the callback of the vendor device-information SDK behind RSAPlugin (not to be had
 * from any registry): the answer to DeviceInfoClient.requestDeviceInfo.
 */
public interface DeviceInfoCallback {

    void onSuccess(DeviceInfo deviceInfo);

    void onFailure(Exception e);
}
