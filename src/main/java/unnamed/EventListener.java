package unnamed;

import org.json.JSONObject;

/**
 * Receives the analytics events built by AnalyticsHelper.
 */
public interface EventListener {
    void onEvent(JSONObject event);
}
