/*
 * Input holding vpa and request text. The fields are public, so a direct write and setVPA change
 * the same state.
 */
package com.evlaza.upiint.schema.UPI20;

public class RequestInputGenerateSignedQR {
    public String vpa;
    public String request;

    public String getRequest() {
        return request;
    }

    public String getVPA() {
        return vpa;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public void setVPA(String vpa) {
        this.vpa = vpa;
    }
}
