/*
 * Holds one beneficiary entry (VPA, name, account and IFSC) bound from JSON through
 * @SerializedName. It maps the same four keys as Beneficiary, so either class can bind the same
 * payload.
 */
package com.cysazo.upisdk.Models;

import com.google.gson.annotations.SerializedName;

public class BeneList {

    /**
     * The JSON key is "beneVpa" while the field is named beneVPA. Gson matches by the annotation,
     * so renaming the field leaves the key unchanged.
     */
    @SerializedName("beneVpa")
    private String beneVPA;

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

    public String getBeneVPA() {
        return beneVPA;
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

    public void setBeneVPA(String beneVPA) {
        this.beneVPA = beneVPA;
    }

    public void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }

    @Override
    public String toString() {
        // Output begins with the label "TransactionList{" as written here, not the class name,
        // which matters when searching logs for these entries.
        return "TransactionList{" +
                "beneVPA='" + beneVPA + '\'' +
                ", beneName=" + beneName + '\'' +
                ", account='" + account + '\'' +
                ", ifsc='" + ifsc + '\'' +
                '}';
    }
}
