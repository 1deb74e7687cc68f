/*
 * Subclass of SessionRequest whose two constructors only forward to the parent, one passing on a
 * Volley NetworkResponse.
 */
package unnamed;

import com.android.volley.NetworkResponse;

public class BaseRequestWrapper extends SessionRequest {

    public BaseRequestWrapper(NetworkResponse httpResponse) {
        super(httpResponse);
    }

    public BaseRequestWrapper() {
    }
}
