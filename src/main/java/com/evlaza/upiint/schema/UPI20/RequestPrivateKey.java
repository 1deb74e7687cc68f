/*
 * Holds one vpa string, which is public and also readable through getVPA.
 */
package com.evlaza.upiint.schema.UPI20;

public class RequestPrivateKey {
    public String vpa;

    public String getVPA() {
        return vpa;
    }

    public void setVPA(String vpa) {
        this.vpa = vpa;
    }
}
