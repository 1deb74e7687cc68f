/*
 * Wraps a list of Vaes.
 */
package com.evlaza.upiint.schema.UPI20;

import java.util.ArrayList;
import java.util.List;

public class VaeLists {
	private List<Vaes> vaes;

	/**
	 * When the field is null, this creates and keeps an empty ArrayList on first read, so callers
	 * can add to the returned live list. After setVaes(null), the next read makes a new one.
	 */
	public List<Vaes> getVaes() {
		if (vaes == null) {
			vaes = new ArrayList<Vaes>();
		}
		return vaes;
	}

	public void setVaes(List<Vaes> vaes) {
		this.vaes = vaes;
	}

}
