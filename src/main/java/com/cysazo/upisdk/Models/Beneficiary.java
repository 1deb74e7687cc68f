/*
 * Holds one beneficiary (VPA, name, account and IFSC) bound from JSON through @SerializedName,
 * with plain accessors and no validation. Its keys are identical to those of BeneList.
 */
package com.cysazo.upisdk.Models;

import com.google.gson.annotations.SerializedName;

public class Beneficiary {
    /**
     * Unlike BeneList, the field name here matches the "beneVpa" key in case. Gson still binds by
     * the annotation, so the field name itself does not affect binding.
     */
    @SerializedName("beneVpa")
    private String beneVpa;

    @SerializedName("beneName")
    private String beneName;

    @SerializedName("account")
    private String account;

    @SerializedName("ifsc")
    private String ifsc;

    public String getAccount() {
        return account;
    }

    public String getBeneName() {
        return beneName;
    }

    public String getBeneVpa() {
        return beneVpa;
    }

    public String getIfsc() {
        return ifsc;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setBeneName(String beneName) {
        this.beneName = beneName;
    }

    public void setBeneVpa(String beneVpa) {
        this.beneVpa = beneVpa;
    }

    public void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }

    @Override
    public String toString() {
        // Output begins with the label "BeneList{" and prints the VPA under the name beneVPA.
        // Apart from the label, its text matches BeneList's format.
        return "BeneList{" +
                "beneVPA='" + beneVpa + '\'' +
                ", beneName=" + beneName + '\'' +
                ", account='" + account + '\'' +
                ", ifsc='" + ifsc + '\'' +
                '}';
    }
}
