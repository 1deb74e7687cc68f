/*
 * Existence result paired with a count.
 */
package com.evlaza.upiint.schema.UPI20;

public class UpiIdExistModel {
	
	/**
	 * Boxed Boolean, so it is null until setExist is called, unlike count, which starts at 0.
	 */
	private Boolean isExist;
	private int count;
	
	public int getCount() {
		return count;
	}
	public Boolean getExist() {
		return isExist;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setExist(Boolean isExist) {
		this.isExist = isExist;
	}
}
