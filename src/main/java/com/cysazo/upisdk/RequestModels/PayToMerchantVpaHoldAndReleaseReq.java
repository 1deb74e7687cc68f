/*
 * Adds a mode value to the inherited request and makes cloning public. HOLD and RELEASE are
 * provided as constants, but setMode accepts any String without checking it against them.
 */
package com.cysazo.upisdk.RequestModels;

import androidx.annotation.NonNull;

public class PayToMerchantVpaHoldAndReleaseReq extends PayToMerchantVpaReq implements Cloneable{

    public static final String TRANSACTION_MODE_HOLD = "HOLD";
    public static final String TRANSACTION_MODE_RELEASE = "RELEASE";

    private String mode;

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * Delegates to super.clone(). The Cloneable marker on this class is what Object.clone checks
     * before copying. The result is typed as Object, so callers cast it back.
     */
    @NonNull
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

}
