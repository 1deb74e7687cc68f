/*
 * Callback with three outcomes: onSuccess with a SuccessResult, onFailure with a FailureResult, or
 * onCancel with no data.
 */
package unnamed;

public interface ResultCallback2 {
    void onSuccess(SuccessResult result);
    void onFailure(FailureResult result);
    void onCancel();
}
