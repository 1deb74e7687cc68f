/*
 * Reports every device as valid: isDeviceValid returns true without reading the context.
 */
package com.valdenix.sdk.controller;

import android.content.Context;

public class DeviceValidationController {
    public static boolean isDeviceValid(Context context) {
        return true;
    }
}
