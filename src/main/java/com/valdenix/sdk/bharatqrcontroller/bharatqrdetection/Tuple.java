/*
 * Immutable pair of an int key and a String value, each set once.
 */
package com.valdenix.sdk.bharatqrcontroller.bharatqrdetection;

class Tuple {
    public final int key;

    public final String value;

    public Tuple(int key, String value) {
        this.key = key;
        this.value = value;
    }
}
