/*
 * Mutable holder for one UPI SDK request, null until assigned.
 */
package unnamed;

import com.cysazo.upisdk.RequestModels.UPISDKRequest;

public class RequestHolder {
    public UPISDKRequest request=null;
}
