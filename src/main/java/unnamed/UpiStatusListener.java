package unnamed;

import com.cysazo.upisdk.Models.UPISDKResponse;

/**
 * Receives status notices from the request manager: session responses and plain messages.
 */
public interface UpiStatusListener {
    void onResponse(UPISDKResponse response);

    void onError(String message);
}
