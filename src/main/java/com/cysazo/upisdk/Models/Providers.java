/*
 * Holds one provider entry that Gson binds from JSON keys such as account-provider and
 * reg-mob-format, with getters, setters and a toString for logging.
 */
package com.cysazo.upisdk.Models;

import com.google.gson.annotations.SerializedName;

public class Providers {

    @SerializedName("account-provider")
    private String accountProvider;

    /**
     * The only non-String field: a missing id key leaves it 0 rather than null, so 0 cannot be
     * told apart from absent. Gson also reads a quoted numeric string such as "12" as 12 and
     * throws JsonSyntaxException for non-numeric text.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("iin")
    private String iin;

    @SerializedName("reg-mob-format")
    private String regMobFormat;

    @SerializedName("aadhar-otp")
    private String aadharOTP;

    public String getAadharOTP() {
        return aadharOTP;
    }

    public String getAccountProvider() {
        return accountProvider;
    }

    public int getId() {
        return id;
    }

    public String getIin() {
        return iin;
    }

    public String getRegMobFormat() {
        return regMobFormat;
    }

    public void setAadharOTP(String aadharOTP) {
        this.aadharOTP = aadharOTP;
    }

    public void setAccountProvider(String accountProvider) {
        this.accountProvider = accountProvider;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIin(String iin) {
        this.iin = iin;
    }

    public void setRegMobFormat(String regMobFormat) {
        this.regMobFormat = regMobFormat;
    }

    /**
     * id prints without quotes because it is an int, while the String fields are quoted and show
     * null when missing.
     */
    @Override
    public String toString() {
        return "Providers{" +
                "accountProvider='" + accountProvider + '\'' +
                ", id=" + id +
                ", iin='" + iin + '\'' +
                ", regMobFormat='" + regMobFormat + '\'' +
                ", aadharOTP='" + aadharOTP + '\'' +
                '}';
    }
}
