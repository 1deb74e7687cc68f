/*
 * Two operation kinds, ADD and UPDATE; fromValue rejects any other name, including lowercase
 * forms.
 */
package com.evlaza.upiint.schema;

public enum VaeOperationType {


    ADD,

    UPDATE;

    public String value() {
        return name();
    }

    public static VaeOperationType fromValue(String v) {
        return valueOf(v);
    }

}
