/*
 * Holds the inputs for an international QR payment request: the raw QR payload, a conCode and
 * netnstId, owner and transaction ids, and a waiting time.
 */
package com.valdenix.sdk.domain;

import java.math.BigInteger;

public class InternationalQRRequest {

    /**
     * conCode, netnstId, qrPayLoad and waitingTime are public and can be assigned directly, while
     * ownerId and txnId are private and change only through their setters.
     */
    public String conCode;

    public String netnstId;

    private String ownerId;

    public String qrPayLoad;

    private String txnId;

    /**
     * BigInteger puts no upper bound on the value; it stays null until set, and no unit for it is
     * recorded here.
     */
    public BigInteger waitingTime;


    public String getConCode() {
        return conCode;
    }

    public String getNetnstId() {
        return netnstId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getQrPayLoad() {
        return qrPayLoad;
    }

    public String getTxnId() {
        return txnId;
    }

    public BigInteger getWaitingTime() {
        return waitingTime;
    }

    public void setConCode(String conCode) {
        this.conCode = conCode;
    }

    public void setNetnstId(String netnstId) {
        this.netnstId = netnstId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setQrPayLoad(String qrPayLoad) {
        this.qrPayLoad = qrPayLoad;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    public void setWaitingTime(BigInteger waitingTime) {
        this.waitingTime = waitingTime;
    }
}
