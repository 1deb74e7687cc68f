package unnamed;

import com.cysazo.upisdk.Models.UPISDKResponse;

/**
 * Receives the result of the common library's credential entry for a pending request.
 */
public interface ActionCallback {
    void onCredentialResult(UPISDKResponse response, String reqCode, String flowName, ResultCallback callback);

    void onCredentialError(UPISDKResponse response, Throwable e, String reqCode, String flowName, ResultCallback callback);
}
