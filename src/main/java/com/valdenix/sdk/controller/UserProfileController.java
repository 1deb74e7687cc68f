package com.valdenix.sdk.controller;

import com.evlaza.upiint.schema.SecurityQuestionResponse;
import com.evlaza.upiint.schema.SecurityQuestionsResponse;
import com.evlaza.upiint.schema.User;
import com.evlaza.upiint.schema.UserLimit;
import com.valdenix.sdk.domain.APICallback;
import com.valdenix.sdk.domain.ChangePassword;
import com.valdenix.sdk.domain.InputAddUpdateUserLimit;
import com.valdenix.sdk.domain.InputUserLimit;
import com.valdenix.sdk.domain.UpdatePassword;
import com.valdenix.sdk.domain.UserInfo;
import com.valdenix.sdk.domain.UserProfile;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessFlow;
import com.valdenix.sdk.processflow.bankAccount.AddUpdateUserLimitConverterSubflow;
import com.valdenix.sdk.processflow.bankAccount.AddUpdateUserLimitPopulatorSubflow;
import com.valdenix.sdk.processflow.initialization.ChangePasswordSubflow;
import com.valdenix.sdk.processflow.initialization.DeRegisterUserSubflow;
import com.valdenix.sdk.processflow.initialization.ForgotPasswordSubflow;
import com.valdenix.sdk.processflow.initialization.SecurityQuestionSubFlow;
import com.valdenix.sdk.processflow.initialization.UpdatePINSubflow;
import com.valdenix.sdk.processflow.initialization.UserProfileSubflow;
import com.valdenix.sdk.processflow.transaction.GetUserLimitSubflow;
import com.valdenix.sdk.utils.SDKUtils;

/**
 * <b>Description : </b>Controller class to handle all the user profile related operations
 * such as {@link #updatePin(UpdatePassword, APICallback) update pin},
 * {@link #updateUserProfile(User, APICallback) update profile} ,{@link #deRegisterUser(UserProfile, String, APICallback) deregister}
 */

public class UserProfileController {

    /**
     * <b>Description : </b> This method is used to add/update a user limit
     *
     * @param userLimit
     * @param callback
     */
    public static void addUpdateUserLimit(InputAddUpdateUserLimit userLimit, APICallback<String> callback){

        // The converter subflow is added before the populator subflow. Keep that order so the
        // populator works on the converted request rather than on the raw input.
        ProcessFlow
                .create(userLimit,callback)
                .addSubflow(new AddUpdateUserLimitConverterSubflow())
                .addSubflow(new AddUpdateUserLimitPopulatorSubflow())
                .execute();
    }

    /**
     * <b>Description :</b> This method is used to change the existing user password.
     * Both passwords are encrypted before being sent, if both are present.
     *
     * @param changePasswordDetails : The {@link ChangePassword} object contains the current password and the new password
     * @param callback              : Callback to update UI @see {@link APICallback}
     */
    public static void changePassword(ChangePassword changePasswordDetails, final APICallback<String> callback) {

        // Encryption happens only when both passwords are non-null and non-empty. If either one is
        // missing, both values go to the flow exactly as the caller supplied them.
        if(changePasswordDetails.getUserPassword()!=null&&changePasswordDetails.getUserPassword().length()>0
                &&changePasswordDetails.getNewPassword()!=null&&changePasswordDetails.getNewPassword().length()>0){

            // Both values are encrypted before either one is written back. If the second
            // encryption throws, the input object is left with neither password changed.
            String encryptedUserPassword = SDKUtils.encryptPassword(changePasswordDetails.getUserPassword());
            String encryptedNewPassword = SDKUtils.encryptPassword(changePasswordDetails.getNewPassword());

            // The caller's object is modified in place. Passing the same object to changePassword
            // again would encrypt values that are already encrypted.
            changePasswordDetails.setUserPassword(encryptedUserPassword);
            changePasswordDetails.setNewPassword(encryptedNewPassword);
        }

        ProcessFlow.create(changePasswordDetails, callback)
                .addSubflow(new ChangePasswordSubflow())
                .execute();
    }


    /**
     * <b>Description :</b> This method is used to de register the user from UPI
     *
     * @param userProfile : The {@link UserProfile} passed on to the de-registration flow
     * @param userId      : Id of the user to be de-registered
     * @param callback    : Callback to update UI @see {@link APICallback}
     */
    public static void deRegisterUser(UserProfile userProfile, String userId, final APICallback<String> callback) {

        // Only the user id goes into the request object. The profile reaches the flow separately,
        // through the subflow constructor.
        UserInfo userInfo=new UserInfo();
        userInfo.setUserId(userId);

        ProcessFlow.create(userInfo, callback)
                .addSubflow(new DeRegisterUserSubflow(userProfile))
                .execute();
    }

    /**
     * <b>Description :</b> This method is used to fetch existing details of User from server with user specifying the UserID.
     *
     * @param userProfile : UserProfile to be fetched from Server with the UserID
     * @param callback    : Callback to update UI @see {@link APICallback}
     */
    public static void fetchUserProfile(User userProfile, final APICallback<User> callback) {

        // The same subflow class serves both fetch and update; the action constant decides which
        // request is made.
        ProcessFlow.create(userProfile, callback)
                .addSubflow(new UserProfileSubflow(UserProfileSubflow.UserProfileAction.FETCH_PROFILE))
                .execute();
    }

    /**
     * <b>Description :</b> This method is used to send a forgot password request to the server.
     *
     * @param encryptedpassword : Input of the forgot password request
     * @param callback          : Callback to update UI @see {@link APICallback}
     */
    public static void forgotPassword(String encryptedpassword, final APICallback<String> callback) {

        // The string is passed through unchanged. No encryption is applied here, unlike
        // changePassword and updatePin.
        ProcessFlow.create(encryptedpassword, callback)
                .addSubflow(new ForgotPasswordSubflow())
                .execute();
    }

    /**
     * <b>Description :</b> This method is used to fetch security question responses for a given question identifier.
     *
     * @param questionIdentifier : Question Identifier
     * @param callback           : Callback to update UI @see {@link APICallback}
     */
    public static void getSecurityQuestionResponses(String questionIdentifier, final APICallback<SecurityQuestionResponse[]> callback) {

        // The same subflow as for the questions, asked for the answers instead.
        ProcessFlow.create(questionIdentifier, callback)
                .addSubflow(new SecurityQuestionSubFlow(true))
                .execute();
    }

    /**
     * <b>Description :</b> This method is used to fetch the security questions for a given question identifier.
     *
     * @param questionIdentifier : Question Identifier
     * @param callback           : Callback to update UI @see {@link APICallback}
     */
    public static void getSecurityQuestions(String questionIdentifier, final APICallback<SecurityQuestionsResponse[]> callback) {

        ProcessFlow.create(questionIdentifier, callback)
                .addSubflow(new SecurityQuestionSubFlow())
                .execute();
    }

    /**
     * <b>Description :</b> This method allows fetching user limit for a given user and issuance handler.
     * Fails with {@link SDKErrorCodes#ERR00098} if the user id or handler is missing.
     *
     * @param userLimitInput : Input to be sent to fetch user limit from server
     * @param callback       : Callback to update UI @see {@link APICallback}
     */
    public static void getUserLimit(InputUserLimit userLimitInput, final APICallback<UserLimit> callback) {

        // Only null is rejected here. An empty user id or handler still reaches the flow.
        if((userLimitInput.getUserId()!=null)&&(userLimitInput.getHandler()!=null)) {
            ProcessFlow.create(userLimitInput, callback)
                    .addSubflow(new GetUserLimitSubflow())
                    .execute();
        }
        else {
            // This validation failure is reported through the callback, not thrown, and no data
            // object accompanies the error code.
            callback.onFailure(SDKErrorCodes.ERR00098.name(),null);
        }

    }

    /**
     * <b>Description :</b> This method is used to update the new pin.
     * The password is encrypted if present, otherwise it is set to an empty string.
     *
     * @param updatePassword : The {@link UpdatePassword} object to be sent to the server
     * @param callback       : Callback to update UI @see {@link APICallback}
     */
    public static void updatePin(UpdatePassword updatePassword, final APICallback<String> callback) {

        // Unlike changePassword, a null or empty password is replaced with "", so the flow never
        // receives null in this field.
        updatePassword.setUserPassword(updatePassword.getUserPassword()!=null&&
                updatePassword.getUserPassword().length()>0? SDKUtils.encryptPassword(updatePassword.getUserPassword()):"");

        ProcessFlow.create(updatePassword, callback)
                .addSubflow(new UpdatePINSubflow())
                .execute();
    }

    /**
     * <b>Description :</b> This method is used to update the profile information of user on the server
     *
     * @param user     : User details to be updated
     * @param callback : Callback to update UI @see {@link APICallback}
     */

    public static void updateUserProfile(User user, final APICallback<User> callback) {

        ProcessFlow.create(user, callback)
                .addSubflow(new UserProfileSubflow(UserProfileSubflow.UserProfileAction.UPDATE_PROFILE))
                .execute();
    }
}
