/*
 * Holds merchant attributes that Gson binds from JSON by the key in each @SerializedName,
 * including hyphenated keys such as reg-id and pin-code that could not be Java names. All values
 * are Strings, read back through getters, changed through setters and printed by toString for
 * logging.
 */
package com.cysazo.upisdk.Models;

import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Gson uses the implicit no-argument one, and every field stays
 * null until a matching key is read.
 */
public class MerchantDetails {
    @SerializedName("reg-id")
    private String regId;

    @SerializedName("tier")
    private String tier;

    @SerializedName("mid")
    private String mid;

    /**
     * Kept as text, so any leading zeros in a quoted pin code survive; a numeric field would drop
     * them, for example turning 012345 into 12345.
     */
    @SerializedName("pin-code")
    private String pinCode;

    @SerializedName("location")
    private String location;

    @SerializedName("type")
    private String type;

    /**
     * The key genere must match the payload spelling exactly, because Gson matches names
     * literally.
     */
    @SerializedName("genere")
    private String genere;

    @SerializedName("tid")
    private String tid;

    @SerializedName("inst-code")
    private String instCode;

    /**
     * invoice-date, invoice-number and invoice-name are stored as raw strings; no date parsing or
     * format check happens here.
     */
    @SerializedName("invoice-date")
    private String invoiceDate;

    @SerializedName("invoice-number")
    private String invoiceNumber;

    @SerializedName("invoice-name")
    private String invoiceName;

    @SerializedName("brand")
    private String brand;

    /**
     * Unlike the other fields this one is public, so code can read or write it directly without
     * getName or setName; Gson binds it from the name key either way.
     */
    @SerializedName("name")
    public String name;

    @SerializedName("vpa")
    private String vpa;

    @SerializedName("ownership-type")
    private String ownershipType;

    @SerializedName("franchise")
    private String franchise;

    @SerializedName("legal")
    private String legal;

    @SerializedName("sid")
    private String sid;

    /**
     * Getters return stored values unchanged, and null where the key was absent from the JSON.
     */
    public String getBrand() {
        return brand;
    }

    public String getFranchise() {
        return franchise;
    }

    public String getGenere() {
        return genere;
    }

    public String getInstCode() {
        return instCode;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public String getInvoiceName() {
        return invoiceName;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getLegal() {
        return legal;
    }

    public String getLocation() {
        return location;
    }

    public String getMid() {
        return mid;
    }

    public String getName() {
        return name;
    }

    public String getOwnershipType() {
        return ownershipType;
    }

    public String getPinCode() {
        return pinCode;
    }

    public String getRegId() {
        return regId;
    }

    public String getSid() {
        return sid;
    }

    public String getTid() {
        return tid;
    }

    public String getTier() {
        return tier;
    }

    public String getType() {
        return type;
    }

    public String getVpa() {
        return vpa;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setFranchise(String franchise) {
        this.franchise = franchise;
    }

    public void setGenere(String genere) {
        this.genere = genere;
    }

    public void setInstCode(String instCode) {
        this.instCode = instCode;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public void setInvoiceName(String invoiceName) {
        this.invoiceName = invoiceName;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public void setLegal(String legal) {
        this.legal = legal;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    /**
     * Writes the same public field that callers may also assign directly.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setOwnershipType(String ownershipType) {
        this.ownershipType = ownershipType;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public void setRegId(String regId) {
        this.regId = regId;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTier(String tier) {
        this.tier = tier;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVpa(String vpa) {
        this.vpa = vpa;
    }

    /**
     * Prints every field in declaration order inside single quotes, with a missing value shown as
     * the text null.
     */
    @Override
    public String toString() {
        return "MerchantDetails{" +
                "regId='" + regId + '\'' +
                ", tier='" + tier + '\'' +
                ", mid='" + mid + '\'' +
                ", pinCode='" + pinCode + '\'' +
                ", location='" + location + '\'' +
                ", type='" + type + '\'' +
                ", genere='" + genere + '\'' +
                ", tid='" + tid + '\'' +
                ", instCode='" + instCode + '\'' +
                ", invoiceDate='" + invoiceDate + '\'' +
                ", invoiceNumber='" + invoiceNumber + '\'' +
                ", invoiceName='" + invoiceName + '\'' +
                ", brand='" + brand + '\'' +
                ", name='" + name + '\'' +
                ", vpa='" + vpa + '\'' +
                ", ownershipType='" + ownershipType + '\'' +
                ", franchise='" + franchise + '\'' +
                ", legal='" + legal + '\'' +
                ", sid='" + sid + '\'' +
                '}';
    }
}
