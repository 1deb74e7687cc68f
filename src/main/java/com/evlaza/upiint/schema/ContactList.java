/*
 * Collects ContactDetails entries for one requestor.
 */
package com.evlaza.upiint.schema;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java class for contact list
 * 
 */

public class ContactList {

	public List<ContactDetails>	contactDetail;

	public String				requestorId;

	/**
	 * Creates the list on the first call and returns it live, so callers add entries through it;
	 * there is no setter.
	 */
	public List<ContactDetails> getContactDetail() {
		if (contactDetail == null) {
			contactDetail = new ArrayList<ContactDetails>();
		}
		return this.contactDetail;
	}

	
	public String getRequestorId() {
		return requestorId;
	}

	
	public void setRequestorId(String requestorId) {
		this.requestorId = requestorId;
	}
}
