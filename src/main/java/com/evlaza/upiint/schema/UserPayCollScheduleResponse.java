/*
 * Carries one schedule record as returned to a caller: the amount, the two VPAs involved, the
 * owner, the start, recurrence and notification settings, and a status. Each field is public and
 * has a JavaBean getter and setter. The class does no validation, so any field may be null. Money
 * and counters use BigDecimal and BigInteger, while dates and times stay as text.
 */
package com.evlaza.upiint.schema;

import java.math.BigDecimal;
import java.math.BigInteger;

public class UserPayCollScheduleResponse {
    /**
     * BigDecimal keeps the amount exact, so a value such as 10.10 is not rounded to a binary
     * fraction the way a double would be.
     */
    public BigDecimal amount;
    /**
     * The property name follows the field's spelling, so bean-based mappers expect the key
     * frequncy. Renaming the field or its accessors changes that key.
     */
    public String frequncy;
    public BigInteger notifyDays;
    public String otherVpa;
    public String ownVpa;
    public String ownerId;
    public String recurDate;
    /**
     * BigInteger has no upper bound, so unlike int it cannot overflow. Compare values with
     * compareTo or equals rather than ==.
     */
    public BigInteger recurFreq;
    public BigInteger schdId;
    public String schdName;
    public String schdType;
    public String startDate;
    public String startTime;
    public String status;

    public BigDecimal getAmount() {
        return amount;
    }

    public String getFrequncy() {
        return frequncy;
    }

    public BigInteger getNotifyDays() {
        return notifyDays;
    }

    public String getOtherVpa() {
        return otherVpa;
    }

    public String getOwnVpa() {
        return ownVpa;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getRecurDate() {
        return recurDate;
    }

    public BigInteger getRecurFreq() {
        return recurFreq;
    }

    public BigInteger getSchdId() {
        return schdId;
    }

    public String getSchdName() {
        return schdName;
    }

    public String getSchdType() {
        return schdType;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setFrequncy(String frequncy) {
        this.frequncy = frequncy;
    }

    public void setNotifyDays(BigInteger notifyDays) {
        this.notifyDays = notifyDays;
    }

    public void setOtherVpa(String otherVpa) {
        this.otherVpa = otherVpa;
    }

    public void setOwnVpa(String ownVpa) {
        this.ownVpa = ownVpa;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setRecurDate(String recurDate) {
        this.recurDate = recurDate;
    }

    public void setRecurFreq(BigInteger recurFreq) {
        this.recurFreq = recurFreq;
    }

    public void setSchdId(BigInteger schdId) {
        this.schdId = schdId;
    }

    public void setSchdName(String schdName) {
        this.schdName = schdName;
    }

    public void setSchdType(String schdType) {
        this.schdType = schdType;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
