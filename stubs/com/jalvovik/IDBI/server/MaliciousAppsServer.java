// Stands in for the bank's malicious-app list service (ApiConfig.maliciousAppsUrl, whose address
// is not in the tree): an HTTP server on 127.0.0.1 holding the list of harmful apps and the
// consent settings, answering GET ?deviceId=&osType=&customerId= with the reply fields
// IDBIJavascriptInterface and IDBICordovaActivity read.
package com.jalvovik.IDBI.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MaliciousAppsServer {
    public final HttpServer server;
    /** packageName to app name. */
    public final Map<String, String> harmfulApps = new LinkedHashMap<>();
    /** The requests' query parameters, in order. */
    public final List<Map<String, String>> requests = new ArrayList<>();
    public String maliciousAppConsent = "Y";
    public String updateConsentFlag = "N";
    public String updateConsentVersion = "1";
    public String appActivationConsent = "Y";
    public String appActivationConsentVersion = "1";

    public MaliciousAppsServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/maliciousApps";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) {
        try {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            JSONObject reply = new JSONObject();
            int code = 200;
            synchronized (this) {
                requests.add(query);
                String deviceId = query.get("deviceId");
                if (!"GET".equals(exchange.getRequestMethod()) || deviceId == null || deviceId.isEmpty()) {
                    code = 400;
                    reply.put("error", "deviceId required");
                } else {
                    // The list is for Android devices only; others get status 1 and no apps.
                    boolean android = "android".equals(query.get("osType"));
                    JSONObject data = new JSONObject();
                    data.put("status", android ? "0" : "1");
                    JSONArray apps = new JSONArray();
                    if (android) {
                        for (Map.Entry<String, String> app : harmfulApps.entrySet()) {
                            apps.put(new JSONObject().put("packageName", app.getKey()).put("name", app.getValue()));
                        }
                    }
                    data.put("apps", apps);
                    reply.put("MALICIOUSDATA", data);
                    reply.put("MALICIOUSVALUES", String.join(",", harmfulApps.keySet()));
                    reply.put("MALICIOUSAPPCONSENT", maliciousAppConsent);
                    reply.put("UPDATECONSENTFLAG", updateConsentFlag);
                    reply.put("UPDATECONSENTVERSION", updateConsentVersion);
                    reply.put("APPACTIVATIONCONSENT", appActivationConsent);
                    reply.put("APPACTIVATIONCONSENTVERSION", appActivationConsentVersion);
                }
            }
            byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(code, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (Exception e) {
            exchange.close();
        }
    }
}
