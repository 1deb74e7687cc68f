/* Stand-in for the NPCI UPI common library (not obtainable): carries the app's ResultReceiver
   to the common-library service, which answers through it. */
package org.npci.upi.security.services;

import android.os.Bundle;
import android.os.ResultReceiver;

public class CLRemoteResultReceiver {
    private final ResultReceiver receiver;

    public CLRemoteResultReceiver(ResultReceiver receiver) {
        this.receiver = receiver;
    }

    void send(int resultCode, Bundle data) {
        receiver.send(resultCode, data);
    }
}
