/*
 * Collects string fields in one JSONObject and serializes it. put and add do the same thing, and
 * so do build and toJson.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** A JSON request body built field by field. */
public class RequestParams {

    public final JSONObject json = new JSONObject();

    public RequestParams put(String key, String value) {
        try {
            // A null value is stored as "", so the key always appears. A repeated key overwrites
            // the earlier value.
            json.put(key, value == null ? "" : value);
        } catch (JSONException e) {
            // JSONException is rethrown unchecked, so calls can be chained without try blocks.
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public RequestParams add(String key, String value) {
        return put(key, value);
    }

    public String build() {
        return json.toString();
    }

    public String toJson() {
        return build();
    }
}
