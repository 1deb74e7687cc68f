/*
 * Most methods handle one BharatQR tag or subtag: they store the value in a field of the given
 * QRParsedData, sometimes after checking or reformatting it, and return that object's current
 * error. Because they return the current error and not a result of this call alone, an error
 * recorded by any earlier step keeps later handlers returning non-null, which is what stops the
 * scanner. Failed checks set a new Error, mostly with the message "This is not Bharat QR Code".
 * validateRequiredFields runs after all tags and checks required fields in a fixed order,
 * recording only the first that fails.
 */
package com.valdenix.sdk.bharatqrcontroller.bharatqrdetection;

import com.valdenix.sdk.utils.CustomLogs;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BharatQRCodeValidator {

    /**
     * TAG: 01
     */
    public Error applyPointOfInitiation(String value, QRParsedData parsedData) {
        parsedData.pointOfInitiation = value;
        return parsedData.getError();
    }

    /**
     *  Merchant Network
     *  TAG: 02 - 07
     */
    public Error applyMerchantNetwork(String data, QRParsedData qrParsedData) {
        // Tags 02 to 07 all write this one field, so when several appear the last one read wins.
        qrParsedData.merchantNetwork = data;
        return qrParsedData.getError();
    }

    /**
     * TAG: 08
     */
    public Error applyAccountDetails(String data, QRParsedData qrParsedData) {

        //validate & Format the data
        Pattern pattern = Pattern.compile("[^a-z0-9 ]", Pattern.CASE_INSENSITIVE);
        // Any character other than an ASCII letter, digit or space fails the whole value; e.g. a
        // hyphen in ABCD0123456-789 sets an error before anything is stored.
        Matcher matcher = pattern.matcher(data);
        boolean isSpecialCharactersExist = matcher.find();
        if(isSpecialCharactersExist){
            qrParsedData.setError(new Error("This is not Bharat QR Code"));
            return qrParsedData.getError();
        }

        // Stored before the length check, so a value shorter than 11 characters stays in
        // accountNumberAndIFSC even though an error is set.
        qrParsedData.accountNumberAndIFSC = data;

        if(data.length() < 11){
            CustomLogs.logMessage("accountNumberAndIFSC error " , "Account number or IFSC error");
            qrParsedData.setError(new Error("This is not Bharat QR Code"));
            return qrParsedData.getError();
        }
        // The first 11 characters are the IFSC and the rest the account number; e.g.
        // ABCD0123456789012 gives IFSC ABCD0123456 and account 789012, and an 11-character value
        // gives an empty account number.
        qrParsedData.accountIFSC = qrParsedData.accountNumberAndIFSC.substring(0,11);
        qrParsedData.accountNumber = qrParsedData.accountNumberAndIFSC.substring(11,qrParsedData.accountNumberAndIFSC.length());
        return qrParsedData.getError();
    }

    /**
     * TAG: 59
     */
    public Error applyMerchantName(String data, QRParsedData qrParsedData) {

        // Turns %20 and then any other % into spaces; e.g. AB%20C%D becomes "AB C D", and %41
        // becomes " 41" since nothing else is decoded.
        String tempMerchantName = data.replaceAll("%20", " ");
        tempMerchantName = tempMerchantName.replaceAll("%", " ");

        qrParsedData.merchantName = tempMerchantName;
        return qrParsedData.getError();
    }

    /**
     * TAG: 27 subtag 02
     */
    public Error applyRefUrl(String refUrl, QRParsedData qrParsedData) {
        qrParsedData.refURL = refUrl;
        return qrParsedData.getError();
    }

    /**
     * TAG: 52
     */
    public Error applyMerchantCategory(String data, QRParsedData qrParsedData) {

        // Kept as raw text; the required-field check only tests for null, so an empty category
        // still passes.
        qrParsedData.merchantCategoryCode = data;
        return qrParsedData.getError();
    }

    /**
     * TAG: 53
     */
    public Error applyTransactionCurrencyCode(String data, QRParsedData qrParsedData) {

        // If the lookup yields null, no error is set here, and validateRequiredFields later
        // reports the currency code as null.
        qrParsedData.transactionCurrencyCode = CurrencyCode.currencyAlphaByNumeric.get(data);
        return qrParsedData.getError();
    }

    /**
     * TAG : 54
     */
    public Error applyTransactionAmount(String data, QRParsedData qrParsedData) {

        // The literal text null, in any letter case, counts as 0.00 and is stored without the
        // rounding below.
        if(data.equalsIgnoreCase("null")){
            data = "0.00";
            qrParsedData.transactionAmount = data;
        }else{
            try {
                double transactionAmountDouble = Double.parseDouble(data);
                // Rounds to at most two decimals with US symbols so the dot parses back, then
                // stores Double.toString; e.g. 12.499 is stored as 12.5 and 7 as 7.0.
                double decimalTransactionAmount = Double.parseDouble(new java.text.DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US)).format(transactionAmountDouble));
                qrParsedData.transactionAmount = Double.toString(decimalTransactionAmount);
            }catch (Exception ex){
                // A non-numeric amount sets an error but leaves transactionAmount unset, and that
                // error is returned below.
                CustomLogs.logMessage("Invalid transaction amount ", " Invalid Transaction Amount");
                qrParsedData.setError(new Error("This is not Bharat QR Code"));
            }
        }

        return qrParsedData.getError();
    }

    /**
     * TAG: 55
     */
    public Error applyTipOrConvenienceIndicator(String data, QRParsedData qrParsedData) {
        qrParsedData.tipOrConvenienceIndicator = data;
        return qrParsedData.getError();
    }

    /**
     * TAG: 56
     */
    public Error applyConvenienceFeeFixedValue(String data, QRParsedData qrParsedData) {


        Double floatValueOfConvenienceFeeFixed;
        try {
            // Stored in Double.toString form without rounding; e.g. 5 becomes 5.0 and 2.50 becomes
            // 2.5.
            floatValueOfConvenienceFeeFixed = Double.parseDouble(data);
            qrParsedData.valueOfConveniencefeeFixed = floatValueOfConvenienceFeeFixed.valueOf(floatValueOfConvenienceFeeFixed).toString();
        } catch (Exception exception) {
            CustomLogs.logMessage("Invalid float value ", " Invalid float value for Value Of Convenience Fee Fixed");
            qrParsedData.setError(new Error("This is not Bharat QR Code"));
            return qrParsedData.getError();
        }
        return qrParsedData.getError();
    }

    /**
     * TAG: 57
     */
    public Error applyConvenienceFeeFixed(String data, QRParsedData qrParsedData) {

        Double floatValueConvenienceFeeFixedPercentage;
        try {
            // Same parse and restring as tag 56, stored as the percentage with no range check, so
            // 150 is kept as 150.0.
            floatValueConvenienceFeeFixedPercentage = Double.parseDouble(data);
            qrParsedData.valueOfConveniencefeePercentage = floatValueConvenienceFeeFixedPercentage.valueOf(floatValueConvenienceFeeFixedPercentage).toString();
        } catch (Exception exception) {
            CustomLogs.logMessage("Invalid float value ", " Invalid float value for Convenience fee Percentage");
            qrParsedData.setError(new Error("This is not Bharat QR Code"));
            return qrParsedData.getError();
        }
        return qrParsedData.getError();
    }

    /**
     * TAG: 58
     */
    public Error applyCountryCode(String data, QRParsedData qrParsedData) {
        qrParsedData.countryCode = data;
        return qrParsedData.getError();
    }

    /**
     * TAG: 60
     */
    public Error applyMerchantCity(String data, QRParsedData qrParsedData) {

        qrParsedData.merchantCity = data;
        return qrParsedData.getError();
    }

    /**
     * TAG: 61
     */
    public Error applyPostalCode(String data, QRParsedData qrParsedData) {
        qrParsedData.postalCode = data;
        return qrParsedData.getError();
    }

    /**
     * TAG: 63, the checksum is not verified
     */
    public Error applyChecksum(QRParsedData qrParsedData, String unformattedQR, String fusedQRString){

        // Stores nothing and returns only the existing error, so tag 63 cannot fail a parse on its
        // own.
        return qrParsedData.getError();

    }

    /**
     * TAG: 26 subtag 02
     */
    public Error applyMinimumAmount(String data, QRParsedData qrParsedData) {
        // Same handling as the tag 54 amount: the text null means 0.00, other values are rounded
        // to two decimals, and a non-number sets an error.
        if(data.equalsIgnoreCase("null")){
            data = "0.00";
            qrParsedData.mamValue = data;
        }else {
            try {
                double mamValueDouble = Double.parseDouble(data);
                double mamValueDecimal = Double.parseDouble(new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US)).format(mamValueDouble));
                qrParsedData.mamValue = Double.toString(mamValueDecimal);
            } catch (Exception ex) {
                CustomLogs.logMessage("Invalid MAM value: ", "Invalid MAM value");
                qrParsedData.setError(new Error("This is not Bharat QR Code"));
            }
        }

        return qrParsedData.getError();
    }

    /**
     * TAG: 28
     */
    public Error applyAadharNumber(String aadharNumber, QRParsedData qrParsedData) {
        // Only digits and spaces pass, with no length check, so an empty value or any count of
        // digits is accepted.
        Pattern pattern = Pattern.compile("[^0-9 ]", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(aadharNumber);
        boolean isSpecialCharactersExist = matcher.find();

        if(isSpecialCharactersExist){
            CustomLogs.logMessage("Invalid Aadhar number ", " Invalid aadhar number");
            qrParsedData.setError(new Error("This is not Bharat QR Code"));
            return qrParsedData.getError();
        }

        qrParsedData.aadharNumber = aadharNumber;
        return qrParsedData.getError();
    }

    public Error applyMerchantCategoryCode(String aTempMpaTagText, QRParsedData qrParsedData) {

        // Writes the same merchantCategoryCode field that applyMerchantCategory writes for tag 52.
        qrParsedData.merchantCategoryCode = aTempMpaTagText;
        return qrParsedData.getError();
    }

    /**
     * TAG: 26 subtag 01
     */
    public Error applyPayeeVpa(String data, QRParsedData qrParsedData) {
        // No format check; any non-null value, even an empty one, counts as a VPA in
        // validateRequiredFields.
        qrParsedData.payeeVpa = data;
        return qrParsedData.getError();
    }

    /**
     * TAG: 62 subtag 01
     */
    public  Error applyBillNumber(String data, QRParsedData qrParsedData){
        qrParsedData.billNumber = data;
        return qrParsedData.getError();
    }


    /**
     * TAG: 62 subtag 02
     */
    public Error applyMobileNumber(String data, QRParsedData qrParsedData) {
        // Stored as given; unlike tag 28 there is no digit check.
        qrParsedData.mobileNumber = data;
        return qrParsedData.getError();
    }

    /**
     * TAG: 62 subtag: 03
     */
    public Error applyStoreId(String data, QRParsedData qrParsedData) {
        qrParsedData.storeId = data;
        return qrParsedData.getError();
    }

    /**
     * TAG: 62 subTage: 04
     */
    public Error applyLoyaltyNumber(String data, QRParsedData qrParsedData) {
        qrParsedData.loyaltyNumber = data;
        return qrParsedData.getError();
    }
    /**
     * TAG: 62 subtag 05
     */
    public Error applyReferenceId(String data, QRParsedData qrParsedData) {
        qrParsedData.referenceId = data;
        return qrParsedData.getError();
    }

    /**
     * TAG: 62 Subtag 06
     */
    public Error applyConsumerId(String data, QRParsedData qrParsedData) {
        qrParsedData.consumerId = data;
        return qrParsedData.getError();
    }

    /**
     * TAG: 62 subtag 07
     */
    public Error applyTerminalId(String data, QRParsedData qrParsedData) {
        qrParsedData.terminalId = data;
        return qrParsedData.getError();
    }

    /**
     * TAG: 62 subtag 08
     */
    public Error applyTransactionNote(String data, QRParsedData qrParsedData) {
        qrParsedData.transactionNote = data;
        return qrParsedData.getError();
    }

    /**
     * TAG: 27 subtag 01
     */
    public Error applyTransactionRefNumber(String data, QRParsedData qrParsedData) {
        // A non-null reference here satisfies the later rule that a code without a payee VPA must
        // carry a transaction reference.
        qrParsedData.transactionRefnumber = data;
        return qrParsedData.getError();
    }

    public Error applyErrorMessage(String unformattedStr, QRParsedData qrParsedData){
        // Replaces any existing error with one carrying the given text, as the formatter's
        // reportError does.
        qrParsedData.setError(new Error(unformattedStr));
        return qrParsedData.getError();
    }

    /**
     * Checks that the required fields are present in the parsed data.
     */

    public void validateRequiredFields(QRParsedData qrParsedData) {

        // With neither a payee VPA nor account details the check stops at once; with account
        // details only, a merchant category code is also required, while a VPA skips that check.
        if (qrParsedData.payeeVpa == null && qrParsedData.accountNumberAndIFSC == null) {
            CustomLogs.logMessage(" Validate Error ", "Merchant Category Code is null");
            qrParsedData.setError(new Error("Payee vpa and account number ifsc not present"));
            return ;
        } else if (qrParsedData.payeeVpa == null && qrParsedData.accountNumberAndIFSC != null){
            if (qrParsedData.merchantCategoryCode == null) {
                CustomLogs.logMessage(" Validate Error ", "Merchant Category Code is null");
                qrParsedData.setError(new Error("Merchant Category Code is null"));
                return;
            }
        }
        // The remaining checks run in order and each returns on failure, so only the first missing
        // field among currency, name, city and postal code is recorded.
        if (qrParsedData.transactionCurrencyCode == null) {
            CustomLogs.logMessage(" Validate Error ", "Transaction Currency Code is null");
            qrParsedData.setError(new Error("Transaction Currency Code is null"));
            return ;
        }  if (qrParsedData.merchantName == null) {
            CustomLogs.logMessage(" Validate Error ", "MerchantName is null");
            qrParsedData.setError(new Error("MerchantName is null"));
            return ;
        } if (qrParsedData.merchantCity == null) {
            CustomLogs.logMessage(" Validate Error", "Merchant City is null");
            qrParsedData.setError(new Error("Merchant City is null"));
            return ;
        } if (qrParsedData.postalCode == null) {
            CustomLogs.logMessage(" Validate Error ", "Merchant postal Code is null");
            qrParsedData.setError(new Error("Merchant postal Code is null"));
            return ;
        } if(qrParsedData.payeeVpa ==null && qrParsedData.transactionRefnumber == null){
            CustomLogs.logMessage(" Validate Error ", "PayeeVpa is null And transactionRefnumber is also null, usage error case for TR validation Tag 27");
            qrParsedData.setError(new Error("PayeeVpa is null And transactionRefnumber is also null"));
            return ;
        }if(qrParsedData.mamValue != null && qrParsedData.transactionAmount != null) {
            try {
                Double mamValueDouble = Double.parseDouble(qrParsedData.mamValue);
                Double transactionAmountDouble = Double.parseDouble(qrParsedData.transactionAmount);
                if (mamValueDouble > transactionAmountDouble) {
                    CustomLogs.logMessage(" Validate Error ", "Minimum amount should always be less than or equal to transaction amount");
                    qrParsedData.setError(new Error("Minimum amount should always be less than or equal to transaction amount"));
                }
            }catch (Exception ex){
                CustomLogs.logMessage(" Validate Error ", "Minimum amount should always be less than or equal to transaction amount");
                qrParsedData.setError(new Error("Minimum amount should always be less than or equal to transaction amount"));
            }
        }
    }
}
