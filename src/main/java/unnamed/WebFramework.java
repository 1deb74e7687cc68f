package unnamed;

import org.json.JSONException;

/** What the web layer waits on while a permission it asked for is pending. */
public interface WebFramework {

    default void onPermissionGranted() throws JSONException {
    }

    default void onPermissionDenied() {
    }
}
