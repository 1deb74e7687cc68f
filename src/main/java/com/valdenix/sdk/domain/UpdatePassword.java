package com.valdenix.sdk.domain;

import android.content.Context;

/**
 * UpdatePassword as the SDK and its callers use it.
 */
public class UpdatePassword {

    private Context context;
    private String userId;
    private String userPassword;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }
}
