package com.valdenix.sdk.domain;

import android.content.Context;

/**
 * UserInfo as the SDK and its callers use it.
 */
public class UserInfo {

    private Context context;
    private String userId;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
