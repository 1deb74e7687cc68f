/*
 * Pairs a user id, a VPA and an account nickname with a ValidationType constant. Fields are public
 * with plain accessors, and the class does no checking of its own.
 */
package com.evlaza.upiint.schema;

public class UserValidation {
    public String acctNickName;
    public String userId;
    public String userVPA;
    /**
     * Null until set; otherwise one of UNIQUE_USER, UNIQUE_VPA or UNIQUE_NICKNAME.
     */
    public ValidationType valType;

    public String getAcctNickName() {
        return acctNickName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserVPA() {
        return userVPA;
    }

    public ValidationType getValType() {
        return valType;
    }

    public void setAcctNickName(String acctNickName) {
        this.acctNickName = acctNickName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserVPA(String userVPA) {
        this.userVPA = userVPA;
    }

    public void setValType(ValidationType valType) {
        this.valType = valType;
    }
}
