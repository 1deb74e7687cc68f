/*
 * Walks a BharatQR payload as a run of two-digit tag, two-digit length and value triples, handing
 * each value to the formatter for checking and storage. parseQrCode resets the static parsedData
 * and formatter, checks the 000201 prefix, then loops over top-level tags, and merchant account
 * templates are unpacked subtag by subtag by the recursive parseRemainingTags. Both statics are
 * shared by all instances, so parseQrCode must set them before any other method here runs. The
 * first non-null Error stops the walk; otherwise validateRequiredFields runs last.
 */
package com.valdenix.sdk.bharatqrcontroller.bharatqrdetection;

import com.valdenix.sdk.utils.CustomLogs;

public class BharatQRCodeScanner {

    /**
     * Reset by each parseQrCode call; a result already returned keeps its own reference, but a
     * later parse replaces the static.
     */
    public static QRParsedData parsedData;
    public static BaharatQRCodeFormatter formatter;

    /**
     * Needs at least six characters starting with 000201, i.e. tag 00, length 02, value 01; "0002"
     * fails the length check and "000202..." fails the prefix check, each recording an error
     * through the static formatter.
     */
    public final boolean checkPayloadFormat(String qrCodeStr){
        if(qrCodeStr.length() < 6) {
            formatter.reportError("Error code - Value for tag not found", parsedData);
            return false;
        }
        if (!(qrCodeStr.substring(0, 6)).equals("000201")) {
            formatter.reportError("This is not Bharat QR Code", parsedData);
            return false;
        }
        return true;
    }

    /**
     * Each call reads one subtag code, length and value, validates it under the parent tag, then
     * recurses on the rest, so the while acts as an if: every path in its body returns. Returns
     * false on the first error, true once the string or the length budget is used up.
     */
    public boolean parseRemainingTags(String tag, int remaining_fields_total_length, String remaining_fields_str, int bytes_read_so_far, String qrCodeStr){
        // Example: template value "0103abc0201x" (12 characters) takes two calls, reading abc
        // under subtag 01 then x under subtag 02, with bytes_read_so_far going 0, 7, 12.
        while((bytes_read_so_far < remaining_fields_total_length) && (remaining_fields_str).length() >0 ) {

            // One character cannot hold a subtag code; two or three characters pass this check but
            // make substring(2, 4) throw below.
            if(remaining_fields_str.length() < 2){
                formatter.reportError("Error code - Value for tag not found", parsedData);
                return false;
            }
            String subTagCode = "";
            String subTankLength = "";

            try {
                subTagCode = remaining_fields_str.substring(0, 2);
                subTankLength = remaining_fields_str.substring(2, 4);
            }catch (Exception ex){

                formatter.reportError("Error code - Value for tag not found", parsedData);
                return false;
            }
            //SUBTAG Value
            Tuple read_subTagData = readTagValue(remaining_fields_str,subTankLength, 2, 2+subTankLength.length() );

            if (subTagCode != null && read_subTagData.value != null) {
                Error error = formatter.validateTagValue(tag, subTagCode, read_subTagData.value, parsedData, qrCodeStr);
                if(error != null){
                    return false;
                }
            }else {
                formatter.reportError("Error code - Value for tag not found", parsedData);
            }

            CustomLogs.logMessage(" Remaining String : " , remaining_fields_str.substring( read_subTagData.key +4,  remaining_fields_str.length()));
            // Skips the 4 header characters plus the declared length, while the counter adds 4
            // plus the value's actual length; e.g. subtag 01 with value abc moves the counter from
            // 0 to 7.
            return parseRemainingTags(tag, remaining_fields_total_length, remaining_fields_str.substring(read_subTagData.key +4,  remaining_fields_str.length()), 2+ bytes_read_so_far + (2+(read_subTagData.value).length()) ,qrCodeStr);
        }

        return true;

    }

    /**
     * Each return path hands back the same static parsedData, after a bad prefix, after the first
     * validation error, or after validateRequiredFields, so callers read its error to tell success
     * from failure.
     */
    public QRParsedData parseQrCode(String qrCodeStr){
        // Starts after the six-character header, so tag 00 itself is never passed to the
        // formatter.
        int bytesReadSoFar = 6;

        parsedData = new QRParsedData();
        formatter = new BaharatQRCodeFormatter();

        // The helpers are called on this second instance, but they reach the same static state.
        BharatQRCodeScanner scanner = new BharatQRCodeScanner();

        boolean checkpayloadFormat = scanner.checkPayloadFormat(qrCodeStr);
        if(!checkpayloadFormat){
            return parsedData;
        }

        String fused_qr_string = qrCodeStr.trim();

        UPITLVTags tags = new UPITLVTags();

        // Passed to each validation call so the tag 63 handler receives the full payload.
        String originalString = new String(fused_qr_string);
        String currentTag = "" ;
        while (bytesReadSoFar < fused_qr_string.length()) {
            String tagCode;
            String tagLength = "";
            String tagValue = "";
            Tuple read_tagData;
            String subTagCode = "";
            try {
                // With a single character left, substring throws and the loop breaks, and
                // validateRequiredFields below still runs.
                tagCode = fused_qr_string.substring(bytesReadSoFar, bytesReadSoFar + 2);
                // The marker None never matches 00 or any subtag case in the formatter, so a
                // top-level tag is routed by its tag code alone.
                subTagCode = "None";
            } catch (Exception ex) {
                CustomLogs.logMessage("tagCode" , "Exception in substring witg Tag "+ currentTag + " subTagCode: +" + subTagCode);

                formatter.reportError("Error code - length value is not numeric", parsedData);
                break;
            }

            try {
                tagLength = fused_qr_string.substring(bytesReadSoFar + 2, bytesReadSoFar + 2 + 2);
            } catch (Exception ex) {
                currentTag = tagCode;
                CustomLogs.logMessage("tagCode" , "Exception in substring witg Tag "+ currentTag + " subTagCode: +" + subTagCode);

                formatter.reportError("Error code - length value is not numeric", parsedData);
                break;
            }

            // The value is read from bytesReadSoFar + 4; e.g. at offset 6 in "0002015902AB...",
            // tag 59 has length 02 and value AB.
            read_tagData = scanner.readTagValue(fused_qr_string, tagLength, bytesReadSoFar + 2, bytesReadSoFar + 2 + 2);
            tagValue = read_tagData.value;

            // Merchant account templates are walked with their declared length as the budget;
            // every other tag is validated as one value.
            if(tags.isMerchantAccountTag(tagCode)){
                boolean res = scanner.parseRemainingTags(tagCode, read_tagData.key, read_tagData.value, 0, originalString);
                if(!res){
                    return parsedData;
                }
            }else{
                Error error = formatter.validateTagValue(tagCode, subTagCode, tagValue, parsedData, originalString);
                if(error != null){
                    return parsedData;
                }
            }

            // Advances past code, length and the declared length; e.g. 6 + 4 + 2 = 12 after tag 59
            // with value AB.
            bytesReadSoFar += 2 + 2 + read_tagData.key;

        }

        // Runs after a normal finish or a break, so a required-field error can replace an error
        // recorded during the walk.
        BharatQRCodeValidator validator = new BharatQRCodeValidator();
        validator.validateRequiredFields(parsedData);
        return parsedData;
    }

    /**
     * Reads a value whose length is given by tagLengthStr; the value starts at index end.
     */
    public Tuple readTagValue(String qrCode, String tagLengthStr, int start, int end) {
        // Length stays 0 when tagLengthStr is not numeric, giving an empty value, and a length
        // running past the end also leaves the value empty; both record an error but still return
        // a Tuple whose key is the parsed length.
        int length = 0;
        try {
            length = Integer.parseInt(tagLengthStr);
        } catch (Exception exception) {
            formatter.reportError("Error code - length value is not numeric", parsedData);
        }
        String tagData = "";
        try {
            tagData = qrCode.substring(end, end + length);
        } catch (Exception ex) {
            formatter.reportError("Error code - Value for tag not found", parsedData);
        }
        return new Tuple(length, tagData);
    }
}
