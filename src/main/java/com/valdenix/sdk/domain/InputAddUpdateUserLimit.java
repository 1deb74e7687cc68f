/*
 * Exposes daily, weekly and monthly amount and volume limits, plus a type and a handler, through
 * getters only. No code in this class assigns any field, so every getter returns null on a new
 * instance, and none of the string values is parsed into a number here.
 */
package com.valdenix.sdk.domain;

/**
 * InputAddUpdateUserLimit as the SDK and its callers use it.
 */
public class InputAddUpdateUserLimit {

    private String dailyLimit;
    private String dailyVol;
    private String handler;
    private String monthlyLimit;
    private String monthlyVol;
    private String type;
    private String weeklyLimit;
    private String weeklyVol;

    public String getDailyLimit() {
        return dailyLimit;
    }

    public String getDailyVol() {
        return dailyVol;
    }

    public String getHandler() {
        return handler;
    }

    public String getMonthlyLimit() {
        return monthlyLimit;
    }

    public String getMonthlyVol() {
        return monthlyVol;
    }

    public String getType() {
        return type;
    }

    public String getWeeklyLimit() {
        return weeklyLimit;
    }

    public String getWeeklyVol() {
        return weeklyVol;
    }
}
