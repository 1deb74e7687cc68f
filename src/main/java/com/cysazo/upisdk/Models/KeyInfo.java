/*
 * Holds one SigKeyValue behind a plain getter and setter, with no copying or checks.
 */
package com.cysazo.upisdk.Models;

public class KeyInfo {

    private SigKeyValue keyValue;

    public SigKeyValue getKeyValue() {
        return keyValue;
    }

    public void setKeyValue(SigKeyValue keyValue) {
        this.keyValue = keyValue;
    }
}
