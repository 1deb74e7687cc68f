/*
 * Reads two strings from the Android string resources through the caller's Context: a label and a
 * message prefix.
 */
package com.valdenix.sdk.controller;

import android.content.Context;

import com.valdenix.sdk.R;

public class WrapperController {

    public static String getProdLabel(Context context){

        return context.getString(R.string.ikdbi_prod);
    }

    public static String getProdMessagePrefix(Context context){

        return context.getString(R.string.ikdbi_message_prefix_prod);
    }
}
