/*
 * Two user kinds; value and fromValue round-trip exact, case-sensitive constant names.
 */
package com.evlaza.upiint.schema;

public enum UserType {

    PERSON,
    ENTITY;

    public String value() {
        return name();
    }

    public static UserType fromValue(String v) {
        return valueOf(v);
    }

}
