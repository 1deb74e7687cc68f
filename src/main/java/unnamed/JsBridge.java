package unnamed;

import com.jalvovik.IDBI.IDBICordovaActivity;

import org.json.JSONObject;

/**
 * Calls a function of the web layer, named after the event, with string arguments, the way
 * the plug-ins reach the page: IDBICordovaActivity's loadUrl("javascript:...").
 */
public class JsBridge {

    public static void fireEvent(String event, String value) {
        fireEventWithArgs(event, value);
    }

    public static void fireEventWithArgs(String event, String... args) {
        final IDBICordovaActivity activity = IDBICordovaActivity.getInstance();
        if (activity == null) {
            return;
        }
        StringBuilder js = new StringBuilder("javascript:").append(event).append("(");
        for (int i = 0; i < args.length; i++) {
            js.append(i == 0 ? "" : ",").append(JSONObject.quote(args[i]));
        }
        final String url = js.append(")").toString();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.loadUrl(url);
            }
        });
    }
}
