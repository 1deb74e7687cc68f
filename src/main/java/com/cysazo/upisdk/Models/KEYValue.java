/*
 * Holds one String that Gson maps to and from the JSON key "content", with a plain getter and
 * setter.
 */
package com.cysazo.upisdk.Models;

import com.google.gson.annotations.SerializedName;

public class KEYValue {
    @SerializedName("content")
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
