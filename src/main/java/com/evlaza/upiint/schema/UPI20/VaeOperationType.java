/*
 * Two operations, ADD and UPDATE. fromValue needs the exact upper-case name and throws
 * IllegalArgumentException otherwise.
 */
package com.evlaza.upiint.schema.UPI20;

public enum VaeOperationType {

	ADD, UPDATE;

    public static VaeOperationType fromValue(String v) {
        return valueOf(v);
    }

    public String value() {
        return name();
    }
}
