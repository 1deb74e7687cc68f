package miri;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Stands in for the MIRI soft token activation web service (SOAP) that unnamed.ActivationTask
 * calls; the real one can't be had. Serves on 127.0.0.1 at a port of its own. Each issued
 * activation code activates once, with a password hash of SHA-256 form, and gets a new seed;
 * anything else is refused with a status and a message. Seeds are issued in the key table's form
 * (the inverse of the mapping the app applies before using a seed).
 */
public class ActivationServer {
    public final HttpServer server;
    public final Map<String, String> seeds = new HashMap<>();
    public final SecureRandom random = new SecureRandom();
    static final String ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz:/'! .#";
    static final String KEY_TABLE = "AyC#EFGHIJUVWXYZa!cdzpq:s/uvwxefghijklmnKL NOPQRST01'3456.89Bort2bM7D";

    public ActivationServer(String... issuedCodes) throws Exception {
        for (String code : issuedCodes) {
            seeds.put(code, null);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    synchronized void handle(HttpExchange exchange) throws java.io.IOException {
        String status;
        String message;
        String seed = "";
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document request = factory.newDocumentBuilder().parse(exchange.getRequestBody());
            String code = text(request, "ActivationCode");
            String passwordHash = text(request, "PasswordHash");
            if (!seeds.containsKey(code)) {
                status = "1";
                message = "Invalid activation code";
            } else if (seeds.get(code) != null) {
                status = "2";
                message = "Activation code already used";
            } else if (!passwordHash.matches("[0-9A-F]{64}")) {
                status = "3";
                message = "Invalid password";
            } else {
                byte[] bytes = new byte[20];
                random.nextBytes(bytes);
                StringBuilder hex = new StringBuilder();
                for (byte b : bytes) {
                    hex.append(String.format("%02X", b));
                }
                for (int i = 0; i < hex.length(); i++) {
                    hex.setCharAt(i, KEY_TABLE.charAt(ALPHABET.indexOf(hex.charAt(i))));
                }
                seed = hex.toString();
                seeds.put(code, seed);
                status = "0";
                message = "Activated";
            }
        } catch (Exception e) {
            status = "9";
            message = "Bad request";
        }
        byte[] reply = ("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>"
            + "<ActivateResponse xmlns=\"http://tempuri.org/\"><Status>" + status + "</Status><Seed>"
            + seed + "</Seed><Message>" + message + "</Message></ActivateResponse></s:Body></s:Envelope>")
            .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    static String text(Document doc, String name) {
        NodeList nodes = doc.getElementsByTagNameNS("*", name);
        return nodes.getLength() > 0 ? nodes.item(0).getTextContent() : "";
    }
}
