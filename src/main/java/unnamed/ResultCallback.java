package unnamed;

/**
 * Receives the outcome of a call. AppUtil's countdown reports each tick's remaining
 * milliseconds as onResult(millis, null) and its end as onResult(null, null).
 */
public interface ResultCallback {

    default void onResult(Object result, Object error) {
    }

    /** A UPI SDK answer. */
    default void onSuccess(com.cysazo.upisdk.Models.UPISDKResponse response) {
    }

    /** A UPI SDK failure, with the error answer and its cause if any. */
    default void onFailure(com.cysazo.upisdk.Models.UPISDKResponse response, Throwable error) {
    }
}
