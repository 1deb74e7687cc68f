/*
 * Describes one allowed credential with a CredentialType, a CredentialSubtype, a dtype string and
 * a dlemgth number. Because the class is Serializable, every non-transient field type must be
 * serializable too, or writing an instance throws NotSerializableException.
 */
package com.evlaza.upiint.schema;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * <p>
 * Java class for credential allowed
 * 
 */

public class CredAllowed implements Serializable {

	public BigInteger			dlemgth;

	/**
	 * A plain string rather than a CredentialDataType, so any text is accepted.
	 */
	public String				dtype;

	public CredentialSubtype	subtype;

	public CredentialType		type;

	
	public BigInteger getDlemgth() {
		return dlemgth;
	}

	
	public String getDtype() {
		return dtype;
	}


	public CredentialSubtype getSubtype() {
		return subtype;
	}


	public CredentialType getType() {
		return type;
	}


	public void setDlemgth(BigInteger dlemgth) {
		this.dlemgth = dlemgth;
	}

	
	public void setDtype(String dtype) {
		this.dtype = dtype;
	}

	
	public void setSubtype(CredentialSubtype subtype) {
		this.subtype = subtype;
	}

	
	public void setType(CredentialType type) {
		this.type = type;
	}
}
