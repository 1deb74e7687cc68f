/*
 * Wraps a single Key that Gson reads from and writes to the JSON key "key".
 */
package com.cysazo.upisdk.Models;

import com.google.gson.annotations.SerializedName;

public class KeyList {
    @SerializedName("key")
    private Key key;

    public Key getKey() {
        return key;
    }

    public void setKey(Key key) {
        this.key = key;
    }
}
