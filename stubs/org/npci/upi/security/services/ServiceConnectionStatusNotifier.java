/* Stand-in for the NPCI UPI common library (not obtainable): the callback told when the
   common-library service is bound or lost. */
package org.npci.upi.security.services;

public interface ServiceConnectionStatusNotifier {
    void serviceConnected(CLServices clServices);

    void serviceDisconnected();
}
