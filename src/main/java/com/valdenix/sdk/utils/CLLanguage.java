package com.valdenix.sdk.utils;

/**
 * Languages the common library's credential screens are shown in.
 */
public enum CLLanguage {
    en_Us;

    /** The form the common library takes: language and country joined by "_". */
    public String value() {
        return name();
    }
}
