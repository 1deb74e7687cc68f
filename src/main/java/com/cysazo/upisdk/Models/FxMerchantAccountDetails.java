/*
 * Binds three hyphenated JSON keys to String fields for Gson; InternationalPayDetail holds fields
 * of the same names under camelCase keys, and neither class reads the other's key style.
 */
package com.cysazo.upisdk.Models;

import com.google.gson.annotations.SerializedName;

public class FxMerchantAccountDetails {
    /**
     * Changing the quoted key, not the field name, is what alters the JSON binding.
     */
    @SerializedName("merchant-account-type")
    private String merchantAccountType;
    @SerializedName("merchant-ifsc")
    private String merchantIfsc;
    @SerializedName("merchant-account")
    private String merchantAccount;


    public String getMerchantAccount( ) {
        return merchantAccount;
    }

    public String getMerchantAccountType( ) {
        return merchantAccountType;
    }

    public String getMerchantIfsc( ) {
        return merchantIfsc;
    }

    public void setMerchantAccount( String merchantAccount ) {
        this.merchantAccount = merchantAccount;
    }

    public void setMerchantAccountType( String merchantAccountType ) {
        this.merchantAccountType = merchantAccountType;
    }

    public void setMerchantIfsc( String merchantIfsc ) {
        this.merchantIfsc = merchantIfsc;
    }

    /**
     * Prints all three fields in declaration order, each quoted, so a null shows as 'null'.
     */
    @ Override
    public String toString() {
        return "FxMerchantAccountDetails{" +
                "merchantAccountType='" + merchantAccountType + '\'' +
                ", merchantIfsc='" + merchantIfsc + '\'' +
                ", merchantAccount='" + merchantAccount + '\'' +
                '}';
    }
}
