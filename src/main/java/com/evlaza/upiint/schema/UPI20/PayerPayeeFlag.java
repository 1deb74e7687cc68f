/*
 * PAYEE, PAYER or BOTH, used by MandateRequest; fromValue needs the exact constant name.
 */
package com.evlaza.upiint.schema.UPI20;

public enum PayerPayeeFlag {
	PAYEE , PAYER, BOTH;

	 public static PayerPayeeFlag fromValue(String v) {
	      return valueOf(v);
	 }

	 public String value() {
	  return name();
	 }
}
