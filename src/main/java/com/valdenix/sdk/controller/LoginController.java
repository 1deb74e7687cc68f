/*
 * Logs the user in, initializes the common library and registers the user, each through a
 * ProcessFlow whose subflows get the shared UserProfile instance. The subflows receive
 * ServiceCallback wrappers that log and then forward the outcome to the caller's callbacks, so the
 * caller learns the login and initialization results separately. registerUser also binds its flow
 * to an APICallback together with a UPIPay object built from UpiSDKContext.getInstance().
 */
package com.valdenix.sdk.controller;

import android.util.Log;

import com.evlaza.upiint.schema.Error;
import com.valdenix.sdk.CommonLibrary;
import com.valdenix.sdk.core.UpiSDKContext;
import com.valdenix.sdk.domain.APICallback;
import com.valdenix.sdk.domain.InputAddDefaultVPA;
import com.valdenix.sdk.domain.UserProfile;
import com.valdenix.sdk.errors.UPISDKException;
import com.valdenix.sdk.processflow.ProcessFlow;
import com.valdenix.sdk.processflow.initialization.CLInitSubflow;
import com.valdenix.sdk.processflow.initialization.LoginSubflow;
import com.valdenix.sdk.processflow.initialization.UserRegistrationSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.WebServiceStatus;
import com.valdenix.sdk.utils.CustomLogs;

import java.util.List;

/**
 * This class contains methods which helps in Logging in the user into the system as well as creating the initial context which is required for further transactions
 */
public class LoginController {

    /**
     * Adds login and common-library initialization to one flow, each with its own callback:
     * loginCallback hears only the login outcome and initCallback only the initialization outcome.
     * The flow has no input or APICallback, so those two callbacks are the only way results reach
     * the caller.
     */
    public static void loginAndInitialize (final ServiceCallback<Boolean> loginCallback,
                                           final ServiceCallback<CommonLibrary> initCallback) {

        ProcessFlow.newFlow()
                .addSubflow(new LoginSubflow(UserProfile.getUserProfileSharedInstance(),
                        (new ServiceCallback<Boolean>(Boolean.class) {
                            @Override
                            public void onFailure(WebServiceStatus status, List<Error> errorList) {
                                // Failures are logged, then forwarded with the status and error
                                // list unchanged.
                                Log.e("ProcessFlow onError ", "onError  " + errorList);
                                loginCallback.onFailure(status, errorList);
                            }

                            @Override
                            public void onSuccess(Boolean data) {

                                loginCallback.onSuccess(data);
                            }
                        })))
                .addSubflow(new CLInitSubflow(UserProfile.getUserProfileSharedInstance(),
                        (new ServiceCallback<CommonLibrary>(CommonLibrary.class) {
                            @Override
                            public void onSuccess(CommonLibrary commonLibrary) {
                                // The CommonLibrary instance produced by the subflow is handed to
                                // initCallback as is.
                                CustomLogs.logMessage("BindDeviceCL", "Cl initialized Through Login flow");
                                initCallback.onSuccess(commonLibrary);
                            }

                            @Override
                            public void onFailure(WebServiceStatus status, List<Error> errorList) {
                                CustomLogs.logMessage("UPI SDK Context", "Common Library has not been initialized");
                                initCallback.onFailure(status, errorList);
                            }
                        }), false))
                .start();
    }

    /**
     * Same login step as loginAndInitialize without the initialization subflow, for callers that
     * need only the login result.
     */
    public static void login (final ServiceCallback<Boolean> loginCallback) {

        ProcessFlow.newFlow()
                .addSubflow(new LoginSubflow(UserProfile.getUserProfileSharedInstance(),
                        (new ServiceCallback<Boolean>(Boolean.class) {
                            @Override
                            public void onFailure(WebServiceStatus status, List<Error> errorList) {
                                Log.e("ProcessFlow onError ", "onError  " + errorList);
                                loginCallback.onFailure(status, errorList);
                            }

                            @Override
                            public void onSuccess(Boolean data) {

                                loginCallback.onSuccess(data);
                            }
                        })))
                .start();
    }

    public static void registerUser (InputAddDefaultVPA input,
                                     final APICallback<UpiSDKContext.UPIPay> applicationCallBack,
                                     final ServiceCallback<Boolean> registrationCallback) throws UPISDKException {
        UserProfile profile = UserProfile.getUserProfileSharedInstance();
        CustomLogs.logMessage("initiateRegistration", " LoginController initiateRegistration");
        CustomLogs.logMessage("initiateRegistration", " LoginController initiateRegistration: "+profile.getUserId()+", "+profile.getUserVpa());

        // applicationCallBack is attached to the flow itself, while registrationCallback receives
        // the registration subflow's outcome.
        ProcessFlow.withApiCallback(new UpiSDKContext.UPIPay(UpiSDKContext.getInstance()), applicationCallBack)
                .addSubflow(new UserRegistrationSubflow(profile, (new ServiceCallback<Boolean>(Boolean.class) {
                    @Override
                    public void onSuccess(Boolean data) {
                        CustomLogs.logMessage("LoginController:", "LoginController onSuccess UserRegistrationSubflow :" + data);
                        CustomLogs.logMessage("App initialized:", "LoginController.-->" + data);
                        // Always forwards true; the delivered data value is only logged.
                        registrationCallback.onSuccess(true);
                    }

                    @Override
                    public void onFailure(WebServiceStatus status, List<Error> errorList) {
                        // An empty error list is forwarded as null, so registrationCallback sees
                        // either a non-empty list or null.
                        if (errorList != null && !errorList.isEmpty()) {
                            registrationCallback.onFailure(status, errorList);
                        } else {
                            registrationCallback.onFailure(status, null);
                        }
                    }

                }))).start();

    }

}
