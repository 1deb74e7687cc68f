/*
 * Plain holder for user limit settings: nine public String fields, each also assignable through a
 * setter that stores the value unchanged. There are no getters, so readers access the fields
 * directly.
 */
package com.evlaza.upiint.schema;

/**
 * AddUpdateUserLimit as the SDK and its callers use it.
 */
public class AddUpdateUserLimit {

	/**
	 * Limits and volumes are Strings, so no numeric parsing, range check or comparison between
	 * daily, weekly and monthly values happens here.
	 */
	public String dailyLimit;
	public String dailyVol;
	public String handler;
	public String monthlyLimit;
	public String monthlyVol;
	public String type;
	public String userId;
	public String weeklyLimit;
	public String weeklyVol;

	public void setDailyLimit(String dailyLimit) {
		this.dailyLimit = dailyLimit;
	}

	public void setDailyVol(String dailyVol) {
		this.dailyVol = dailyVol;
	}

	public void setHandler(String handler) {
		this.handler = handler;
	}

	public void setMonthlyLimit(String monthlyLimit) {
		this.monthlyLimit = monthlyLimit;
	}

	public void setMonthlyVol(String monthlyVol) {
		this.monthlyVol = monthlyVol;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setWeeklyLimit(String weeklyLimit) {
		this.weeklyLimit = weeklyLimit;
	}

	public void setWeeklyVol(String weeklyVol) {
		this.weeklyVol = weeklyVol;
	}
}
