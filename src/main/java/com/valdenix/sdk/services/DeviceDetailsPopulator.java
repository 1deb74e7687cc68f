package com.valdenix.sdk.services;

import com.evlaza.upiint.schema.DeviceDetails;

/**
 * Supplies the device details (with their HMAC) a request is sent with, built when it is sent.
 */
public interface DeviceDetailsPopulator {

    DeviceDetails populate();
}
