/*
 * Read-only request of content text and an int size; when unset, size reads 0 and content reads
 * null.
 */
package com.cysazo.upisdk.RequestModels;

public class GenerateQRCodeReq {

    private String content;
    private int size;

    public String getContent() {
        return content;
    }

    public int getSize() {
        return size;
    }
}
