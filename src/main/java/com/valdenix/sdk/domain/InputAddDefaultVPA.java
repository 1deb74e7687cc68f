package com.valdenix.sdk.domain;

import com.evlaza.upiint.schema.Identity;
import java.util.ArrayList;
import java.util.List;

/**
 * InputAddDefaultVPA as the SDK and its callers use it.
 */
public class InputAddDefaultVPA {

    private String cutomerRefId;
    private String idNumber;
    private List<Identity> identities = new ArrayList<>();
    private String passphrase;
    private String userAddress;
    private String userEmail;
    private String userMaxPayLimit;
    private String userMobile;
    private String userName;
    private String userVpa;

    public void setCutomerRefId(String cutomerRefId) {
        this.cutomerRefId = cutomerRefId;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setIdentities(List<Identity> identities) {
        this.identities = identities;
    }

    public void setPassphrase(String passphrase) {
        this.passphrase = passphrase;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setUserMaxPayLimit(String userMaxPayLimit) {
        this.userMaxPayLimit = userMaxPayLimit;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserVpa(String userVpa) {
        this.userVpa = userVpa;
    }
}
