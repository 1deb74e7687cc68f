package com.valdenix.sdk.controller;

import android.content.Context;

import com.evlaza.upiint.schema.OtpServiceDetails;
import com.valdenix.sdk.CommonLibrary;
import com.valdenix.sdk.domain.APICallback;
import com.valdenix.sdk.domain.UserInfo;
import com.valdenix.sdk.domain.UserProfile;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessFlow;
import com.valdenix.sdk.processflow.initialization.CLInitSubflow;
import com.valdenix.sdk.processflow.initialization.RegisterAppSubflow;
import com.valdenix.sdk.processflow.initialization.RequestOtpForForgetPINSubflow;
import com.valdenix.sdk.processflow.initialization.SendOtpSubflow;
import com.valdenix.sdk.processflow.initialization.ValidateMobileNumberSubflow;
import com.valdenix.sdk.processflow.initialization.ValidateOTPForForgetPINSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.WebServiceStatus;
import com.valdenix.sdk.utils.CustomLogs;
import com.valdenix.sdk.utils.SDKUtils;

import java.util.List;

/**
 *  SMSController class will be used for device binding and OTP related operations.
 *  static methods used in class to perform any action for SMS Related Usecase
 */
public class SMSController {

    /**
     * Binds the device, registers the application and initializes the common library
     * @param userId userId
     * @param callback Callback to be called upon on success/ failure of registering the device
     * @param registerCallback Callback to be called upon on success/ failure of registering the application
     * @param libraryCallback Callback to be called when Common library init is successful
     * @param isSessionExpired boolean value to know whether session is expired or not
     */
    public static void bindDeviceAndInitLibrary(String userId, final APICallback<Boolean> callback, final APICallback<Boolean> registerCallback, final ServiceCallback<CommonLibrary> libraryCallback, boolean isSessionExpired) {
        UserProfile userProfile = UserProfile.getUserProfileSharedInstance();

        CustomLogs.logMessage("bindDevice", "BindDevice called");

        if (!isSessionExpired) {
            ProcessFlow.create(userId, new APICallback() {
                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    CustomLogs.logMessage("bindDeviceonSuccess", "BindDevice called errorCode" + errorCode);
                    callback.onFailure(errorCode, errorMessage);
                }

                @Override
                public void onSuccess(Object result) {
                    CustomLogs.logMessage("bindDeviceonSuccess", "BindDevice called onSuccess");
                    callback.onSuccess(true);
                }
            }).addSubflow(new RegisterAppSubflow(userProfile, new ServiceCallback<Boolean>(Boolean.class) {
                @Override
                public void onFailure(WebServiceStatus serviceStatus, List<com.evlaza.upiint.schema.Error> errors) {
                    if (errors != null && !errors.isEmpty()) {
                        registerCallback.onFailure(errors.get(0).getErrorCode(), null);
                    } else {
                        registerCallback.onFailure(SDKErrorCodes.ERR00097.name(), null);
                    }

                }

                @Override
                public void onSuccess(Boolean isSuccess) {
                    CustomLogs.logMessage("bindDeviceonSuccessRegisterAppSubflow", "BindDevice called RegisterAppSubflow onSuccess");
                    registerCallback.onSuccess(isSuccess);
                }
            })).addSubflow(new CLInitSubflow(userProfile, new ServiceCallback<CommonLibrary>(CommonLibrary.class) {
                @Override
                public void onFailure(WebServiceStatus serviceStatus, List<com.evlaza.upiint.schema.Error> errors) {
                    CustomLogs.logMessage("UPI SDK Context", "Common Library has not been initialized");
                    libraryCallback.onFailure(serviceStatus, errors);
                }

                @Override
                public void onSuccess(CommonLibrary data) {
                    CustomLogs.logMessage("bindDeviceonSuccesssharedInstance.commonLibrary", "BindDevice called sharedInstance.commonLibrary onSuccess");
                    libraryCallback.onSuccess(data);
                }
            }, true)).execute();
        } else {
            CustomLogs.logMessage("SessionExpired", "Session token expired for 30 days");
            ProcessFlow.create(userId, new APICallback() {
                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    CustomLogs.logMessage("bindDeviceonSuccess", "BindDevice called errorCode" + errorCode);
                    callback.onFailure(errorCode, errorMessage);
                }

                @Override
                public void onSuccess(Object result) {
                    CustomLogs.logMessage("bindDeviceonSuccess", "BindDevice called onSuccess");
                    callback.onSuccess(true);
                }
            }).addSubflow(new RegisterAppSubflow(userProfile, new ServiceCallback<Boolean>(Boolean.class) {
                @Override
                public void onFailure(WebServiceStatus serviceStatus, List<com.evlaza.upiint.schema.Error> errors) {
                    if (errors != null && !errors.isEmpty()) {
                        registerCallback.onFailure(errors.get(0).getErrorCode(), null);
                    } else {
                        registerCallback.onFailure(SDKErrorCodes.ERR00097.name(), null);
                    }

                }

                @Override
                public void onSuccess(Boolean isSuccess) {
                    CustomLogs.logMessage("bindDeviceonSuccessRegisterAppSubflow", "BindDevice called RegisterAppSubflow onSuccess");
                    registerCallback.onSuccess(isSuccess);
                }
            })).execute();
        }
    }

    /**
     * Binds the device and registers the application
     * @param userId userId
     * @param callback Callback to be called upon on success/ failure of registering the device
     * @param registerCallback Callback to be called upon on success/ failure of registering the application
     * @param isSessionExpired boolean value to know whether session is expired or not
     */
    public static void bindDevice(String userId, final APICallback<Boolean> callback, final APICallback<Boolean> registerCallback, boolean isSessionExpired) {
        UserProfile userProfile = UserProfile.getUserProfileSharedInstance();

        CustomLogs.logMessage("bindDevice", "BindDevice called");

        if (!isSessionExpired) {
            ProcessFlow.create(userId, new APICallback() {
                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    CustomLogs.logMessage("bindDeviceonSuccess", "BindDevice called errorCode" + errorCode);
                    callback.onFailure(errorCode, errorMessage);
                }

                @Override
                public void onSuccess(Object result) {
                    CustomLogs.logMessage("bindDeviceonSuccess", "BindDevice called onSuccess");
                    callback.onSuccess(true);
                }
            }).addSubflow(new RegisterAppSubflow(userProfile, new ServiceCallback<Boolean>(Boolean.class) {
                @Override
                public void onFailure(WebServiceStatus serviceStatus, List<com.evlaza.upiint.schema.Error> errors) {
                    if (errors != null && !errors.isEmpty()) {
                        registerCallback.onFailure(errors.get(0).getErrorCode(), null);
                    } else {
                        registerCallback.onFailure(SDKErrorCodes.ERR00097.name(), null);
                    }

                }

                @Override
                public void onSuccess(Boolean isSuccess) {
                    CustomLogs.logMessage("bindDeviceonSuccessRegisterAppSubflow", "BindDevice called RegisterAppSubflow onSuccess");
                    registerCallback.onSuccess(isSuccess);
                }
            })).execute();
        } else {
            CustomLogs.logMessage("SessionExpired", "Session token expired for 30 days");
            ProcessFlow.create(userId, new APICallback() {
                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    CustomLogs.logMessage("bindDeviceonSuccess", "BindDevice called errorCode" + errorCode);
                    callback.onFailure(errorCode, errorMessage);
                }

                @Override
                public void onSuccess(Object result) {
                    CustomLogs.logMessage("bindDeviceonSuccess", "BindDevice called onSuccess");
                    callback.onSuccess(true);
                }
            }).addSubflow(new RegisterAppSubflow(userProfile, new ServiceCallback<Boolean>(Boolean.class) {
                @Override
                public void onFailure(WebServiceStatus serviceStatus, List<com.evlaza.upiint.schema.Error> errors) {
                    if (errors != null && !errors.isEmpty()) {
                        registerCallback.onFailure(errors.get(0).getErrorCode(), null);
                    } else {
                        registerCallback.onFailure(SDKErrorCodes.ERR00097.name(), null);
                    }

                }

                @Override
                public void onSuccess(Boolean isSuccess) {
                    CustomLogs.logMessage("bindDeviceonSuccessRegisterAppSubflow", "BindDevice called RegisterAppSubflow onSuccess");
                    registerCallback.onSuccess(isSuccess);
                }
            })).execute();
        }
    }


    /**
     * This method can be used to request OTP for forget PIN
     *
     * @param UserId
     * @param context
     * @param callback
     */
    public static void requestForgetPinOtpWithContext(String UserId, Context context, APICallback<String> callback) {
        UserInfo userInput = new UserInfo();
        userInput.setUserId(UserId);
        if (context != null) {
            userInput.setContext(context);
        }
        ProcessFlow.create(userInput, callback).addSubflow(new RequestOtpForForgetPINSubflow()).execute();
    }

    /**
     * This method can be used to request OTP for forget PIN
     *
     * @param UserId
     * @param callback
     */
    public static void requestForgetPinOtp(String UserId, APICallback<String> callback) {
        UserInfo userInput = new UserInfo();
        userInput.setUserId(UserId);
        ProcessFlow.create(userInput, callback).addSubflow(new RequestOtpForForgetPINSubflow()).execute();
    }

    /**
     * This method can be used to send OTP
     *
     * @param callback
     */
    public static void sendOtp(APICallback<Boolean> callback) {
        ProcessFlow.create(null, callback).addSubflow(new SendOtpSubflow()).execute();
    }

    /**
     * This method can be used to validate mobile number
     * @param otpVal
     * @param callback
     */
    public static void validateMobileNumber(String otpVal, APICallback<String> callback) {
        ProcessFlow.create(otpVal, callback).addSubflow(new ValidateMobileNumberSubflow()).execute();
    }

    /**
     * This method can be used to validate OTP for forget PIN
     *
     * @param otpServiceDetails {@link OtpServiceDetails}
     * @param callback          to be called upon on success/ failure
     */
    public static void validateForgetPinOtp(OtpServiceDetails otpServiceDetails, APICallback<String> callback) {
        otpServiceDetails.setOtpVal((otpServiceDetails.getOtpVal() != null && otpServiceDetails.getOtpVal().length() > 0) ? SDKUtils.encodeValue(otpServiceDetails.getOtpVal()) : "");
        ProcessFlow.create(otpServiceDetails, callback).addSubflow(new ValidateOTPForForgetPINSubflow()).execute();
    }

}
