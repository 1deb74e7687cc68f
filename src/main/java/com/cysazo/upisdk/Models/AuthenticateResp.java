/*
 * Carries the result of an authentication call: status text, a token and key, a timeout value, an
 * App configuration and a list of VmnPojo entries. All values are plain unannotated fields with no
 * checks, so any of them may be null.
 */
package com.cysazo.upisdk.Models;

import java.util.List;

public class AuthenticateResp {
    private App appConfig;
    private String key;
    private String status;
    private String statusDesc;
    /**
     * Stored as a String, so callers that turn it into a number must handle null or non-numeric
     * text.
     */
    private String timeOut;
    private String token;
    /**
     * Stays null rather than empty when nothing was set, since no default list is created.
     */
    private List<VmnPojo> vmn;

    public App getAppConfig() {
        return appConfig;
    }

    public String getKey() {
        return key;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getTimeOut() {
        return timeOut;
    }

    public String getToken() {
        return token;
    }

    public List<VmnPojo> getVmn() {
        return vmn;
    }

    public void setAppConfig(App appConfig) {
        this.appConfig = appConfig;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public void setTimeOut(String timeOut) {
        this.timeOut = timeOut;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVmn(List<VmnPojo> vmn) {
        this.vmn = vmn;
    }
}
