package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts a {req1, req2} body to the bank's /auth-service/api/ endpoints and returns the reply
 * text. The request's random secret goes in the "randomKey" header so the server can derive the
 * same keys; "jtoken" as header name adds the JWT kept by SessionManager. The HTTP status is left
 * in AppConstants.responseCode; a failed connection sets requestFailed "yes" and failureMessage to its message.
 * Anything but 200 returns "".
 * The system property mpocket.server (scheme://host:port), when set, takes the place of the
 * scheme, host and port of every URL.
 */
public class ApiClient {

    public final Context context;

    public ApiClient(Context context) {
        this.context = context;
    }

    public String post(String url, String json, String header, String randomKey) {
        AppConstants.requestFailed = "";
        AppConstants.responseCode = "";
        HttpURLConnection connection = null;
        try {
            URL target = new URL(url);
            String server = System.getProperty("mpocket.server");
            if (server != null && !server.isEmpty()) {
                target = new URL(server + target.getFile());
            }
            connection = (HttpURLConnection) target.openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("randomKey", randomKey);
            if (header != null && !header.isEmpty()) {
                connection.setRequestProperty(header, SessionManager.getInstance().getToken());
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            AppConstants.responseCode = String.valueOf(code);
            if (code != HttpURLConnection.HTTP_OK) {
                return "";
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                return body.toString("UTF-8");
            }
        } catch (Exception e) {
            AppConstants.requestFailed = "yes";
            AppConstants.failureMessage = String.valueOf(e.getMessage());
            return "";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public String postRequest(String url, String json, String header, String randomKey) {
        return post(url, json, header, randomKey);
    }

    public String sendRequest(String url, String json, String header, String randomKey) {
        return post(url, json, header, randomKey);
    }
}
