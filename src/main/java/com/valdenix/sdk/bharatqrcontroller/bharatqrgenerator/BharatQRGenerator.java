/*
 * Builds a BharatQR payload string from the fields of a QRParsedData model and signs it with a
 * CRC16 checksum. buildQRPayload writes each non-empty field as a two-digit tag, then a two-digit
 * length from toTwoDigits, then the value. Some fields are nested inside templates whose own
 * length covers all their sub-fields, and the string always ends with 6304. generateSignedQR calls
 * buildQRPayload and appends the checksum computed over that whole string, 6304 included. hasValue
 * decides which fields appear. toTwoDigits throws once any value or template is longer than 99
 * characters, so one oversized field aborts the whole build.
 */
package com.valdenix.sdk.bharatqrcontroller.bharatqrgenerator;

import com.valdenix.sdk.bharatqrcontroller.CRC16;
import com.valdenix.sdk.bharatqrcontroller.bharatqrdetection.QRParsedData;
import com.valdenix.sdk.utils.CustomLogs;

/**
 * BharatQR Generator
 */
public class BharatQRGenerator {

    // Returns the value prefixed with its two-digit length, or an empty string when there is no value
    public String prefixWithLength(String fieldVal, String fieldNum)
    {
        // For value "123" the result is "03123", and null or "" gives "", which tells the caller
        // to omit the sub-field. The sub-tag is not written here; buildQRPayload prepends it
        // itself.
        String szlenPrefixVal = "";

        if (hasValue(fieldVal))
        {
            int lenFieldVal = fieldVal.length();
            szlenPrefixVal = toTwoDigits(lenFieldVal);
            szlenPrefixVal += fieldVal;
        }

        if (szlenPrefixVal.length() > 0)
        {
            int lenVal = szlenPrefixVal.length();
            String szlenStr = toTwoDigits(lenVal);
        }
        return szlenPrefixVal ;
    }

    /**
     * Returns the unsigned payload followed by its checksum, or the payload alone if
     * CRC16.computeChecksum returns an empty string. The payload already ends in 6304, so the
     * checksum is computed over that ending and then placed directly after it.
     */
    public String generateSignedQR(QRParsedData inQR) {
        String bharatqr = buildQRPayload(inQR);
        CustomLogs.logMessage("BharatQRString","Bharat QR String "+bharatqr);
        String szCRC16Val = CRC16.computeChecksum(bharatqr);
        if(szCRC16Val.length()>0)
        {
            bharatqr += szCRC16Val;
            CustomLogs.logMessage("Checksum CRC signature : ","Checksum CRC signature : "+szCRC16Val);
        }
        return bharatqr;
    }

    /**
     * parsedModel must not be null. Each block below appends to bharatQr in the sequence written,
     * so moving a block changes the output string and therefore its checksum.
     */
    public String buildQRPayload(QRParsedData parsedModel){
        int totalLen = 0;

        String   szPayeeVPA="";
        String  szMAMval = "";
        String  szTidOrRefurl="";
        String  szAdharURL="";
        String  szAadhar="";
        String  szMCC="";
        String  szTxnAmount="";
        String  szMName="";
        String  szbankAcctnumIFSC="";
        String  szNetworkName="";
        String  szConvIndi="";
        String  szConFeeFixAmt="";
        String  szConFeePercAmt="";
        String  szCountryCode="";
        String  szMerchantCity="";
        String  szPostalCode="";
        String  szAddOnCol="";
        String  szBillNumber="";
        String  szMobNum="";
        String  szStoreID="";
        String  szLoyaltyMobNum="";
        String  szRefId="";
        String  szConsumerid="";
        String  szTerminalId="";
        String  szPurpose="";

        totalLen = 0;

        // Template 26 sub-fields are payeeVpa as sub-tag 01 and mamValue as 02. For payeeVpa
        // "abc@xyz" (7 chars) this builds "0107abc@xyz" and adds 11 to totalLen.
        if(hasValue(parsedModel.payeeVpa))
        {
            szPayeeVPA += "01";
            szPayeeVPA += toTwoDigits(parsedModel.payeeVpa.length());
            szPayeeVPA += parsedModel.payeeVpa;

            Integer added = szPayeeVPA.length();

            totalLen += added;
        }
        if(hasValue(parsedModel.mamValue))
        {
            szMAMval += "02";
            szMAMval += toTwoDigits(parsedModel.mamValue.length());
            szMAMval += parsedModel.mamValue;

            Integer added = szMAMval.length();

            totalLen += added;
        }

        // With neither VPA nor mamValue the payload starts with just the fixed header. Otherwise
        // template 26 follows, with a length equal to its sub-fields' combined length, e.g.
        // "00020126110107abc@xyz" for the VPA alone.
        String bharatQr="000201";

        if(totalLen >0)
        {
            bharatQr="00020126";
            bharatQr +=toTwoDigits(szPayeeVPA.length()+szMAMval.length());
            bharatQr += szPayeeVPA;
            bharatQr += szMAMval;
        }


        // totalLen is reset so that template 27 is emitted only when its own sub-fields,
        // transactionRefnumber (01) or refURL (02), are present.
        totalLen=0;

        if(hasValue(parsedModel.transactionRefnumber))
        {
            szTidOrRefurl += "01";
            szTidOrRefurl += toTwoDigits(parsedModel.transactionRefnumber.length());
            szTidOrRefurl += parsedModel.transactionRefnumber;

            Integer added = szTidOrRefurl.length();

            totalLen += added;
        }

        if(hasValue(parsedModel.refURL))
        {
            szAdharURL += "02";
            szAdharURL += toTwoDigits(parsedModel.refURL.length());
            szAdharURL += parsedModel.refURL;

            Integer added = szAdharURL.length();

            totalLen += added;
        }

        if(totalLen >0)
        {
            bharatQr += "27";
            bharatQr += toTwoDigits(szTidOrRefurl.length()+szAdharURL.length());
            bharatQr += szTidOrRefurl;
            bharatQr += szAdharURL;
        }

        // Template 28 holds the single sub-field 08. A 12-digit aadharNumber becomes "2816", then
        // "0812" and the digits, since the sub-field is 2+2+12 = 16 characters.
        if(hasValue(parsedModel.aadharNumber))
        {
            szAadhar +="08";
            szAadhar +=toTwoDigits(parsedModel.aadharNumber.length());
            szAadhar +=parsedModel.aadharNumber;        }

        if(szAadhar.length()>0)
        {
            bharatQr += "28";
            bharatQr += toTwoDigits(szAadhar.length());
            bharatQr += szAadhar;
        }

        // From here on, top-level fields are written as tag, length and value with no template.
        // szMCC is reused for tag 53, which is why it is cleared after each use. Merchant category
        // "1234" gives "52041234".
        if(hasValue(parsedModel.merchantCategoryCode))
            szMCC +=toTwoDigits(parsedModel.merchantCategoryCode.length())+parsedModel.merchantCategoryCode;

        if(szMCC.length()>0)
        {
            bharatQr += "52";
            bharatQr += szMCC;
            szMCC ="";
        }

        if(hasValue(parsedModel.transactionCurrencyCode))
            szMCC +=toTwoDigits(parsedModel.transactionCurrencyCode.length())+parsedModel.transactionCurrencyCode;

        if(szMCC.length()>0)
        {
            bharatQr += "53";
            bharatQr += szMCC;
            szMCC ="";
        }

        // transactionAmount is copied as given, so any formatting such as decimal places must
        // already be present in the string.
        if(hasValue(parsedModel.transactionAmount))
        {
            szTxnAmount+= toTwoDigits(parsedModel.transactionAmount.length());
            szTxnAmount+= parsedModel.transactionAmount;
        }
        if(szTxnAmount.length()>0)
        {
            bharatQr += "54";
            bharatQr += szTxnAmount;
            szTxnAmount = "";
        }


        if(hasValue(parsedModel.merchantName))
            szMName+= toTwoDigits(parsedModel.merchantName.length())+parsedModel.merchantName;
        if(szMName.length()>0)
        {
            bharatQr += "59";
            bharatQr += szMName;
            szMName = "";
        }

        // szbankAcctnumIFSC is reused for tag 07 below, which is why it is cleared here.
        if(hasValue(parsedModel.accountNumberAndIFSC))
            szbankAcctnumIFSC+= toTwoDigits(parsedModel.accountNumberAndIFSC.length())+parsedModel.accountNumberAndIFSC;
        if(szbankAcctnumIFSC.length()>0)
        {
            bharatQr += "08";
            bharatQr += szbankAcctnumIFSC;
            szbankAcctnumIFSC = "";
        }

        // Any non-empty merchantNetwork writes tag 07 with the fixed four-character literal below;
        // the model's own value is not copied into the payload.
        if(hasValue(parsedModel.merchantNetwork))
            szbankAcctnumIFSC+= toTwoDigits(4)+"NPCI";
        if(szbankAcctnumIFSC.length()>0)
        {
            bharatQr += "07";
            bharatQr += szbankAcctnumIFSC;
            szbankAcctnumIFSC = "";
        }


        // pointOfInitiation is written as top-level tag 01 with its own length prefix.
        if(hasValue(parsedModel.pointOfInitiation))
        {
            szNetworkName+= toTwoDigits(parsedModel.pointOfInitiation.length());
            szNetworkName+= parsedModel.pointOfInitiation;
        }
        if(szNetworkName.length()>0)
        {
            bharatQr += "01";
            bharatQr += szNetworkName;
            szNetworkName = "";
        }


        // Tags 55, 56 and 57 each appear only if their own model field is non-empty; none of them
        // depends on the others.
        if(hasValue(parsedModel.tipOrConvenienceIndicator))
            szConvIndi+= toTwoDigits(parsedModel.tipOrConvenienceIndicator.length())+parsedModel.tipOrConvenienceIndicator;
        if(szConvIndi.length()>0)
        {
            bharatQr += "55";
            bharatQr += szConvIndi;
            szConvIndi = "";
        }
        if(hasValue(parsedModel.valueOfConveniencefeeFixed))
            szConFeeFixAmt+= toTwoDigits(parsedModel.valueOfConveniencefeeFixed.length())+parsedModel.valueOfConveniencefeeFixed;
        if(szConFeeFixAmt.length()>0)
        {
            bharatQr += "56";
            bharatQr += szConFeeFixAmt;
            szConFeeFixAmt="";
        }

        if(hasValue(parsedModel.valueOfConveniencefeePercentage))
            szConFeePercAmt+=toTwoDigits(parsedModel.valueOfConveniencefeePercentage.length())+parsedModel.valueOfConveniencefeePercentage;
        if(szConFeePercAmt.length()>0)
        {
            bharatQr += "57";
            bharatQr += szConFeePercAmt;
            szConFeePercAmt="";
        }


        if(hasValue(parsedModel.countryCode))
            szCountryCode+= toTwoDigits(parsedModel.countryCode.length())+parsedModel.countryCode;
        if(szCountryCode.length()>0)
        {
            bharatQr += "58";
            bharatQr += szCountryCode;
            szCountryCode = "";
        }

        if(hasValue(parsedModel.merchantCity))
            szMerchantCity+= toTwoDigits(parsedModel.merchantCity.length())+parsedModel.merchantCity;
        if(szMerchantCity.length()>0)
        {
            bharatQr += "60";
            bharatQr += szMerchantCity;
            szMerchantCity = "";
        }

        if(hasValue(parsedModel.postalCode))
            szPostalCode+= toTwoDigits(parsedModel.postalCode.length())+parsedModel.postalCode;
        if(szPostalCode.length()>0)
        {
            bharatQr += "61";
            bharatQr += szPostalCode;
            szPostalCode = "";
        }

        // Each add-on value gets only its length prefix here. The sub-tag is prepended below, only
        // for a non-empty result, which keeps sub-tags 01 to 08 in ascending order.
        szBillNumber = prefixWithLength(parsedModel.billNumber,"01");
        szMobNum = prefixWithLength(parsedModel.mobileNumber,"02");
        szStoreID = prefixWithLength(parsedModel.storeId,"03");
        szLoyaltyMobNum = prefixWithLength(parsedModel.loyaltyNumber,"04");
        szRefId = prefixWithLength(parsedModel.referenceId,"05");
        szConsumerid = prefixWithLength(parsedModel.consumerId,"06");
        szTerminalId = prefixWithLength(parsedModel.terminalId,"07");
        szPurpose = prefixWithLength(parsedModel.transactionNote,"08");

        if(szBillNumber.length()>0)
        {
            szAddOnCol +="01";
            szAddOnCol +=szBillNumber;
        }
        if(szMobNum.length()>0)
        {
            szAddOnCol +="02";
            szAddOnCol+=szMobNum;
        }
        if(szStoreID.length()>0)
        {
            szAddOnCol +="03";
            szAddOnCol+=szStoreID;
        }
        if(szLoyaltyMobNum.length()>0)
        {
            szAddOnCol +="04";
            szAddOnCol+=szLoyaltyMobNum;
        }
        if(szRefId.length()>0)
        {
            szAddOnCol +="05";
            szAddOnCol+=szRefId;
        }
        if(szConsumerid.length()>0)
        {
            szAddOnCol +="06";
            szAddOnCol+=szConsumerid;
        }
        if(szTerminalId.length()>0)
        {
            szAddOnCol +="07";
            szAddOnCol+=szTerminalId;
        }
        if(szPurpose.length()>0)
        {
            szAddOnCol +="08";
            szAddOnCol+=szPurpose;
        }
        // Template 62 wraps all add-on sub-fields. billNumber "B1" alone gives "0102B1", which is
        // emitted as "6206" followed by "0102B1". More than 99 characters of add-ons throws from
        // toTwoDigits.
        if(szAddOnCol.length()>0)
        {
            bharatQr += "62";
            bharatQr += toTwoDigits(szAddOnCol.length());
            bharatQr += szAddOnCol;
        }

        // Appended even for an empty model, so the result is at least "0002016304". The checksum
        // from generateSignedQR follows it directly.
        bharatQr += "6304";


        CustomLogs.logMessage("QRCode of parsedModel", "QRCode of parsedModel " + bharatQr);

        return bharatQr;
    }

    /**
     * Pads a length to two characters: 7 gives "07", 42 gives "42", and 100 throws
     * IllegalArgumentException, which propagates out of buildQRPayload and generateSignedQR.
     */
    public String toTwoDigits(int number)
    {
        if(number > 99)
        {
            throw new IllegalArgumentException("Length does not fit in two digits: " + number);
        }
        if(number > 9)
        {
            return Integer.toString(number);
        }
        return "0"+Integer.toString(number);
    }

    /**
     * Treats null and "" as absent. A whitespace-only string counts as a value and is encoded.
     */
    public boolean hasValue(String input) {
        if(input!=null && input.length()>0) {
            return true;
        } else {
            return false;
        }
    }


}
