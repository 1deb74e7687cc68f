/*
 * A Volley error type that can be raised with the failed NetworkResponse or without one.
 */
package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

public class SessionRequest extends VolleyError{
    public SessionRequest(NetworkResponse response) {
        super(response);
    }

    public SessionRequest() {

    }
}
