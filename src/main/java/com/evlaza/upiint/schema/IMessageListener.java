package com.evlaza.upiint.schema;

/**
 * Told the device-binding message once it has been sent.
 */
public interface IMessageListener {

	void getMessage(String message);
}
