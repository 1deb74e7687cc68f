package com.valdenix.sdk.processflow;

/**
 * What a subflow sees of its flow: proceed hands its output to the next step (or to the flow's
 * callback after the last one), complete/onComplete/succeed end the flow with a result, and
 * fail/onError/reportError end it with an error code.
 */
public interface ProcessChain {

    void proceed(Object output);

    void complete(Object result);

    void fail(String errorCode, String errorDescription);

    default void onComplete(Object result) {
        complete(result);
    }

    default void succeed(Object result) {
        complete(result);
    }

    default void onError(String errorCode, String errorDescription) {
        fail(errorCode, errorDescription);
    }

    default void reportError(String errorCode, String errorDescription) {
        fail(errorCode, errorDescription);
    }
}
