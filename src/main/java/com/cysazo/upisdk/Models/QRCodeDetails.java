/*
 * Carries the details of a payment QR code as plain strings plus two boolean flags, with one
 * getter and one setter per field and a toString that joins the values into a single line. No
 * method checks, parses or converts anything: amounts, dates, expiry and validity stay exactly the
 * text they were set to, and each flag holds whatever its setter last stored. The class implements
 * Serializable without declaring a serialVersionUID, so Java computes one from the class shape;
 * adding, removing or renaming a field changes that number, and instances serialized before the
 * change then fail to deserialize.
 */
package com.cysazo.upisdk.Models;

import java.io.Serializable;

/**
 * Only the implicit no-argument constructor exists, so every String field starts as null and both
 * booleans start as false until a setter is called.
 */
public class QRCodeDetails implements Serializable {
    private String accountNumber;
    /**
     * Kept as text, so no rounding or number format is applied; a caller that compares or adds
     * amounts must parse the string itself.
     */
    private String amount;
    private String ifsc;
    private String mId;
    private String mcCode;
    private String mn;
    private String mTid;
    private String orgID;
    private String pinCode;
    private String purpose;
    private String qRts;
    /**
     * Creation time as whatever text was set; nothing here enforces a format or compares it with
     * the current time.
     */
    private String qrCreatedOn;
    /**
     * Separate from qrExpiry declared further down: each has its own getter and setter, neither is
     * copied into the other, and toString prints both, so a reader must use the same one its
     * source filled.
     */
    private String qrExpire;
    private String qrMedium;
    private String recur;
    private String recurtype;
    private String recurvalue;
    private String sign;
    private String tn;
    private String transactionReferenceNo;
    private String umn;
    private String userName;
    private String userVPA;
    /**
     * False by default; only setUPI changes it, and no other field is consulted to decide it.
     */
    private boolean isUPI;
    /**
     * A stored flag, not derived from qrExpire, qrExpiry or validityEnd; it stays false after the
     * expiry time has passed unless setQRCodeExpired(true) is called.
     */
    private boolean isQRCodeExpired;


    public String getQrCreatedOn() {
        return qrCreatedOn;
    }

    public void setQrCreatedOn(String qrCreatedOn) {
        this.qrCreatedOn = qrCreatedOn;
    }

    /**
     * Reads qrExpiry, not qrExpire; the two accessor pairs differ only in their last letters,
     * which makes a wrong choice easy.
     */
    public String getQrExpiry() {
        return qrExpiry;
    }

    public void setQrExpiry(String qrExpiry) {
        this.qrExpiry = qrExpiry;
    }

    /**
     * Returns only the stored flag; no clock is read here.
     */
    public boolean isQRCodeExpired() {
        return isQRCodeExpired;
    }

    /**
     * The parameter name starts with a capital letter, so the bare name isQRCodeExpired on the
     * left can only mean the field, and no this prefix is needed.
     */
    public void setQRCodeExpired(boolean QRCodeExpired) {
        isQRCodeExpired = QRCodeExpired;
    }

    /**
     * Declared between the methods; Java field order does not affect the getQrExpiry and
     * setQrExpiry above, which read and write it.
     */
    private String qrExpiry;
    private String currency;

    private String type;
    private String version;
    /**
     * Held apart from amount; no method keeps the two in step, so setting one leaves the other as
     * it was.
     */
    private String mAmount;
    private String block;
    private String enTips;
    private String gstBrkUp;
    private String invoiceNo;
    private String invoiceDate;
    private String invoiceName;
    private String qrType;
    private String tier;
    private String mg;
    private String rev;
    private String share;
    private String mode;
    private String split;
    /**
     * Start and end of validity as plain strings; nothing compares them with each other or with
     * the current time.
     */
    private String validityStart;
    private String validityEnd;
    private String skip;
    private String consent;
    private String amrule;

    public String getAmrule() {
        return amrule;
    }

    public void setAmrule(String amrule) {
        this.amrule = amrule;
    }

    public String getSkip() {
        return skip;
    }


    public void setSkip(String skip) {
        this.skip = skip;
    }

    public String getConsent() {
        return consent;
    }

    public void setConsent(String consent) {
        this.consent = consent;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValidityStart() {
        return validityStart;
    }

    public void setValidityStart(String validityStart) {
        this.validityStart = validityStart;
    }

    public String getValidityEnd() {
        return validityEnd;
    }

    public void setValidityEnd(String validityEnd) {
        this.validityEnd = validityEnd;
    }

    public String getSplit() {
        return split;
    }

    public void setSplit(String split) {
        this.split = split;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public String getRev() {
        return rev;
    }

    public void setRev(String rev) {
        this.rev = rev;
    }

    public String getMg() {
        return mg;
    }

    public void setMg(String mg) {
        this.mg = mg;
    }

    public String getTier() {
        return tier;
    }

    public void setTier(String tier) {
        this.tier = tier;
    }


    public String getEnTips() {
        return enTips;
    }

    public void setEnTips(String enTips) {
        this.enTips = enTips;
    }

    public String getGstBrkUp() {
        return gstBrkUp;
    }

    public void setGstBrkUp(String gstBrkUp) {
        this.gstBrkUp = gstBrkUp;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getInvoiceName() {
        return invoiceName;
    }

    public void setInvoiceName(String invoiceName) {
        this.invoiceName = invoiceName;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getMcCode() {
        return mcCode;
    }

    public void setMcCode(String mcCode) {
        this.mcCode = mcCode;
    }

    public String getOrgID() {
        return orgID;
    }

    public void setOrgID(String orgID) {
        this.orgID = orgID;
    }

    public String getIfsc() {
        return ifsc;
    }

    public void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public String getQrMedium() {
        return qrMedium;
    }

    public void setQrMedium(String qrMedium) {
        this.qrMedium = qrMedium;
    }

    public String getQrExpire() {
        return qrExpire;
    }

    public void setQrExpire(String qrExpire) {
        this.qrExpire = qrExpire;
    }

    /**
     * The lowercase q after get follows the field name qRts; toString prints the same value under
     * the label qrts.
     */
    public String getqRts() {
        return qRts;
    }

    public void setqRts(String qRts) {
        this.qRts = qRts;
    }

    public boolean isUPI() {
        return isUPI;
    }

    /**
     * The parameter UPI is capitalised, so the assignment targets the field isUPI directly.
     */
    public void setUPI(boolean UPI) {
        isUPI = UPI;
    }

    /**
     * Builds one string by concatenation, quoting string values with single quotes and leaving the
     * two booleans unquoted; a null field prints as the word null, so this never throws on unset
     * fields. Values appear exactly as stored, including accountNumber, ifsc, userVPA and sign,
     * and the order here differs from the declaration order, with userVPA first.
     */
    @Override
    public String toString() {
        return "QRCodeDetails{" +
                "userVPA='" + userVPA + '\'' +
                ", userName='" + userName + '\'' +
                ", currency='" + currency + '\'' +
                ", amount='" + amount + '\'' +
                ", orgID='" + orgID + '\'' +
                ", sign='" + sign + '\'' +
                ", purpose='" + purpose + '\'' +
                ", isUPI=" + isUPI +
                ", qrCreatedOn='" + qrCreatedOn + '\'' +
                ", qrExpiry='" + qrExpiry + '\'' +
                ", isQRCodeExpired=" + isQRCodeExpired +
                ", transactionReferenceNo='" + transactionReferenceNo + '\'' +
                ", mcCode='" + mcCode + '\'' +
                ", tn='" + tn + '\'' +
                ", mAmount='" + mAmount + '\'' +
                ", mId='" + mId + '\'' +
                ", mTid='" + mTid + '\'' +
                ", qrMedium='" + qrMedium + '\'' +
                ", pinCode='" + pinCode + '\'' +
                ", version='" + version + '\'' +
                ", mode='" + mode + '\'' +
                ", accountNumber='" + accountNumber + '\'' +
                ", ifsc='" + ifsc + '\'' +
                ", mn='" + mn + '\'' +
                ", type='" + type + '\'' +
                ", validityStart='" + validityStart + '\'' +
                ", validityEnd='" + validityEnd + '\'' +
                ", amrule='" + amrule + '\'' +
                ", recur='" + recur + '\'' +
                ", recurvalue='" + recurvalue + '\'' +
                ", rev='" + rev + '\'' +
                ", share='" + share + '\'' +
                ", block='" + block + '\'' +
                ", umn='" + umn + '\'' +
                ", skip='" + skip + '\'' +
                ", enTips='" + enTips + '\'' +
                ", gstBrkUp='" + gstBrkUp + '\'' +
                ", mg='" + mg + '\'' +
                ", invoiceNo='" + invoiceNo + '\'' +
                ", invoiceDate='" + invoiceDate + '\'' +
                ", invoiceName='" + invoiceName + '\'' +
                ", qrExpire='" + qrExpire + '\'' +
                ", qrts='" + qRts + '\'' +
                ", split='" + split + '\'' +
                ", tier='" + tier + '\'' +
                ", consent='" + consent + '\'' +
                ", qrType='" + qrType + '\'' +
                '}';
    }

    /**
     * Accessor names keep the lowercase letter after get or set (getmId, setmTid, getmAmount),
     * matching the field names, so callers must use these exact spellings.
     */
    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public String getmTid() {
        return mTid;
    }

    public void setmTid(String mTid) {
        this.mTid = mTid;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getUserVPA() {
        return userVPA;
    }

    public void setUserVPA(String userVPA) {
        this.userVPA = userVPA;
    }

    public String getTransactionReferenceNo() {
        return transactionReferenceNo;
    }

    public void setTransactionReferenceNo(String transactionReferenceNo) {
        this.transactionReferenceNo = transactionReferenceNo;
    }

    public String getTn() {
        return tn;
    }

    public void setTn(String tn) {
        this.tn = tn;
    }

    /**
     * Returns mAmount, which is independent of getAmount; neither getter falls back to the other
     * when its own field is null.
     */
    public String getmAmount() {
        return mAmount;
    }

    public void setmAmount(String mAmount) {
        this.mAmount = mAmount;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getRecur() {
        return recur;
    }

    public void setRecur(String recur) {
        this.recur = recur;
    }

    /**
     * Reads recurtype, one of three recurrence strings with recur and recurvalue; none of the
     * three is checked against the others.
     */
    public String getRecurtype() {
        return recurtype;
    }

    public void setRecurtype(String recurtype) {
        this.recurtype = recurtype;
    }

    public String getRecurvalue() {
        return recurvalue;
    }

    public void setRecurvalue(String recurvalue) {
        this.recurvalue = recurvalue;
    }

    public String getUmn() {
        return umn;
    }

    public void setUmn(String umn) {
        this.umn = umn;
    }

    public String getMn() {
        return mn;
    }

    public void setMn(String mn) {
        this.mn = mn;
    }

    /**
     * Reads qrType, a separate field from type; each is set on its own and neither defaults to the
     * other.
     */
    public String getQrType() {
        return qrType;
    }

    public void setQrType(String qrType) {
        this.qrType = qrType;
    }

}
