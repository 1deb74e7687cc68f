/*
 * Holds one transaction identifier string, read and written through a plain getter and setter.
 */
package com.evlaza.upiint.schema;

public class TransacctionID {

	public String transacctionID;

	public String getTransacctionID() {
		return transacctionID;
	}

	public void setTransacctionID(String transacctionID) {
		this.transacctionID = transacctionID;
	}

}
