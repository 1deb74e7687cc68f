/*
 * Holds the two string inputs for removing a linked bank account, the linked account id and a
 * nickname; both stay null until their setters run.
 */
package com.valdenix.sdk.domain;

/**
 * This is input object of the delete api.
 */
public class InputDeleteBankAccount {
    private String linkAccId;

    private String nickName;

    public String getLinkAccId() {
        return linkAccId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setLinkAccId(String linkAccId) {
        this.linkAccId = linkAccId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
