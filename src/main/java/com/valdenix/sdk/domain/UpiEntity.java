package com.valdenix.sdk.domain;

import java.math.BigDecimal;

/**
 * A party of a payment (payer or payee): name, VPA, account nick name, currency and amount.
 */
public class UpiEntity {

    private String acNickName;
    private BigDecimal amount;
    private String currency;
    private String name;
    private String virtualPaymentAddress;

    public String getAcNickName() {
        return acNickName;
    }

    public void setAcNickName(String acNickName) {
        this.acNickName = acNickName;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVirtualPaymentAddress() {
        return virtualPaymentAddress;
    }

    public void setVirtualPaymentAddress(String virtualPaymentAddress) {
        this.virtualPaymentAddress = virtualPaymentAddress;
    }
}
