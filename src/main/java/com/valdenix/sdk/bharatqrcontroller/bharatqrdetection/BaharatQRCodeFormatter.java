/*
 * Routes each parsed tag, and for template tags each subtag, to the BharatQRCodeValidator method
 * that checks it and stores it in the shared QRParsedData. The scanner calls validateTagValue once
 * per top-level tag and once per subtag inside merchant account templates, and a non-null Error
 * return ends its parse. reportError is how the scanner and its readTagValue record a failure on
 * that same parsed data.
 */
package com.valdenix.sdk.bharatqrcontroller.bharatqrdetection;

import com.valdenix.sdk.utils.CustomLogs;

public class BaharatQRCodeFormatter {

    /**
     * Returns whatever the chosen validator returns, which is the parsed data's current error, so
     * an error recorded earlier makes each later validator call non-null. Top-level tags arrive
     * with subTag "None", template subtags with their two-digit code.
     */
    public Error validateTagValue(String tag, String subTag, String value, QRParsedData parsedData, String qrCodeStr){
        CustomLogs.logMessage("Tag: " , "tag "+tag +", "+"Subtag : "+subTag +", "+"Value : "+value);

        // A new validator per value is enough, as it has no fields; all results go into
        // parsedData.
        BharatQRCodeValidator validator = new BharatQRCodeValidator();
        // sub tag 00 is not validated
        if (subTag.equals("00")) {
            // Returning here skips the tag switch entirely, so subtag 00 of any template, e.g. tag
            // 26 subtag 00, is neither checked nor stored.
            return null;
        }
        // Tags 02 to 07 all land in one merchant network field, so a later one overwrites an
        // earlier one; tag 08 is split into IFSC and account number.
        switch (tag) {
            case "01":
                return validator.applyPointOfInitiation(value, parsedData);
            case "02":
            case "03":
            case "04":
            case "05":
            case "06":
            case "07":
                return validator.applyMerchantNetwork(value, parsedData);
            case "08":
                return validator.applyAccountDetails(value, parsedData);
            case "26":
                // Any other subtag of tag 26 breaks to the final return null, so it passes without
                // being stored.
                switch (subTag) {
                    case "01": // payeeVpa
                        return validator.applyPayeeVpa(value, parsedData);
                    case "02": // MAM
                        return validator.applyMinimumAmount(value, parsedData);
                }
                break;
            case "27":
                switch (subTag) {
                    case "01": // Payee tr
                        return validator.applyTransactionRefNumber(value, parsedData);
                    case "02": // RefUrl
                        return validator.applyRefUrl(value, parsedData);

                }
                break;
            case "28":
                // Unlike tags 26, 27 and 62, tag 28 ignores subTag, so whatever subtag value
                // arrives here is checked as an Aadhaar number.
                return validator.applyAadharNumber(value, parsedData);
            case "52":
                return validator.applyMerchantCategory(value, parsedData);
            case "53":
                return validator.applyTransactionCurrencyCode(value, parsedData);
            case "54":
                return validator.applyTransactionAmount(value, parsedData);
            case "55":
                return validator.applyTipOrConvenienceIndicator(value, parsedData);
            case "56":
                return validator.applyConvenienceFeeFixedValue(value, parsedData);
            case "57":
                return validator.applyConvenienceFeeFixed(value, parsedData);
            case "58":
                return validator.applyCountryCode(value, parsedData);
            case "59":
                return validator.applyMerchantName(value, parsedData);
            case "60":
                return validator.applyMerchantCity(value, parsedData);
            case "61":
                return validator.applyPostalCode(value, parsedData);
            case "62":
                // Subtags 01 to 08 each map to one field; any other subtag of tag 62 is skipped
                // without error.
                switch (subTag) {
                    case "01":
                        return validator.applyBillNumber(value, parsedData);
                    case "02":
                        return validator.applyMobileNumber(value, parsedData);
                    case "03":
                        return validator.applyStoreId(value, parsedData);
                    case "04":
                        return validator.applyLoyaltyNumber(value, parsedData);
                    case "05":
                        return validator.applyReferenceId(value, parsedData);
                    case "06":
                        return validator.applyConsumerId(value, parsedData);
                    case "07":
                        return validator.applyTerminalId(value, parsedData);
                    case "08":
                        return validator.applyTransactionNote(value, parsedData);
                }
                break;
            case "63":
                // Argument order differs from the other calls: parsedData comes first and the
                // whole original QR string is passed third.
                return validator.applyChecksum(parsedData, value, qrCodeStr);
        }
        // Reached by tags with no case, such as 64, and by unlisted subtags of 26, 27 and 62; null
        // means no error, so parsing goes on.
        return null;
    }

    /**
     * Replaces any earlier error with a new one carrying errorMessage and returns it, so the last
     * report wins; a null parsedData throws NullPointerException.
     */
    public Error reportError(String errorMessage, QRParsedData parsedData){
        parsedData.setError(new Error(errorMessage));
        return parsedData.getError();
    }
}
