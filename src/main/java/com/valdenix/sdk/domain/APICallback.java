package com.valdenix.sdk.domain;

/**
 * Interface Definition for API Callbacks
 * 
 *
 * @param <T> type of T 
 */
public interface APICallback<T> {
	void onSuccess(T response);
    /**
     * Failures arrive as a code and description rather than an exception.
     */
    void onFailure(String errorCode, String errorDescription);
}
