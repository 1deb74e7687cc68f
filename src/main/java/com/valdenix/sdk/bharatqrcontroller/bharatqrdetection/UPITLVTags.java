/*
 * isMerchantAccountTag returns true for exactly four tags, 26, 27, 28 and 62, and false for any
 * other string.
 */
package com.valdenix.sdk.bharatqrcontroller.bharatqrdetection;

public class UPITLVTags {

    public boolean isMerchantAccountTag(String tag) {

        // A null tag throws NullPointerException in this switch.
        switch (tag) {
            case "26":
            case "27":
            case "28":
            case "62":
                return true;
            default:
                return false;
        }
    }

    public String getTagValue(String tagValue) {
        return null;
    }
}
