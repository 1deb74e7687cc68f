/*
 * Wraps a list of Identity entries; the getter replaces a null list with an empty one and returns
 * that same stored list.
 */
package com.evlaza.upiint.schema;

import java.util.ArrayList;
import java.util.List;

public class UserIdentityList {

	public List<Identity> userIdentitys;

	public List<Identity> getUserIdentitys() {
		if (userIdentitys == null)
			userIdentitys = new ArrayList<Identity>();
		return userIdentitys;
	}
}
