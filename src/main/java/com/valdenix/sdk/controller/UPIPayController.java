package com.valdenix.sdk.controller;

import android.content.Context;

import com.evlaza.upiint.schema.BeneficiaryDetails;
import com.evlaza.upiint.schema.ConfigElement;
import com.evlaza.upiint.schema.Device;
import com.evlaza.upiint.schema.ForgetMpin;
import com.evlaza.upiint.schema.InputChangeMPIN;
import com.evlaza.upiint.schema.InputTxnHistoryDetails;
import com.evlaza.upiint.schema.LinkAccountDetails;
import com.evlaza.upiint.schema.Mode;
import com.evlaza.upiint.schema.Notifications;
import com.evlaza.upiint.schema.OtpServiceDetails;
import com.evlaza.upiint.schema.PspBankList;
import com.evlaza.upiint.schema.RaiseDispute;
import com.evlaza.upiint.schema.ReqRegMobile;
import com.evlaza.upiint.schema.RequestValAddress;
import com.evlaza.upiint.schema.RespRegMobile;
import com.evlaza.upiint.schema.ResponseSetCre;
import com.evlaza.upiint.schema.ResponseValAddress;
import com.evlaza.upiint.schema.SecurityQuestionResponse;
import com.evlaza.upiint.schema.SecurityQuestionsResponse;
import com.evlaza.upiint.schema.TransactionHistory;
import com.evlaza.upiint.schema.TxnHistoryDetails;
import com.evlaza.upiint.schema.UPI20.ActivateInternationalResp;
import com.evlaza.upiint.schema.UPI20.AuthMandateRequest;
import com.evlaza.upiint.schema.UPI20.CreateMandateResponse;
import com.evlaza.upiint.schema.UPI20.FetchPspKeyRequest;
import com.evlaza.upiint.schema.UPI20.InCreateMandateRequest;
import com.evlaza.upiint.schema.UPI20.InputVaeModel;
import com.evlaza.upiint.schema.UPI20.ManageVaeResponseModel;
import com.evlaza.upiint.schema.UPI20.Mandate;
import com.evlaza.upiint.schema.UPI20.MandateRequest;
import com.evlaza.upiint.schema.UPI20.PspKeyModel;
import com.evlaza.upiint.schema.UPI20.RequestInputGenerateSignedQR;
import com.evlaza.upiint.schema.UPI20.RequestPrivateKey;
import com.evlaza.upiint.schema.UPI20.RequestSignedQR;
import com.evlaza.upiint.schema.UPI20.RequestValidateSignedQR;
import com.evlaza.upiint.schema.UPI20.TransactionUmn;
import com.evlaza.upiint.schema.UPI20.TransactionUmnRequest;
import com.evlaza.upiint.schema.UPI20.UpiIdExistModel;
import com.evlaza.upiint.schema.UPI20.UpiIdExistsRequest;
import com.evlaza.upiint.schema.UmnMandateRequest;
import com.evlaza.upiint.schema.User;
import com.evlaza.upiint.schema.UserLimit;
import com.evlaza.upiint.schema.VaeDetails;
import com.evlaza.upiint.schema.Vpa;
import com.valdenix.sdk.CommonLibrary;
import com.valdenix.sdk.core.UpiSDKContext;
import com.valdenix.sdk.domain.APICallback;
import com.valdenix.sdk.domain.BalanceEnquiryRequest;
import com.valdenix.sdk.domain.BalanceEnquiryResponse;
import com.valdenix.sdk.domain.ChangePassword;
import com.valdenix.sdk.domain.CheckTransactionRequest;
import com.valdenix.sdk.domain.InListAddedBeneficiaryQuery;
import com.valdenix.sdk.domain.InListLinkAccountQuery;
import com.valdenix.sdk.domain.InListLinkAccountQueryByMobile;
import com.valdenix.sdk.domain.InListVPAQuery;
import com.valdenix.sdk.domain.InPayRequest;
import com.valdenix.sdk.domain.InPaymentAuthorization;
import com.valdenix.sdk.domain.InPendingTxnQuery;
import com.valdenix.sdk.domain.InTxnHistoryQuery;
import com.valdenix.sdk.domain.InputActivateVPA;
import com.valdenix.sdk.domain.InputAddBankAccount;
import com.valdenix.sdk.domain.InputAddDefaultVPA;
import com.valdenix.sdk.domain.InputAddUpdateUserLimit;
import com.valdenix.sdk.domain.InputAddVPA;
import com.valdenix.sdk.domain.InputBeneficiary;
import com.valdenix.sdk.domain.InputConfigParam;
import com.valdenix.sdk.domain.InputDeleteBankAccount;
import com.valdenix.sdk.domain.InputDeleteBeneficiary;
import com.valdenix.sdk.domain.InputDeleteSchedule;
import com.valdenix.sdk.domain.InputDeleteVPA;
import com.valdenix.sdk.domain.InputNotification;
import com.valdenix.sdk.domain.InputRequestComplain;
import com.valdenix.sdk.domain.InputSchedule;
import com.valdenix.sdk.domain.InputServiceCharge;
import com.valdenix.sdk.domain.InputUpdateBeneficiary;
import com.valdenix.sdk.domain.InputUpdateVPA;
import com.valdenix.sdk.domain.InputUserLimit;
import com.valdenix.sdk.domain.InputcheckVPAAvailability;
import com.valdenix.sdk.domain.InternationalADRequest;
import com.valdenix.sdk.domain.InternationalQRRequest;
import com.valdenix.sdk.domain.InternationalQrResponseBharatQr;
import com.valdenix.sdk.domain.OutPayRequest;
import com.valdenix.sdk.domain.OutPendingTxn;
import com.valdenix.sdk.domain.RequestChkResponse;
import com.valdenix.sdk.domain.RespAuthPendingMandatePOJO;
import com.valdenix.sdk.domain.ResponseComplain;
import com.valdenix.sdk.domain.Schedule;
import com.valdenix.sdk.domain.ServiceChargeResult;
import com.valdenix.sdk.domain.SetAadharConsentResponse;
import com.valdenix.sdk.domain.UpdatePassword;
import com.valdenix.sdk.domain.UserProfile;
import com.valdenix.sdk.domain.UserWithBankDetailsRequestPOJO;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.errors.UPISDKException;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.WebServiceStatus;
import com.valdenix.sdk.utils.CustomLogs;
import com.valdenix.sdk.utils.SDKUtils;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Entry points of the UPI SDK; most calls are delegated to the matching
 * controller.
 */
public class UPIPayController {
	/**
	 * Used as a monitor by the synchronized blocks in createDefaultVpa and loginUser, so their
	 * rewrites of the shared UserProfile and the start of login or registration do not interleave.
	 */
	public static ReentrantLock loginLock = new ReentrantLock();

	/**
	 * All members are static, so the class is never instantiated.
	 */
	private UPIPayController() {}

	/**
	 * Checks whether the stored K0 timestamp is older than 89 days. If it is
	 * not and no common library is set, logs in and initializes the common
	 * library. Otherwise logs in, clears the common library services and binds
	 * the device again.
	 * 
	 * @param callback
	 */
	public static void processLogin(final APICallback<UpiSDKContext.UPIPay> callback) {
		CustomLogs.logMessage("ProcessLoginCalled","Process login methiod called");
		boolean isExpired = false;
		// The stored timestamp is taken as whole seconds since the epoch, the same unit as
		// currentSeconds below. A value that is not a number makes parseLong throw
		// NumberFormatException before any login starts.
		Long currentSeconds = 0l, lastUpdateTime =  Long.parseLong(UpiSDKContext.prefs.getK0TimeStamp()),
				secondsPerDay = 24 * 60 * 60l, daysFromLastUpdate = 0l;
		// Whole seconds, to match the unit of the stored timestamp.
		currentSeconds = (System.currentTimeMillis() / 1000);
		// Counts whole days since the K0 timestamp, truncated by integer division. Example: stored
		// 1,000,000 and now 1,000,000 + 89 × 86,400 + 86,399 gives 89, which is still valid; one
		// second later gives 90, which is expired. A timestamp later than now gives a negative
		// count, which is expired unless the stored value is zero or below.
		daysFromLastUpdate = (currentSeconds - lastUpdateTime)/secondsPerDay;
		// K0 counts as valid for up to 89 days, or when no timestamp is stored
		if(daysFromLastUpdate <= 89L && daysFromLastUpdate >= 0)
			isExpired = false;
		else if(lastUpdateTime <=0)
			isExpired = false;
		else  isExpired = true;

		// persistentData.commonLibrary decides the branch. In this class it is set only by the
		// library callbacks and cleared on the re-binding path.
		final UPIPayPersistentData persistentData = UPIPayPersistentData.getInstance();
		// Only this branch initializes the common library during login. The else branch runs both
		// when K0 has expired and when a common library is already held, and in either case binds
		// the device again after login.
		if (isExpired == false && persistentData.commonLibrary == null) {
			CustomLogs.logMessage("Login", "Initiate Login normal flow");
			LoginController.loginAndInitialize(new ServiceCallback<Boolean>(Boolean.class) {
				@Override
				public void onSuccess(Boolean result) {
					CustomLogs.logMessage("ProcessFlow onError ","onSuccess  "+result);
					CustomLogs.logMessage("result",String.valueOf(result));
					// A false login result is reported as ERR00100, and no UPIPay context is
					// handed out.
					if (!result) {
						callback.onFailure(SDKErrorCodes.ERR00100.name(), null);
						return;
					}
					// initialized becomes true only after the login result is true; a false result
					// leaves it unchanged.
					UPIPayPersistentData.getInstance().initialized = result;
					callback.onSuccess(new UpiSDKContext.UPIPay(UpiSDKContext.getInstance()));
				}

				@Override
				public void onFailure(WebServiceStatus paramWebServiceStatus, List<com.evlaza.upiint.schema.Error> paramList) {
					CustomLogs.logMessage("ProcessFlow onError ","onError  "+paramList);
					// Only the first server error code is passed on, with a null message; a null
					// or empty list is reported as ERR00100.
					if(paramList!=null && !paramList.isEmpty()){
						callback.onFailure(paramList.get(0).getErrorCode(), null);
					}else{
						callback.onFailure(SDKErrorCodes.ERR00100.name(), null);
					}
				}
			}, new ServiceCallback<CommonLibrary>(CommonLibrary.class) {
				// Receives the library from loginAndInitialize. Neither method here calls the app
				// callback, so a library failure alone does not fail the login; it only leaves
				// commonLibrary null.
				@Override
				public void onSuccess(final CommonLibrary commonLibrary) {
					// Once this is set, later processLogin calls take the re-binding branch and
					// bindDevice skips library initialization.
					UPIPayPersistentData.getInstance().commonLibrary = commonLibrary;
				}

				@Override
				public void onFailure(WebServiceStatus paramWebServiceStatus, List<com.evlaza.upiint.schema.Error> paramList) {
					CustomLogs.logMessage("UPI SDK Context", "Common Library has not been initialized");
					// Left null so the next bindDevice goes through bindDeviceAndInitLibrary
					// again.
					UPIPayPersistentData.getInstance().commonLibrary = null;
				}
			});
			return;
		} else {
			CustomLogs.logMessage("Login", "Initiate Login without CL, date expired");
			CustomLogs.logMessage("ExpiredK0", "OOPS, K0 is expired lets call app registration!!");
			// Logs in without library initialization; after a successful login the library is
			// dropped and the device is bound again.
			LoginController.login(new ServiceCallback<Boolean>(Boolean.class) {
				@Override
				public void onSuccess(Boolean result) {
					CustomLogs.logMessage("ProcessFlow onError ","onSuccess  "+result);
					CustomLogs.logMessage("result",String.valueOf(result));
					// A false result is handled as in the first branch: ERR00100 is reported and
					// no re-binding happens.
					if (!result) {
						callback.onFailure(SDKErrorCodes.ERR00100.name(), null);
						return;
					}
					// Order matters here. Services are cleared and commonLibrary and initialized
					// are reset before binding, so UPIPayPersistentData holds no old library and
					// initialized stays false until the bind result arrives. With commonLibrary
					// null, this class's bindDevice takes the path that initializes a new library.
					final UPIPayPersistentData persistentData = UPIPayPersistentData.getInstance();
					persistentData.initialized = result;
					try {
						SdkController.clearCommonLibraryServices();
						persistentData.initialized = false;
						persistentData.commonLibrary = null;
						UPIPayBridge.instance.bindDevice("",
								new APICallback<Boolean>() {
									@Override
									public void onSuccess(
											final Boolean response) {
										// onSuccess is sent for any bind result, including false;
										// the Boolean is kept only in initialized.
										persistentData.initialized = response;
										callback.onSuccess(new UpiSDKContext.UPIPay(
												UpiSDKContext.getInstance()));
									}

									@Override
									public void onFailure(
											final String errorCode,
											final String errorMessage) {
										callback.onFailure(errorCode,
												errorMessage);
									}
								}, false);
					} catch (Exception e) {
						callback.onFailure(SDKErrorCodes.ERR00100.name(), null);
					}
				 }

				@Override
				public void onFailure(WebServiceStatus paramWebServiceStatus, List<com.evlaza.upiint.schema.Error> paramList) {
					CustomLogs.logMessage("ProcessFlow onError ","onError  "+paramList);
					if(paramList!=null && !paramList.isEmpty()){
						callback.onFailure(paramList.get(0).getErrorCode(), null);
					}else{
						callback.onFailure(SDKErrorCodes.ERR00100.name(), null);
					}
				}
			});
			return;
		}
	}

	/**
	 * Binds the device through the SMS controller. When no common library is
	 * set, the common library is initialized as part of the binding.
	 * 
	 * @param channelId
	 * @param instanceCallback
	 * @param isReauthenticate
	 */
	public static void bindDevice(final String channelId, final APICallback<Boolean> instanceCallback, boolean isReauthenticate) {
		CustomLogs.logMessage("BindDeviceCalled", "BindeDevice called --");
		// The path depends on whether a common library is held. Without one, binding also
		// initializes it; with one, only the device is bound.
		if(UPIPayPersistentData.getInstance().commonLibrary == null) {
			// Three callbacks are passed. The first forwards the bind outcome, the second records
			// initialized and resets the CL token, and the third stores or clears the library. The
			// first two both forward to instanceCallback.
			SMSController.bindDeviceAndInitLibrary(channelId,
				new APICallback<Boolean>() {
					@Override
					public void onSuccess(Boolean response) {
						instanceCallback.onSuccess(response);
					}

					@Override
					public void onFailure(String errorCode, String errorMessage) {
						instanceCallback.onFailure(errorCode, errorMessage);
					}
				}, new APICallback<Boolean>() {
					@Override
					public void onSuccess(final Boolean response) {
						// initialized takes the response as given, so a false result leaves the
						// SDK marked uninitialized.
						UPIPayPersistentData.getInstance().initialized = response;
						// The CL token is set to the empty string on every successful bind
						// callback, before the caller is told.
						UserProfile.getUserProfileSharedInstance().setClToken("");
						CustomLogs.logMessage("BindDeviceSetCtoken","Set Cl Token");
						instanceCallback.onSuccess(response);
					}

					@Override
					public void onFailure(String errorCode, String errorMessage) {
						instanceCallback.onFailure(errorCode, errorMessage);
					}
				},
				new ServiceCallback<CommonLibrary>(CommonLibrary.class) {
					@Override
					public void onSuccess(final CommonLibrary commonLibrary) {
						CustomLogs.logMessage("BindDeviceCL","Cl initialized Bind Device");
						UPIPayPersistentData.getInstance().commonLibrary = commonLibrary;
					}

					@Override
					public void onFailure(WebServiceStatus paramWebServiceStatus, List<com.evlaza.upiint.schema.Error> paramList) {
						// Leaving commonLibrary null makes the next bindDevice try to initialize
						// the library again.
						UPIPayPersistentData.getInstance().commonLibrary = null;
					}
				}, isReauthenticate);
		} else {
			// A library is already held, so no library callback is passed and commonLibrary is not
			// touched.
			SMSController.bindDevice(channelId,
				new APICallback<Boolean>() {
					@Override
					public void onSuccess(Boolean response) {
						instanceCallback.onSuccess(response);
					}

					@Override
					public void onFailure(String errorCode, String errorMessage) {
						instanceCallback.onFailure(errorCode, errorMessage);
					}
				},
				new APICallback<Boolean>() {
					@Override
					public void onSuccess(Boolean response) {
						// This is the same handling as in the init path: initialized takes the
						// response and the CL token is reset before the caller is told.
						UPIPayPersistentData.getInstance().initialized = response;
						UserProfile.getUserProfileSharedInstance().setClToken("");
						CustomLogs.logMessage("BindDeviceSetCtoken","Set Cl Token");
						instanceCallback.onSuccess(response);
					}

					@Override
					public void onFailure(String errorCode, String errorMessage) {
						instanceCallback.onFailure(errorCode, errorMessage);
					}
				},isReauthenticate);
		}
	}

	/**
	 * Checks whether the SDK is already initialized or not. If not, sets up
	 * the device of the current user and calls initForRegistration
	 * 
	 * @param apiInput
	 * @param apiCallback
	 * 
	 */
	public static void createDefaultVpa(final InputAddDefaultVPA apiInput, final APICallback<UpiSDKContext.UPIPay> apiCallback) throws UPISDKException {
		CustomLogs.logMessage("createDefaultVPA","Create default vpa called UPIPayController");
		// A null input or callback is rejected by throwing ERR00098 at once, before the lock is
		// taken or any state changes.
		if (apiInput == null || apiCallback == null) {
			throw new UPISDKException(SDKErrorCodes.ERR00098);
		}
		// Registration runs only while the SDK is not initialized; a second call throws ERR00103
		// instead of registering again.
		if (UpiSDKContext.isInitialized()) {
			// Throw exception saying already initialized
			CustomLogs.logMessage("APP-SDK", "SDK already initialized");
			throw new UPISDKException(SDKErrorCodes.ERR00103);
		}
		// Shares loginLock with loginUser, so the device on the shared profile is not replaced
		// while a login is setting it up.
		synchronized (loginLock) {
			User profileInstance = UserProfile.getUserProfileSharedInstance();
			Device dev = new Device();
			CustomLogs.logMessage("SDKUSer","SDK User "+UpiSDKContext.getInstance().getUserId());
			CustomLogs.logMessage("User","User User "+profileInstance.getUserId());
			// The device takes the user id already in the shared profile; unlike loginUser, this
			// path does not reset the profile first.
			dev.setUserId(profileInstance.getUserId());
			dev.setDeviceId(SDKUtils.getDeviceId());
			dev.setDeviceFingerprint(SDKUtils.getDeviceFingerprint());
			profileInstance.setDevice(dev);
			// Called while loginLock is still held, so the device set above is in place when
			// registration starts.
			initForRegistration(apiInput, apiCallback);
		}
	}

	/**
	 * Registers the user with the given default VPA through the login
	 * controller.
	 * 
	 * @param model
	 *            Contains the model class (POJO) for app registration
	 * @param callback
	 *            APICallback
	 * 
	 */
	public static void initForRegistration(final InputAddDefaultVPA model, final APICallback<UpiSDKContext.UPIPay> callback) {
		CustomLogs.logMessage("initForRegistration", "Private initForRegistration called");
		try {
			// The app callback goes to registerUser directly. The extra callback only sets
			// initialized on success, and on failure reports the first server error code or
			// ERR00097 with a null message.
			LoginController.registerUser(model, callback, new ServiceCallback<Boolean>(Boolean.class) {
				@Override
				public void onSuccess(final Boolean result) {
					CustomLogs.logMessage("initForRegistration","initForRegistration"+result.toString());
					UPIPayPersistentData persistentData = UPIPayPersistentData.getInstance();
					persistentData.initialized = Boolean.TRUE;
				}

				@Override
				public void onFailure(	final WebServiceStatus paramWebServiceStatus, final List<com.evlaza.upiint.schema.Error> paramList) {
					if(paramList!=null && !paramList.isEmpty()){
						callback.onFailure(paramList.get(0).getErrorCode(), null);
					}else{
						callback.onFailure(SDKErrorCodes.ERR00097.name(), null);
					}
				}
			});
		} catch (UPISDKException e) {
			CustomLogs.logMessage("Error",e.getMessage());
			callback.onFailure(SDKErrorCodes.ERR00097.name(), e.getMessage());
		}
		return;
	}

	/**
	 * Logs in the user with the given user id and PIN.
	 * 
	 * @param userId
	 * @param pin
	 * @param appCallback
	 */
	public static void loginUser(final String userId, final String pin, final APICallback<UpiSDKContext.UPIPay> appCallback) throws UPISDKException {
		CustomLogs.logMessage("LoginApiCalled","UPIPayController Login api called user :"+userId);
		try {
			synchronized(loginLock) {
			// The profile stores the value returned by getPassphrase for the pin, not the pin as
			// given.
			String passwordHash = SDKUtils.getPassphrase(pin);
			Device dev = new Device();
			dev.setUserId(userId);
			CustomLogs.logMessage("SDKUtils.getDeviceFingerprint()","SDKUtils.getDeviceFingerprint() : "+SDKUtils.getDeviceFingerprint());
			dev.setDeviceId(SDKUtils.getDeviceId());
			dev.setDeviceFingerprint(SDKUtils.getDeviceFingerprint());
			CustomLogs.logMessage("UserProfile.getUserProfileSharedInstance()","UserProfile.getUserProfileSharedInstance()"+UserProfile.getUserProfileSharedInstance());
			CustomLogs.logMessage("Device device","Device device"+dev);

			// The reset comes first so that the user id, password and device set below are what
			// the profile holds when processLogin runs.
			UserProfile.getUserProfileSharedInstance().resetAllMemberData();

			UserProfile.getUserProfileSharedInstance().setUserId(userId);
			UserProfile.getUserProfileSharedInstance().setUserPassword(passwordHash);
			UserProfile.getUserProfileSharedInstance().setDevice(dev);
			CustomLogs.logMessage("Next", "  ------------------ >>>>>>>>>>>> ");
			// processLogin is started while loginLock is still held, so createDefaultVpa cannot
			// replace the device between this setup and the start of login.
			processLogin(appCallback);
			}
		} catch(Exception expDecvicd){
			CustomLogs.logMessage("Exception","Exception "+expDecvicd);
			appCallback.onFailure(SDKErrorCodes.ERR00100.name(), null);
		}
		CustomLogs.logMessage("LoginApiCalled","UPIPayeController Login api called End calling");
	}

	/**
	 * Fetches the transaction history of the current user
	 * 
	 * @param referenceId
	 * @param responseCallback
	 * @throws UPISDKException
	 */
	public static void fetchTransactionHistory(final String referenceId, final APICallback<TransactionHistory[]> responseCallback) throws UPISDKException {
		TransactionController.getTransactionHistoryByRefId(UserProfile.getUserProfileSharedInstance().getUserId(), responseCallback);
	}

	/**
	 * Fetches the schedule list of the current user
	 * 
	 * @param referenceId
	 * @param responseCallback
	 */
	public static void fetchSchedules(final String referenceId, final APICallback<Schedule[]> responseCallback) throws UPISDKException {
		ScheduleController.listSchedules(UserProfile.getUserProfileSharedInstance().getUserId(), responseCallback);
	}

	/**
	 * Passes the current user profile and its user id to the user profile
	 * controller
	 * 
	 * @param userId
	 * @param responseCallback
	 */
	public static void fetchUserDetails(final String userId, final APICallback<String> responseCallback) {
		UserProfile profileInstance = UserProfile.getUserProfileSharedInstance();
		UserProfileController.deRegisterUser(profileInstance, profileInstance.getUserId(), responseCallback);
	}

	/**
	 * Updates the user details
	 * 
	 * @param inputValues
	 * @param responseCallback
	 */
	public static void updateUser(final User inputValues, final APICallback<User> responseCallback) {
		UserProfileController.fetchUserProfile(inputValues, responseCallback);
	}

	/**
	 * Generates an international Bharat QR
	 *
	 * @param inputValues
	 * @param responseCallback
	 */
	public static void getInternationalQrBharat(InternationalQRRequest inputValues, APICallback<InternationalQrResponseBharatQr> responseCallback) {
		PaymentController.generateInternationalQr(inputValues, responseCallback);

	}

	/**
	 * Resets the user's MPIN
	 * 
	 * @param inputValues
	 * @param responseCallback
	 */
	public static void resetMpin(final ForgetMpin inputValues, final APICallback<ResponseSetCre> responseCallback) {
		MobileBankingController.forgetMpin(inputValues, responseCallback);
	}

	/**
	 * Validates mobile number and stores the subscription id
	 * 
	 * @param channelId
	 * @param responseCallback
	 */
	public static void subscribeAndStoreId(final String channelId, final APICallback<String> responseCallback) {
		SMSController.validateMobileNumber(channelId, new APICallback<String>() {
			@Override
			public void onSuccess(String response) {
				CustomLogs.logMessage("Stored SubscriptionID","Stored SubscriptionID "+UPIPayPersistentData.getInstance().UserId);
				// The subscription id stored is the userId held in UPIPayPersistentData, not the
				// response; nothing is stored when validation fails.
				UpiSDKContext.prefs.setSubscriptionID(UPIPayPersistentData.getInstance().UserId);
				responseCallback.onSuccess(response);
			}
			@Override
			public void onFailure(String errorCode, String errorMessage) {
				responseCallback.onFailure(errorCode, errorMessage);
			}
		});
	}

	/**
	 * Sends the forget password Request
	 * 
	 * @param userId
	 * @param responseCallback
	 */
	public static void fetchUserInfo(final String userId, final APICallback<String> responseCallback) {
		UserProfileController.forgotPassword(userId, responseCallback);
	}

	/**
	 * Validates the OTP details for a forgotten PIN
	 * 
	 * @param inputValues
	 * @param responseCallback
	 */
	public static void sendOtp(final OtpServiceDetails inputValues, final APICallback<String> responseCallback) {
		SMSController.validateForgetPinOtp(inputValues, responseCallback);
	}

	/**
	 * Requests for enquiry on the balance
	 * 
	 * @param inputValues
	 * @param responseCallback
	 */
	public static void checkBalance(final BalanceEnquiryRequest inputValues, final APICallback<BalanceEnquiryResponse> responseCallback) {
		PaymentController.enquireBalance(inputValues, responseCallback);
	}

	/**
	 * Validates a signed QR
	 * 
	 * @param inputValues
	 * @param responseCallback
	 */
	public static void validateSignedQr(final RequestValidateSignedQR inputValues, final APICallback<String> responseCallback) {
		TransactionController.verifySignedIntentQr(inputValues, responseCallback);
	}

	/**
	 * Fetches the security questions of the user
	 * 
	 * @param pin
	 * @param responseCallback
	 */
	public static void getSecurityQuestions(final String pin, final APICallback<SecurityQuestionResponse[]> responseCallback) {
		UserProfileController.getSecurityQuestionResponses(pin, responseCallback);
	}

	/**
	 * Validates the UPI VPA address
	 * 
	 * @param inputValues
	 * @param responseCallback
	 */
	public static void validateAddress(final RequestValAddress inputValues, final APICallback<ResponseValAddress> responseCallback) {
		VPAController.validateVpaAddress(inputValues, responseCallback);
	}

	/**
	 * Lists the security questions
	 * 
	 * @param paramObject
	 * @param responseCallback
	 */
	public static void fetchSecurityQuestionList(final String paramObject, final APICallback<SecurityQuestionsResponse[]> responseCallback) {
		UserProfileController.getSecurityQuestions(paramObject, responseCallback);
	}

	/**
	 * Fetches the Vae details
	 * 
	 * @param pin
	 * @param responseCallback
	 * @throws UPISDKException
	 */
	public static void getVaeDetails(final String pin, final APICallback<VaeDetails> responseCallback) throws UPISDKException {
		VPAController.getVaeDetails(pin, responseCallback);
	}

	/**
	 * Generates a signed QR
	 * 
	 * @param inputValues
	 * @param responseCallback
	 */
	public static void generateSignedQr(final RequestInputGenerateSignedQR inputValues, final APICallback<String> responseCallback) {
		TransactionController.generateSignedP2MIntent(inputValues, responseCallback);
	}

	/**
	 * Generates a Dynamic QR
	 * 
	 * @param inputValues
	 * @param responseCallback
	 */
	public static void generateDynamicQr(final RequestInputGenerateSignedQR inputValues, final APICallback<String> responseCallback) {
		TransactionController.generateSignedP2PIntent(inputValues, responseCallback);
	}

	/**
	 * Fetches the PSP private key
	 * 
	 * @param inputValues
	 * @param responseCallback
	 */
	public static void signWithPrivateKey(final RequestPrivateKey inputValues, final APICallback<String> responseCallback) {
		TransactionController.getPspPrivateKey(inputValues, responseCallback);
	}

	/**
	 * Lists the pending collect payment requests
	 * 
	 * @param inputValues
	 * @param responseCallback
	 */
	public static void getPendingCollectRequests(final InPendingTxnQuery inputValues, final APICallback<OutPendingTxn[]> responseCallback) {
		CollectRequestController.listPendingTransactions(inputValues, responseCallback);
	}

	/**
	 * Fetches the PSP key
	 * 
	 * @param inputValues
	 * @param responseCallback
	 */
	public static void fetchPspKey(final FetchPspKeyRequest inputValues, final APICallback<PspKeyModel> responseCallback) {
		BankAccountController.fetchPspKey(inputValues, responseCallback);
	}

	/**
	 * Fetches the service charge for an UPI txn
	 * 
	 * @param inputValues
	 * @param responseCallback
	 * @throws UPISDKException
	 */
	public static void getServiceCharge(final InputServiceCharge inputValues, final APICallback<ServiceChargeResult> responseCallback) throws UPISDKException {
		TransactionController.calculateServiceCharge(inputValues, responseCallback);
	}

	/**
	 * Fetches the Unique Mandate Numbers for a txn
	 * 
	 * @param inputValues
	 * @param responseCallback
	 */
	public static void getTransactionUmns(final TransactionUmnRequest inputValues, final APICallback<TransactionUmn[]> responseCallback) {
		TransactionController.getTransactionUmnDetails(inputValues, responseCallback);
	}

	/**
	 * Fetches the details of a transaction by its reference id
	 * 
	 * @param referenceId
	 * @param paramMode
	 * @param responseCallback
	 */
	public static void getTransactionDetails(final String referenceId, final Mode paramMode, final APICallback<TxnHistoryDetails> responseCallback) {
		TransactionController.getTransactionDetailsByRefId(referenceId, paramMode, responseCallback);
	}

	/**
	 * Fetches the transaction history for the customer's UPI VPA
	 * 
	 * @param inputValues
	 * @param responseCallback
	 */
	public static void getTransactionHistoryByQuery(final InTxnHistoryQuery inputValues, final APICallback<TransactionHistory[]> responseCallback) {
		TransactionController.getTransactionHistory(inputValues, responseCallback);
	}

	/**
	 * Fetches the transaction history for the user's UPI VPA for a particular
	 * amount
	 * 
	 * @param inputValues
	 * @param responseCallback
	 */
	public static void getTransactionHistoryList(final InTxnHistoryQuery inputValues, final APICallback<TransactionHistory[]> responseCallback) {
		TransactionController.getTransactionHistoryByAmount(inputValues, responseCallback);
	}

	/**
	 * Fetches the transaction history for the user's UPI VPA for a particular
	 * set of dates.
	 * 
	 * @param inputValues
	 * @param responseCallback
	 */
	public static void getTransactionHistoryFiltered(final InTxnHistoryQuery inputValues, final APICallback<TransactionHistory[]> responseCallback) {
		TransactionController.getTransactionHistoryByDate(inputValues, responseCallback);
	}

	/**
	 * Fetches the transaction history for the customer's UPI VPA
	 * 
	 * @param inputValues
	 * @param responseCallback
	 */
	public static void getTransactionHistoryByVpa(final InTxnHistoryQuery inputValues, final APICallback<TransactionHistory[]> responseCallback) {
		TransactionController.getTransactionHistoryByVpa(inputValues, responseCallback);
	}

	/**
	 * Fetches the user limits for a txn
	 * 
	 * @param inputValues
	 * @param responseCallback
	 */
	public static void getUserLimit(final InputUserLimit inputValues, final APICallback<UserLimit> responseCallback) {
		UserProfileController.getUserLimit(inputValues, responseCallback);
	}

	/**
	 * Initiates a payment
	 * 
	 * @param inputValues
	 * @param responseCallback
	 */
	public static void initiatePayment(final InPayRequest inputValues, final APICallback<OutPayRequest> responseCallback) {
		PaymentController.makePayment(inputValues, responseCallback);
	}

	/**
	 * Activates international payments
	 *
	 * @param inputValues
	 * @param responseCallback
	 */
	public static void activateInternational( InternationalADRequest inputValues, APICallback<ActivateInternationalResp> responseCallback) {
		PaymentController.enquireInternational(inputValues, responseCallback);
	}

	/**
	 * Sends out a collect payment request
	 * 
	 * @param inputValues
	 * @param responseCallback
	 */
	public static void initiateCollectPayment(final InPayRequest inputValues, final APICallback<OutPayRequest> responseCallback) {
		PaymentController.payWithOptionalCredentials(inputValues, responseCallback);
	}

	/**
	 * Checks whether the customer's UPI ID exists or not
	 * 
	 * @param inputValues
	 * @param responseCallback
	 */
	public static void checkUpiIdExists(final UpiIdExistsRequest inputValues, final APICallback<UpiIdExistModel> responseCallback) {
		BankAccountController.isUpiIdExist(inputValues, responseCallback);
	}

	/**
	 * Lists the mandates pending for authorization
	 * 
	 * @param inputValues
	 * @param responseCallback
	 */
	public static void getPendingMandates(final MandateRequest inputValues, final APICallback<RespAuthPendingMandatePOJO[]> responseCallback) {
		MandateController.listAuthPendingMandates(inputValues, responseCallback);
	}

	/**
	 * Checks for the txn status
	 * 
	 * @param inputValues
	 * @param responseCallback
	 */
	public static void checkTransactionStatus(final CheckTransactionRequest inputValues, final APICallback<RequestChkResponse> responseCallback) {
		PaymentController.checkTransactionStatus(inputValues, responseCallback);
	}

	/**
	 * Lists the accounts linked to the customer
	 * 
	 * @param inputValues
	 * @param responseCallback
	 */
	public static void getLinkedAccounts(final InListLinkAccountQuery inputValues, final APICallback<LinkAccountDetails[]> responseCallback) {
		BankAccountController.listBankAccounts(inputValues, responseCallback);
	}

	/**
	 * Activates the UPI VPA
	 * 
	 * @param inputValues
	 * @param responseCallback
	 */
	public static void activateVpa(final InputActivateVPA inputValues, final APICallback<String> responseCallback) {
		VPAController.activateVpa(inputValues, responseCallback);
	}

	/**
	 * Lists the accounts linked to the given mobile number
	 * 
	 * @param inputValues
	 * @param bindDevice
	 * @param responseCallback
	 */
	public static void getLinkedAccountsByMobile(final InListLinkAccountQueryByMobile inputValues, final boolean bindDevice, final APICallback<LinkAccountDetails[]> responseCallback) {
		BankAccountController.listBankAccountsByMobile(inputValues, bindDevice, responseCallback);
	}

	/**
	 * Adds a bank account
	 * 
	 * @param inputValues
	 * @param appCallback
	 */
	public static void addBankAccount(final InputAddBankAccount inputValues, final APICallback<String> appCallback) {
		BankAccountController.addBankAccount(inputValues, appCallback);
	}

	/**
	 * Lists the beneficiaries added by the customer
	 * 
	 * @param inputValues
	 * @param responseCallback
	 */
	public static void getBeneficiaries(final InListAddedBeneficiaryQuery inputValues, final APICallback<BeneficiaryDetails[]> responseCallback) {
		BeneficiaryController.listBeneficiaries(inputValues, responseCallback);
	}

	/**
	 * Adds a bank account by mobile number
	 * 
	 * @param inputValues
	 * @param responseCallback
	 */
	public static void registerBankAccount(final InputAddBankAccount inputValues, final APICallback<String> responseCallback) {
		BankAccountController.addBankAccountByMobile(inputValues, responseCallback);
	}

	/**
	 * Lists the active mandates
	 * 
	 * @param inputValues
	 * @param responseCallback
	 */
	public static void getMandates(final MandateRequest inputValues, final APICallback<Mandate[]> responseCallback) {
		MandateController.listActiveMandates(inputValues, responseCallback);
	}

	/**
	 * Adds a beneficiary
	 * 
	 * @param inputValues
	 * @param responseCallback
	 */
	public static void addBeneficiary(final InputBeneficiary inputValues, final APICallback<String> responseCallback) {
		BeneficiaryController.addBeneficiary(inputValues, responseCallback);
	}

	/**
	 * Fetches the notifications
	 * 
	 * @param inputValues
	 * @param responseCallback
	 */
	public static void getNotifications(final InputNotification inputValues, final APICallback<Notifications[]> responseCallback) {
		ScheduleController.getNotifications(inputValues, responseCallback);
	}

	/**
	 * Adds a schedule
	 * 
	 * @param inputValues
	 * @param responseCallback
	 */
	public static void addSchedule(final InputSchedule inputValues, final APICallback<String> responseCallback) {
		ScheduleController.addSchedule(inputValues, responseCallback);
	}

	/**
	 * Adds or updates a user limit
	 * 
	 * @param inputValues
	 * @param responseCallback
	 */
	public static void addOrUpdateUserLimit(final InputAddUpdateUserLimit inputValues, final APICallback<String> responseCallback) {
		UserProfileController.addUpdateUserLimit(inputValues, responseCallback);
	}

	/**
	 * Lists the VPAs
	 * 
	 * @param inputValues
	 * @param responseCallback
	 */
	public static void getVpas(final InListVPAQuery inputValues, final APICallback<Vpa[]> responseCallback) {
		VPAController.listVpas(inputValues, responseCallback);
	}

	/**
	 * Adds a VPA
	 * 
	 * @param inputValues
	 * @param responseCallback
	 */
	public static void addVpa(final InputAddVPA inputValues, final APICallback<String> responseCallback) {
		VPAController.addVpa(inputValues, responseCallback);
	}

	/**
	 * Approves or Rejects for the customer's pending mandate
	 * 
	 * @param inputValues
	 * @param responseCallback
	 */
	public static void authorizeMandate(final AuthMandateRequest inputValues, final APICallback<String> responseCallback) {
		MandateController.approveRejectAuthMandate(inputValues, responseCallback);
	}

	/**
	 * Perform the Suspend/Active/Cancel VAE operations for mandate
	 * 
	 * @param inputValues
	 * @param responseCallback
	 */
	public static void manageVae(final InputVaeModel inputValues, final APICallback<ManageVaeResponseModel[]> responseCallback) {
		MandateController.manageVae(inputValues, responseCallback);
	}

	/**
	 * Authorizes a collect payment request
	 * 
	 * @param inputValues
	 * @param responseCallback
	 */
	public static void authorizeCollectPayment(final InPaymentAuthorization inputValues, final APICallback responseCallback) {
		CollectRequestController.authorizePayment(inputValues, responseCallback);
	}

	/**
	 * Raises a complaint
	 * 
	 * @param inputValues
	 * @param responseCallback
	 */
	public static void requestComplaint(final InputRequestComplain inputValues, final APICallback<ResponseComplain> responseCallback) {
		TransactionController.raiseComplain(inputValues, responseCallback);
	}

	/**
	 * Changes the MPIN
	 * 
	 * @param inputValues
	 * @param responseCallback
	 */
	public static void changeMpin(final InputChangeMPIN inputValues, final APICallback<ResponseSetCre> responseCallback) {
		MobileBankingController.changeMpin(inputValues, responseCallback);
	}
	
	/**
	 * Raises a Dispute
	 * 
	 * @param inputValues
	 * @param responseCallback
	 */
	public static void raiseDispute(final RaiseDispute inputValues, final APICallback<RaiseDispute> responseCallback) {
		TransactionController.raiseDispute(inputValues, responseCallback);
	}

	/**
	 * Changes the password
	 *
	 * @param changePassword
	 * @param appCallback
	 */
	public static void changePassword(final ChangePassword changePassword, final APICallback<String> appCallback) {
		UserProfileController.changePassword(changePassword, appCallback);
	}

	/**
	 * Sets the Aadhaar consent
	 *
	 * @param userName
	 * @param header
	 * @param body
	 * @param callback
	 */
	public static void setAadharConsent(String userName, String header, String body, APICallback<SetAadharConsentResponse> callback) {
		PaymentController.registerDeviceBinding(userName, header, body, callback);
	}

	/**
	 * Checks whether a VPA is available
	 * 
	 * @param inputValues
	 * @param responseCallback
	 */
	public static void checkVpaAvailability(final InputcheckVPAAvailability inputValues, final APICallback<Boolean> responseCallback) {
		VPAController.checkVpaAvailability(inputValues, responseCallback);
	}

	/**
	 * Registers the mobile number
	 * 
	 * @param inputArguments
	 * @param forceInit
	 * @param appCallback
	 */
	public static void registerMobile(final ReqRegMobile inputArguments, final boolean forceInit, final APICallback<RespRegMobile> appCallback) {
		MobileBankingController.registerMobile(inputArguments, forceInit,appCallback);
	}

	/**
	 * Requests a forget PIN OTP with the given context
	 * 
	 * @param channelId
	 * @param paramContext
	 * @param paramString
	 */
	public static void initSmsService(final String channelId, Context paramContext, final APICallback<String> paramString) {
		SMSController.requestForgetPinOtpWithContext(channelId, paramContext, paramString);
	}

	/**
	 * Creates a mandate
	 * 
	 * @param inputValues
	 * @param responseCallback
	 */
	public static void createMandate(final InCreateMandateRequest inputValues, final APICallback<CreateMandateResponse> responseCallback) {
		MandateController.createMandate(inputValues, responseCallback);

	}

	/**
	 * Sends a request for forget MPIN OTP
	 * 
	 * @param channelId
	 * @param appCallback
	 */
	public static void verifySms(final String channelId, final APICallback<String> appCallback) {
		SMSController.requestForgetPinOtp(channelId, appCallback);
	}

	/**
	 * Deactivates a UPI VPA
	 * 
	 * @param inputValues
	 * @param responseCallback
	 */
	public static void deactivateVpa(final InputActivateVPA inputValues, final APICallback<String> responseCallback) {
		VPAController.deactivateVpa(inputValues, responseCallback);
	}

	/**
	 * Sends an OTP
	 * 
	 * @param appCallback
	 */
	public static void checkSmsStatus(final APICallback<Boolean> appCallback) {
		SMSController.sendOtp(appCallback);
	}

	/**
	 * Deletes an account linked to the customer
	 * 
	 * @param inputValues
	 * @param responseCallback
	 */
	public static void deleteBankAccount(final InputDeleteBankAccount inputValues, final APICallback<String> responseCallback) {
		BankAccountController.deleteBankAccount(inputValues, responseCallback);
	}

	/**
	 * Submit userBankDetails
	 *
	 * @param pojo
	 * @param callback
	 */
	public static void submitUserBankDetails(UserWithBankDetailsRequestPOJO pojo, APICallback<SetAadharConsentResponse> callback) {
		PaymentController.setAadharConsent(pojo, callback);
	}

	/**
	 * Deletes a beneficiary
	 * 
	 * @param inputValues
	 * @param responseCallback
	 */
	public static void deleteBeneficiary(final InputDeleteBeneficiary inputValues, final APICallback<String> responseCallback) {
		BeneficiaryController.deleteBeneficiary(inputValues, responseCallback);
	}

	/**
	 * Passes the channel id to the SDK controller
	 *
	 * @param channelId
	 */
	public static void clearSdkState(final String channelId) {
		SdkController.registerChannelId(channelId);
	}

	/**
	 * Deletes a schedule
	 * 
	 * @param inputValues
	 * @param responseCallback
	 */
	public static void deleteSchedule(final InputDeleteSchedule inputValues, final APICallback<String> responseCallback) {
		ScheduleController.deleteSchedule(inputValues, responseCallback);
	}

	/**
	 * Verifies a signed QR
	 * 
	 * @param requestSignedQR
	 * @param appCallback
	 */
	public static void processSignedQr(final RequestSignedQR requestSignedQR, final APICallback<String> appCallback) throws UPISDKException {
		SignedQRController.verifySignedQr(requestSignedQR, appCallback);
	}

	/**
	 * Deletes a UPI VPA
	 * 
	 * @param inputValues
	 * @param responseCallback
	 */
	public static void deleteVpa(final InputDeleteVPA inputValues, final APICallback<String> responseCallback) {
		VPAController.deleteVpa(inputValues, responseCallback);
	}

	/**
	 * Fetches details for a particular txn
	 * 
	 * @param inputValues
	 * @param responseCallback
	 */
	public static void getTxnHistoryDetails(final InputTxnHistoryDetails inputValues, final APICallback<TxnHistoryDetails> responseCallback) {
		TransactionController.getTransactionDetails(inputValues, responseCallback);
	}

	/**
	 * Updates a beneficiary
	 * 
	 * @param inputValues
	 * @param responseCallback
	 */
	public static void updateBeneficiary(final InputUpdateBeneficiary inputValues, final APICallback<String> responseCallback) {
		BeneficiaryController.updateBeneficiary(inputValues, responseCallback);
	}

	/**
	 * Clears the common library services
	 */
	public static void resetSdk() {
		// Unlike the re-binding path in processLogin, this leaves commonLibrary and initialized in
		// UPIPayPersistentData as they are.
		SdkController.clearCommonLibraryServices();
	}

	/**
	 * Updates the password
	 * 
	 * @param updatePassword
	 * @param resultCallback
	 */
	public static void updatePassword(final UpdatePassword updatePassword, final APICallback<String> resultCallback) {
		UserProfileController.updatePin(updatePassword, resultCallback);
	}

	/**
	 * Lists the banks supported by the PSP
	 * 
	 * @param arrayCallback
	 */
	public static void getPspBankList(final APICallback<PspBankList[]> arrayCallback) {
		BankAccountController.fetchBankPspList(arrayCallback);
	}

	/**
	 * Updates a schedule
	 * 
	 * @param schedule
	 * @param appCallback
	 */
	public static void updateSchedule(final Schedule schedule, final APICallback<String> appCallback) {
		ScheduleController.updateSchedule(schedule, appCallback);
	}

	/**
	 * Fetches a config param
	 * 
	 * @param inputValues
	 * @param responseCallback
	 */
	public static void getConfigParam(final InputConfigParam inputValues, final APICallback<ConfigElement> responseCallback) {
		ConfigParamController.fetchConfigParam(inputValues, responseCallback);
	}

	/**
	 * Updates the user profile
	 * 
	 * @param user
	 * @param callback
	 */
	public static void updateUserProfile(final User user, final APICallback<User> callback) {
		UserProfileController.updateUserProfile(user, callback);
	}

	/**
	 * Searches a mandate by UMN
	 * 
	 * @param inputValues
	 * @param responseCallback
	 */
	public static void getUmnMandate(final UmnMandateRequest inputValues, final APICallback<Mandate> responseCallback) {
		MandateController.searchMandate(inputValues, responseCallback);
	}

	/**
	 * Updates a UPI VPA
	 * 
	 * @param inputValues
	 * @param responseCallback
	 */
	public static void updateVpa(final InputUpdateVPA inputValues, final APICallback<String> responseCallback) {
		VPAController.updateVpa(inputValues, responseCallback);
	}

}
