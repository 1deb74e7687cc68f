/*
 * Builds timestamped JSON events and passes them to one static listener. The class also holds the
 * shared request builder that other classes use as their API client.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsHelper {

    public static UpiRequestBuilder client = new UpiRequestBuilder();
    public static  EventListener listener = null;

    public static JSONObject buildEvent(String type, String subType, String data) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        JSONObject eventObject = new JSONObject();
        try {
            eventObject.put("type", type);
            eventObject.put("subType", subType);
            // A null data value throws NullPointerException here, because only JSONException is
            // caught. Newlines are removed so the stored value stays on one line.
            eventObject.put("data", data.replace("\n", ""));
            eventObject.put("sdkVersion", "2.2.1");
            eventObject.put("dateTime", dateFormat.format(date));
        } catch (JSONException e) {
            e.toString();
        }
        return eventObject;
    }

    public static void sendEvent(String type, String subType, String data) {

        JSONObject eventObject = buildEvent(type,subType,data);
        // With no listener registered, the event is built and then dropped.
        if (listener!= null)
            listener.onEvent(eventObject);
    }

}
