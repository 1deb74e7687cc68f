/*
 * Enum of field-check kinds whose string form is the constant name, so value and fromValue
 * round-trip.
 */
package com.evlaza.upiint.schema;

public enum FieldValidationType 
{
    NOT_NULL,
    NOT_EMPTY,
    PATTEREN,
    MIN_LENGTH,
    MAX_LENGTH,
    MIN_VAL,
    MAX_VAL,
    OBJECT_VALIDATION,
    LIST_VALIDATION;    

    public String value()
    {
    	return name();
    }

    /**
     * Names must match exactly, including case; an unknown name throws IllegalArgumentException.
     */
    public static FieldValidationType fromValue(String v)
    {
    	return valueOf(v);
    }
}
