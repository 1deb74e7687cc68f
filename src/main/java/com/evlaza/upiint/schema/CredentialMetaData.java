/*
 * Lists the CredAllowed entries plus an ownBank flag. Because ownBank is a primitive boolean, it
 * is false when never set.
 */
package com.evlaza.upiint.schema;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java class for credential meta data.
 * 
 */
public class CredentialMetaData implements Serializable {

	public List<CredAllowed>	credAllowed;

	public boolean				ownBank;


	/**
	 * Created on first call and returned live; add entries through it.
	 */
	public List<CredAllowed> getCredAllowed() {
		if (credAllowed == null) {
			credAllowed = new ArrayList<CredAllowed>();
		}
		return this.credAllowed;
	}


	public boolean isOwnBank() {
		return ownBank;
	}


	public void setOwnBank(boolean ownBank) {
		this.ownBank = ownBank;
	}
}
