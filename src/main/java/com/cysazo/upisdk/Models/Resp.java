/*
 * Holds two strings, reqMsgId and result, behind plain getters and setters; RespListKeys carries
 * one instance in its resp field.
 */
package com.cysazo.upisdk.Models;

public class Resp {
    private String reqMsgId;

    public String getReqMsgId() {
        return reqMsgId;
    }

    public String getResult() {
        return result;
    }

    public void setReqMsgId(String reqMsgId) {
        this.reqMsgId = reqMsgId;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Declared after the methods, it still starts as null like reqMsgId.
     */
    private String result;
}
