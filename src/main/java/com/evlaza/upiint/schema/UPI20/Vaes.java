/*
 * Mutable holder for one VAE entry: a VaeKey, a VaeOperationType, a sequence number and four
 * strings for address, logo, name and URL. Each field has a plain getter and setter with no
 * checks, so any field may hold null and nothing ties the values to one another.
 */
package com.evlaza.upiint.schema.UPI20;

/**
 * No constructor is declared, so a new instance starts with every field null until the setters
 * run.
 */
public class Vaes {
    private VaeKey key;

    private VaeOperationType operation;

    private String seqNum;

    private String vaeAddr;

    private String vaeLogo;

    private String vaeName;

    private String vaeUrl;

    public VaeKey getKey() {
        return key;
    }

    public VaeOperationType getOperation() {
        return operation;
    }

    public String getSeqNum() {
        return seqNum;
    }

    public String getVaeAddr() {
        return vaeAddr;
    }

    public String getVaeLogo() {
        return vaeLogo;
    }

    public String getVaeName() {
        return vaeName;
    }

    public String getVaeUrl() {
        return vaeUrl;
    }

    public void setKey(VaeKey key) {
        this.key = key;
    }

    public void setOperation(VaeOperationType operation) {
        this.operation = operation;
    }

    public void setSeqNum(String seqNum) {
        this.seqNum = seqNum;
    }

    public void setVaeAddr(String vaeAddr) {
        this.vaeAddr = vaeAddr;
    }

    public void setVaeLogo(String vaeLogo) {
        this.vaeLogo = vaeLogo;
    }

    public void setVaeName(String vaeName) {
        this.vaeName = vaeName;
    }

    public void setVaeUrl(String vaeUrl) {
        this.vaeUrl = vaeUrl;
    }
}
