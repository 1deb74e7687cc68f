/*
 * Lists channel constants. fromValue needs the exact constant name, so "mobile" throws
 * IllegalArgumentException.
 */
package com.evlaza.upiint.schema;

/**
 * <p>
 * Java class for ChannelType.
 * 
 */
public enum ChannelType {

	MOBILE, INTERNET, BULK, PARTNER,MOB,GOMOBILE;

	public static ChannelType fromValue(String v) {
		return valueOf(v);
	}

	public String value() {
		return name();
	}
}
