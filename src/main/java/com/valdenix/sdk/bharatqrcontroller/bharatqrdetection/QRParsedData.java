/*
 * Plain data holder for one decoded payment QR, with every field public and set or read directly:
 * all are Strings except needPayerConsent and error. On the UPI path, QrController.parseUpiUri
 * fills it from query parameters and leaves unmatched fields null. On the Bharat QR path,
 * BharatQRController.parse returns it, and QrController treats a non-null error as failure. The
 * same type goes back into BharatQRController.generate to build a code string. Amounts, codes and
 * dates stay unparsed strings.
 */
package com.valdenix.sdk.bharatqrcontroller.bharatqrdetection;

import com.evlaza.upiint.schema.NeedPayerConsentType;

public class QRParsedData {
    /**
     * On the UPI path these take the decoded query values as they stand: pa into payeeVpa, pn into
     * payeeName, mam into mamValue, tid into transactionID, tr into transactionRefnumber, url into
     * refURL, mc into merchantCategoryCode and am into transactionAmount.
     */
    public String payeeVpa;
    public String payeeName;
    public String mamValue;
    public String transactionID;
    public String transactionRefnumber;
    public String refURL;
    public String merchantCategoryCode;
    public String transactionAmount;
    public String merchantName;
    /**
     * Every new instance starts with npciNetwork; parseUpiUri never changes it, and
     * resetAllProperty leaves it as it is.
     */
    public String merchantNetwork = MerchantName.npciNetwork;
    public String transactionNote;
    public String accountNumberAndIFSC;
    public String accountNumber;
    public String accountIFSC;
    public String aadharNumber;
    public String pointOfInitiation;
    public String transactionCurrencyCode;
    public String tipOrConvenienceIndicator;
    public String valueOfConveniencefeeFixed;
    public String valueOfConveniencefeePercentage;
    public String countryCode;
    public String merchantCity;
    public String postalCode;
    public String billNumber;
    public String mobileNumber;
    public String storeId;
    public String loyaltyNumber;
    public String referenceId;
    public String consumerId;
    public String terminalId;
    /**
     * Filled from the cu parameter on the UPI path, separately from transactionCurrencyCode, which
     * parseUpiUri never sets.
     */
    public String currency;
    public String query;
    public String mode;
    public String orgId;
    public String purpose;

    public String mid;
    public String msid;
    public String sign;
    public String mtid;
    public String ver;
    /**
     * On the UPI path this holds the same mc query value as merchantCategoryCode.
     */
    public String mc;
    public String gstBrkUp;
    public String invoiceNo;
    public String InvoiceDate;
    public String InvoiceName;
    public String QRexpire;
    public String pinCode;
    public String tier;
    public String gstIn;

    public NeedPayerConsentType needPayerConsent;
    public String qrMedium;
    /**
     * A non-null error marks a failed parse, and QrController then reports its message instead of
     * passing this object on.
     */
    public Error error;

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }


    @Override
    public String toString() {
        // Prints only a subset of the fields and writes null for unset ones; merchantCategoryCode
        // appears twice, and the AccountIFSC label shows accountNumberAndIFSC rather than
        // accountIFSC.
        return "PayeeName: " + payeeName + ", "
                + "PayeeVpa: " + payeeVpa + ", "
                + "MamValue: " + mamValue + ", "
                + "Transaction reference number: " + transactionRefnumber + ", "
                + "Ref URL: " + refURL + ", "
                + "Merchant Category Code : " + merchantCategoryCode + ", "
                + "transaction amount: " + transactionAmount + ", "
                + "Merchant name: " + merchantName + ", "
                + "Transaction note: " + transactionNote + ", "
                + "AccountIFSC: " + accountNumberAndIFSC + ", "
                + "AAdhar number: " + aadharNumber + " "
                + "pointOfInitiation:" + pointOfInitiation + " "
                + "merchantNetwork: " + merchantNetwork + " "
                + "merchantCategoryCode: " + merchantCategoryCode + " "
                + "transaction Currency Code: " + transactionCurrencyCode + " "
                + "tipOrConvenienceIndicator: " + tipOrConvenienceIndicator + " "
                + "valueOfConveniencefeeFixed :" + valueOfConveniencefeeFixed + " "
                + "valueOfConveniencefeePercentage: " + valueOfConveniencefeePercentage + " "
                + "merchantCity: " + merchantCity + " "
                + "postalCode: " + postalCode + " "
                + "Country Code: " + countryCode + " "
                + "billNumber: " + billNumber + " "
                + "mobileNumber: " + mobileNumber + " "
                + "storeId: " + storeId + " "
                + "loyaltyNumber: " + loyaltyNumber + " "
                + "referenceId: " + referenceId + " "
                + "consumerId: " + consumerId + " "
                + "terminalId: " + terminalId + ", "
                + "Error Message: " + error;
    }

    /**
     * Sets most fields back to null, but leaves merchantNetwork, query, mode, orgId, purpose, mid,
     * msid, sign, mtid, ver and error with their current values.
     */
    private void resetAllProperty() {
        payeeVpa = null;
        mamValue = null;
        transactionRefnumber = null;
        refURL = null;
        merchantCategoryCode = null;
        transactionAmount = null;
        merchantName = null;
        transactionNote = null;
        accountNumberAndIFSC = null;
        accountNumber = null;
        accountIFSC = null;
        aadharNumber = null;
        pointOfInitiation = null;
        transactionCurrencyCode = null;
        tipOrConvenienceIndicator = null;
        valueOfConveniencefeeFixed = null;
        valueOfConveniencefeePercentage = null;
        countryCode = null;
        merchantCity = null;
        postalCode = null;
        billNumber = null;
        mobileNumber = null;
        storeId = null;
        loyaltyNumber = null;
        referenceId = null;
        consumerId = null;
        terminalId = null;
        payeeName = null;
        transactionID = null;
        currency = null;
        mc = null;
        gstBrkUp = null;
        invoiceNo = null;
        InvoiceDate = null;
        InvoiceName = null;
        QRexpire = null;
        pinCode = null;
        tier = null;
        gstIn = null;
        needPayerConsent = null;
        qrMedium = null;
    }
}
