/*
 * Wraps a list of UserAdmin entries that is created lazily on first read.
 */
package com.evlaza.upiint.schema;

import java.util.ArrayList;
import java.util.List;

public class UserAdminList {

	public List<UserAdmin> users;

	public List<UserAdmin> getUsers() {
		// A null list becomes an empty ArrayList, so callers can add to the returned list
		// directly.
		if (users == null)
			users = new ArrayList<UserAdmin>();
		
		return this.users;
	}

}
