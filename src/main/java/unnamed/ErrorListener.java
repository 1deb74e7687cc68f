package unnamed;

import com.cysazo.upisdk.ErrorCodes.ErrorCodes;

/**
 * Told when the common-library service connects, fails to start, or goes away.
 */
public interface ErrorListener {
    void onServiceConnected();

    void onInitError(ErrorCodes errCode, Throwable e);

    default void onDisconnected() {
    }
}
