package com.cysazo.srvtuniversalsdk.managers;

import unnamed.BharatQRParser;
import unnamed.ParserOptions;

/**
 * Marks the parse options as failed when the Bharat QR parser reports an error.
 */
public final class LoadDataParseErrorHandler implements BharatQRParser.ParseErrorListener {
    public final ParserOptions.Builder builder;

    public LoadDataParseErrorHandler(ParserOptions.Builder builder) {
        this.builder = builder;
    }

    @Override
    public void onError(String message) {
        builder.enabled = false;
    }
}
