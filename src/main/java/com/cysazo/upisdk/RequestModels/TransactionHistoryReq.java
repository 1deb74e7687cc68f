/*
 * Holds the inputs of a transaction history query as strings: startTime, endTime, limit, offset,
 * payerVa and seqNo. Each is set and read through a plain accessor.
 */
package com.cysazo.upisdk.RequestModels;

public class TransactionHistoryReq {
    public String getEndTime() {
        return endTime;
    }

    public String getLimit() {
        return limit;
    }

    public String getOffset() {
        return offset;
    }

    public String getPayerVa() {
        return payerVa;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public void setPayerVa(String payerVa) {
        this.payerVa = payerVa;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * startTime and endTime are free-form strings. The class does not parse them or check that
     * startTime comes before endTime.
     */
    private String startTime;
    private String endTime;
    /**
     * limit and offset are strings, not numbers, so nothing here checks that they hold digits or
     * are non-negative.
     */
    private String limit;
    private String offset;
    private String payerVa;
    private String seqNo;
}
