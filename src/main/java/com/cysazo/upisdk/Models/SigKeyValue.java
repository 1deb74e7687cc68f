/*
 * Wraps a single RSAKeyValue reference with a getter and setter and no other logic.
 */
package com.cysazo.upisdk.Models;

public class SigKeyValue {
    private  RSAKeyValue rSAKeyValue;

    public RSAKeyValue getrSAKeyValue() {
        return rSAKeyValue;
    }

    public void setrSAKeyValue(RSAKeyValue rSAKeyValue) {
        this.rSAKeyValue = rSAKeyValue;
    }
}
