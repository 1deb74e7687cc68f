/*
 * Builds one-entry JSON objects.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelper {

    /** A one-entry object {"name": value}. */
    public static JSONObject pair(String name, Object value) throws JSONException {
        // null becomes JSONObject.NULL, because put with a null value would drop the key instead.
        return new JSONObject().put(name, value == null ? JSONObject.NULL : value);
    }
}
