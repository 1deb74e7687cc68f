/*
 * Carries a current password and a new one as two independent strings; both setters store whatever
 * they receive, including null, and nothing compares the two values.
 */
package com.valdenix.sdk.domain;

/**
 * ChangePassword as the SDK and its callers use it.
 */
public class ChangePassword {

    private String newPassword;
    private String userPassword;

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }
}
