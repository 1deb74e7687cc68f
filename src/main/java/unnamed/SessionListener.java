package unnamed;

import com.cysazo.upisdk.ErrorCodes.ErrorCodes;

/**
 * Told whether the device-binding SMS went out.
 */
public interface SessionListener {
    void onSmsSent();

    void onSmsSendFailed(ErrorCodes errorCode);
}
