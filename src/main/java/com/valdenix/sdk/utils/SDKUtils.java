package com.valdenix.sdk.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.evlaza.upiint.schema.DeviceDetails;
import com.evlaza.upiint.schema.DeviceFingerprint;
import com.google.gson.Gson;
import com.valdenix.sdk.core.UPPSDKConstants;
import com.valdenix.sdk.core.UpiSDKContext;
import com.valdenix.sdk.domain.BankAccountBean;
import com.valdenix.sdk.domain.UserProfile;
import com.valdenix.sdk.services.HmacGenerationPolicy;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Helpers of the SDK: device identity, the device details (with their HMAC) each request carries,
 * password hashing and the cache of full account numbers behind the masked ones.
 */
public class SDKUtils {

    /** Accounts of the last listing: masked number and full number. */
    public static List<BankAccountBean> bankAccounts = new ArrayList<>();

    /** The same cache under the name the mobile-banking controller reads. */
    public static List<BankAccountBean> bankAccountList = bankAccounts;

    /** True while the bank list is being fetched. */
    public static boolean loading = false;

    private static Context context() {
        return UpiSDKContext.getInstance().getApplicationContext();
    }

    public static String getDeviceId() {
        return Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static DeviceFingerprint getDeviceFingerprint() {
        DeviceFingerprint fingerprint = new DeviceFingerprint();
        fingerprint.deviceRegId = getDeviceId();
        fingerprint.mobile = UserProfile.getUserProfileSharedInstance().getUserMobile();
        return fingerprint;
    }

    /** The stored form of a login PIN or password: its SHA-256 in hex. */
    public static String getPassphrase(String pin) {
        return hex(sha256(pin));
    }

    public static String encryptPassword(String password) {
        return getPassphrase(password);
    }

    public static String encodeValue(String value) {
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** All but the last four characters become X. */
    public static String maskAccountNumber(String accountNumber) {
        StringBuilder masked = new StringBuilder();
        for (int i = 0; i < accountNumber.length() - 4; i++) {
            masked.append('X');
        }
        return masked.append(accountNumber.substring(accountNumber.length() - 4)).toString();
    }

    public static long daysBetween(Date startDate, Date endDate) {
        return DateUtils.daysBetween(startDate, endDate);
    }

    public static DeviceDetails buildDeviceDetails(HmacGenerationPolicy policy, Object request) {
        return buildDeviceDetailsForUser(context(), policy, UserProfile.getUserProfileSharedInstance().getUserId(),
                new Gson().toJson(request));
    }

    /**
     * Device details for the given user. The HMAC (SHA-256, keyed with the session token of the
     * login, else with the device id) covers the policy, user, device and the request text.
     */
    public static DeviceDetails buildDeviceDetailsForUser(Context context, HmacGenerationPolicy policy, String userId,
                                                          String request) {
        DeviceDetails details = new DeviceDetails();
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        details.appId = context.getPackageName();
        details.applcation = UPPSDKConstants.sdkVersion;
        details.channel = UPPSDKConstants.channelName;
        details.deviceOS = "ANDROID " + Build.VERSION.RELEASE;
        details.deviceType = Build.MODEL;
        details.deviceRegId = deviceId;
        details.userId = userId;
        details.mobile = UserProfile.getUserProfileSharedInstance().getUserMobile();
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        details.telcomOperator = telephony != null ? telephony.getNetworkOperatorName() : null;
        String key = UserProfile.getUserProfileSharedInstance().getKeyPhraseHmac();
        details.hmac = hmac(key != null && key.length() > 0 ? key : deviceId,
                policy.name() + "|" + userId + "|" + deviceId + "|" + (request == null ? "" : request));
        return details;
    }

    private static String hmac(String key, String message) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.encodeToString(mac.doFinal(message.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] sha256(String value) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) {
            out.append(String.format("%02x", b));
        }
        return out.toString();
    }
}
