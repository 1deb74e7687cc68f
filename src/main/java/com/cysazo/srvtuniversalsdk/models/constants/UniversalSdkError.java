/*
 * Maps short string codes to fixed English messages meant for showing to a user. Each code sits in
 * a private static constant of the outer class, and the nested Companion, reached through the
 * single static Companion field, exposes it through a getter that returns the same string.
 * getErrorDescription compares its argument against those getters one after another using string
 * equality and returns the message of the first match, or a generic fallback when nothing matches.
 * All state is static final strings set once at class initialisation, so calls need no particular
 * order.
 */
package com.cysazo.srvtuniversalsdk.models.constants;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/**
 * Declares no instance fields or methods, so all behaviour is reached through the static Companion
 * field.
 */
public final class UniversalSdkError {

    /**
     * Built once when the class is initialised; the null argument only selects the public
     * constructor that delegates to the private one, so this is the sole Companion instance
     * created here.
     */
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Success uses the bare string "0", unlike the error codes, which share an S prefix followed
     * by three digits; getErrorDescription maps it to "Success".
     */
    @NotNull
    private static final String SUCCESS = "0";

    /**
     * Unrecognised codes do not fall back to this entry's message; getErrorDescription returns
     * "Technical Error" for them instead.
     */
    @NotNull
    private static final String UNKNOWN = "S001";

    /**
     * Nothing in this class parses the digits of a code; codes are compared only as whole strings.
     */
    @NotNull
    private static final String TIMEOUT = "S002";

    @NotNull
    private static final String INVALID_SDK_TYPE = "S003";

    @NotNull
    private static final String INVALID_CHANNEL_CODE = "S004";

    @NotNull
    private static final String INVALID_INSTITUTE = "S005";

    @NotNull
    private static final String INVALID_URL = "S006";

    @NotNull
    private static final String INVALID_APP_ID = "S007";

    @NotNull
    private static final String INVALID_API_KEY = "S008";

    @NotNull
    private static final String DEVICE_NOT_SUPPORTED = "S009";

    @NotNull
    private static final String NOT_ALLOWED_ON_WIFI = "S010";

    @NotNull
    private static final String BAD_URL = "S011";

    @NotNull
    private static final String CRYPTO_ERROR = "S012";

    @NotNull
    private static final String DATA_FORMAT_ERROR = "S013";

    @NotNull
    private static final String GENERATE_SMS_TOKEN_FAILED = "S014";

    @NotNull
    private static final String INVALID_RESPONSE = "S015";

    @NotNull
    private static final String HTTP_ERROR = "S016";

    @NotNull
    private static final String NETWORK_ERROR = "S017";

    @NotNull
    private static final String SEND_SMS_FAILED = "S018";

    @NotNull
    private static final String VERIFY_SMS_TOKEN_STATUS_FAILED = "S019";

    @NotNull
    private static final String SMS_TOKEN_EXPIRED = "S020";

    @NotNull
    private static final String MOBILE_NUMBER_MISMATCH = "S021";

    @NotNull
    private static final String TOKEN_ID_MISMATCH = "S022";

    @NotNull
    private static final String DEVICE_ID_MISMATCH = "S021";

    @NotNull
    private static final String CANCELLED_BY_USER = "S022";

    @NotNull
    private static final String APP_MOVED_TO_BACKGROUND = "S023";

    @NotNull
    private static final String CL_CHALLENGE_CREATION_FAILED = "S024";

    @NotNull
    private static final String GET_TOKEN_FAILED = "S025";

    @NotNull
    private static final String REGISTER_APP_FAILED = "S026";

    @NotNull
    private static final String INVALID_PARAMETERS = "S027";

    @NotNull
    private static final String INVALID_QR = "S028";

    /**
     * Last constant in the series; a new code needs a constant, a getter on Companion and a branch
     * in getErrorDescription, or getErrorDescription will report it as "Technical Error".
     */
    @NotNull
    private static final String MAX_DEVICE_BINDING_ATTEMPTS = "S029";

    /**
     * Groups the getters and the lookup; every getter returns the matching outer constant
     * unchanged, so the strings stay private to the outer class while still readable from outside.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Takes a marker argument that is never read; it gives the outer class a public signature
         * for building the single Companion while the no-argument constructor stays private.
         */
        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * getErrorDescription compares through getters like this one rather than reading the
         * fields directly, so a caller's value and the lookup see the same string.
         */
        @NotNull
        public final String getSUCCESS() {
            return UniversalSdkError.SUCCESS;
        }

        @NotNull
        public final String getUNKNOWN() {
            return UniversalSdkError.UNKNOWN;
        }

        @NotNull
        public final String getTIMEOUT() {
            return UniversalSdkError.TIMEOUT;
        }

        @NotNull
        public final String getINVALID_SDK_TYPE() {
            return UniversalSdkError.INVALID_SDK_TYPE;
        }

        @NotNull
        public final String getINVALID_CHANNEL_CODE() {
            return UniversalSdkError.INVALID_CHANNEL_CODE;
        }

        @NotNull
        public final String getINVALID_INSTITUTE() {
            return UniversalSdkError.INVALID_INSTITUTE;
        }

        @NotNull
        public final String getINVALID_URL() {
            return UniversalSdkError.INVALID_URL;
        }

        @NotNull
        public final String getINVALID_APP_ID() {
            return UniversalSdkError.INVALID_APP_ID;
        }

        @NotNull
        public final String getINVALID_API_KEY() {
            return UniversalSdkError.INVALID_API_KEY;
        }

        @NotNull
        public final String getDEVICE_NOT_SUPPORTED() {
            return UniversalSdkError.DEVICE_NOT_SUPPORTED;
        }

        @NotNull
        public final String getNOT_ALLOWED_ON_WIFI() {
            return UniversalSdkError.NOT_ALLOWED_ON_WIFI;
        }

        @NotNull
        public final String getBAD_URL() {
            return UniversalSdkError.BAD_URL;
        }

        @NotNull
        public final String getCRYPTO_ERROR() {
            return UniversalSdkError.CRYPTO_ERROR;
        }

        @NotNull
        public final String getDATA_FORMAT_ERROR() {
            return UniversalSdkError.DATA_FORMAT_ERROR;
        }

        @NotNull
        public final String getGENERATE_SMS_TOKEN_FAILED() {
            return UniversalSdkError.GENERATE_SMS_TOKEN_FAILED;
        }

        @NotNull
        public final String getINVALID_RESPONSE() {
            return UniversalSdkError.INVALID_RESPONSE;
        }

        @NotNull
        public final String getHTTP_ERROR() {
            return UniversalSdkError.HTTP_ERROR;
        }

        @NotNull
        public final String getNETWORK_ERROR() {
            return UniversalSdkError.NETWORK_ERROR;
        }

        @NotNull
        public final String getSEND_SMS_FAILED() {
            return UniversalSdkError.SEND_SMS_FAILED;
        }

        @NotNull
        public final String getVERIFY_SMS_TOKEN_STATUS_FAILED() {
            return UniversalSdkError.VERIFY_SMS_TOKEN_STATUS_FAILED;
        }

        @NotNull
        public final String getSMS_TOKEN_EXPIRED() {
            return UniversalSdkError.SMS_TOKEN_EXPIRED;
        }

        @NotNull
        public final String getMOBILE_NUMBER_MISMATCH() {
            return UniversalSdkError.MOBILE_NUMBER_MISMATCH;
        }

        @NotNull
        public final String getTOKEN_ID_MISMATCH() {
            return UniversalSdkError.TOKEN_ID_MISMATCH;
        }

        @NotNull
        public final String getDEVICE_ID_MISMATCH() {
            return UniversalSdkError.DEVICE_ID_MISMATCH;
        }

        @NotNull
        public final String getCANCELLED_BY_USER() {
            return UniversalSdkError.CANCELLED_BY_USER;
        }

        @NotNull
        public final String getAPP_MOVED_TO_BACKGROUND() {
            return UniversalSdkError.APP_MOVED_TO_BACKGROUND;
        }

        @NotNull
        public final String getCL_CHALLENGE_CREATION_FAILED() {
            return UniversalSdkError.CL_CHALLENGE_CREATION_FAILED;
        }

        @NotNull
        public final String getGET_TOKEN_FAILED() {
            return UniversalSdkError.GET_TOKEN_FAILED;
        }

        @NotNull
        public final String getREGISTER_APP_FAILED() {
            return UniversalSdkError.REGISTER_APP_FAILED;
        }

        @NotNull
        public final String getINVALID_PARAMETERS() {
            return UniversalSdkError.INVALID_PARAMETERS;
        }

        @NotNull
        public final String getINVALID_QR() {
            return UniversalSdkError.INVALID_QR;
        }

        @NotNull
        public final String getMAX_DEVICE_BINDING_ATTEMPTS() {
            return UniversalSdkError.MAX_DEVICE_BINDING_ATTEMPTS;
        }

        /**
         * Returns corresponding string message for the provided error code.
         *
         * @param errorCode the short error code.
         * @return corresponding string message for the provided error code.
         */
        @NotNull
        public final String getErrorDescription(@NotNull String errorCode) {
            // Rejects a null code by throwing before any comparison, so null never falls through
            // to the "Technical Error" fallback.
            Intrinsics.checkNotNullParameter(errorCode, "errorCode");
            // Checks run top to bottom and return on the first equal code, so moving a check can
            // change which message a given string maps to. Matching is exact and case-sensitive:
            // "S005" gives "Invalid institute id", while "s005" or " S005" matches nothing.
            if (Intrinsics.areEqual(errorCode, getSUCCESS())) {
                return "Success";
            }
            if (Intrinsics.areEqual(errorCode, getUNKNOWN())) {
                return "Unknown error occurred. Kindly try again.";
            }
            if (Intrinsics.areEqual(errorCode, getTIMEOUT())) {
                return "Timeout";
            }
            if (Intrinsics.areEqual(errorCode, getINVALID_SDK_TYPE())) {
                return "Invalid sdk type";
            }
            if (Intrinsics.areEqual(errorCode, getINVALID_CHANNEL_CODE())) {
                return "Invalid channel code";
            }
            if (Intrinsics.areEqual(errorCode, getINVALID_INSTITUTE())) {
                return "Invalid institute id";
            }
            if (Intrinsics.areEqual(errorCode, getINVALID_URL())) {
                return "Invalid server url";
            }
            if (Intrinsics.areEqual(errorCode, getINVALID_APP_ID())) {
                return "Invalid app id";
            }
            if (Intrinsics.areEqual(errorCode, getINVALID_API_KEY())) {
                return "Invalid api key";
            }
            if (Intrinsics.areEqual(errorCode, getDEVICE_NOT_SUPPORTED())) {
                return "Device not supported";
            }
            // For errorCode "S010" the ten checks above all fail and this branch returns the
            // message asking the user to switch to mobile data.
            if (Intrinsics.areEqual(errorCode, getNOT_ALLOWED_ON_WIFI())) {
                return "Operation not allowed on Wifi Network. Please use mobile data to continue.";
            }
            if (Intrinsics.areEqual(errorCode, getBAD_URL())) {
                return "Invalid Url. Please contact app-support.";
            }
            if (Intrinsics.areEqual(errorCode, getCRYPTO_ERROR())) {
                return "Cryptographic Error. Please contact app-support.";
            }
            if (Intrinsics.areEqual(errorCode, getDATA_FORMAT_ERROR())) {
                return "Data format Error. Please contact app-support.";
            }
            if (Intrinsics.areEqual(errorCode, getGENERATE_SMS_TOKEN_FAILED())) {
                return "Failed to generaet mobile number verification token. Kindly try again.";
            }
            if (Intrinsics.areEqual(errorCode, getINVALID_RESPONSE())) {
                return "Invalid response. Please contact app-support.";
            }
            if (Intrinsics.areEqual(errorCode, getHTTP_ERROR())) {
                return "HTTP error. Kindly try again.";
            }
            if (Intrinsics.areEqual(errorCode, getNETWORK_ERROR())) {
                return "Network error. Kindly check the network connection and try again.";
            }
            if (Intrinsics.areEqual(errorCode, getSEND_SMS_FAILED())) {
                return "Failed to send SMS. Kindly try again.";
            }
            // From here down several messages ask the user to repeat device binding rather than
            // simply retry, which sets failures of that flow apart from general ones.
            if (Intrinsics.areEqual(errorCode, getVERIFY_SMS_TOKEN_STATUS_FAILED())) {
                return "Failed to verify SMS token. Kindly try device binding again.";
            }
            if (Intrinsics.areEqual(errorCode, getSMS_TOKEN_EXPIRED())) {
                return "SMS Token Expired. Kindly try device binding again.";
            }
            if (Intrinsics.areEqual(errorCode, getMOBILE_NUMBER_MISMATCH())) {
                return "Invalid mobile number. Kindly use same mobile number used while setup.";
            }
            if (Intrinsics.areEqual(errorCode, getTOKEN_ID_MISMATCH())) {
                return "Token id mismatch. Kindly try again.";
            }
            if (Intrinsics.areEqual(errorCode, getDEVICE_ID_MISMATCH())) {
                return "Incorrect device id. Kindly try device binding again.";
            }
            if (Intrinsics.areEqual(errorCode, getCANCELLED_BY_USER())) {
                return "Operation cancelled by user.";
            }
            if (Intrinsics.areEqual(errorCode, getAPP_MOVED_TO_BACKGROUND())) {
                return "Application moved to background while performing device binding. Kindly try again.";
            }
            if (Intrinsics.areEqual(errorCode, getCL_CHALLENGE_CREATION_FAILED())) {
                return "Failed to create challenge with CL. Kindly try again.";
            }
            if (Intrinsics.areEqual(errorCode, getGET_TOKEN_FAILED())) {
                return "Failed to get token for secure communication with CL. Kindly try again.";
            }
            if (Intrinsics.areEqual(errorCode, getREGISTER_APP_FAILED())) {
                return "Failed to register app with CL. Kindly try again.";
            }
            if (Intrinsics.areEqual(errorCode, getINVALID_PARAMETERS())) {
                return "Invalid Parameters or Parameters are Mismatch. Kindly Check Parameters.";
            }
            if (Intrinsics.areEqual(errorCode, getINVALID_QR())) {
                return "Invalid QR code.";
            }
            // A string that fails every check up to and including this one, such as "S030",
            // reaches the fallback below.
            if (Intrinsics.areEqual(errorCode, getMAX_DEVICE_BINDING_ATTEMPTS())) {
                return "Maximum device binding attempts exceeded.";
            }
            // Fallback for any unmatched string, including the empty string, so every non-null
            // input gets a non-null message.
            return "Technical Error";
        }
    }
}
