/*
 * String constants for tag-length-value parsing. payloadFormatIndicator is the same six-character
 * prefix that QrController.isBharatQr compares against as a literal. The tagNN and tagIdNN names
 * hold two-digit codes. Where both exist for a number, such as tag00 and tagId00, they hold equal
 * strings, and noneTag is the only non-numeric value.
 */
package com.valdenix.sdk.bharatqrcontroller.bharatqrdetection;

public interface TLVTagCode {
    String payloadFormatIndicator = "000201";
    String tag00 = "00";
    String tag01 = "01";
    String tag02 = "02";
    String tag03 = "03";
    String tag04 = "04";
    String tag05 = "05";
    String tag06 = "06";
    String tag07 = "07";
    String tag08 = "08";
    String tag09 = "09";
    String tag10 = "10";
    String tag11 = "11";
    String tag12 = "12";
    String tag13 = "13";
    String tag14 = "14";
    String noneTag = "None";

    String tagId00 = "00";
    String tagId01 = "01";
    String tagId02 = "02";
    String tagId03 = "03";
    String tagId04 = "04";
    String tagId05 = "05";
    String tagId06 = "06";
    String tagId07 = "07";
    String tagId08 = "08";
    String tagId11 = "11";
    String tagId26 = "26";
    String tagId27 = "27";
    String tagId28 = "28";
    String tagId52 = "52";
    String tagId53 = "53";
    String tagId54 = "54";
    String tagId55 = "55";
    String tagId56 = "56";
    String tagId57 = "57";
    String tagId58 = "58";
    String tagId59 = "59";
    String tagId60 = "60";
    String tagId61 = "61";
    String tagId62 = "62";
    String tagId63 = "63";
}
