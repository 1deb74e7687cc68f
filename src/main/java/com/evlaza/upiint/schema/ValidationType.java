/*
 * Three uniqueness kinds; fromValue throws IllegalArgumentException for unknown names and
 * NullPointerException for null.
 */
package com.evlaza.upiint.schema;

public enum ValidationType {

    UNIQUE_USER,
    UNIQUE_VPA,
    UNIQUE_NICKNAME;

    public String value() {
        return name();
    }

    public static ValidationType fromValue(String v) {
        return valueOf(v);
    }

}
