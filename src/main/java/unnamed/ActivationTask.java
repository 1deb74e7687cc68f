/*
 * Runs on its own thread once started. It builds a SOAP Activate envelope, posts it, reads the
 * whole reply even on an HTTP error status, and parses the reply as XML. A Status of "0" sends the
 * Seed text to the request as a success; any other status sends Message instead, and an exception
 * sends its toString. Answers are posted with runOnUiThread, so ActivationRequest handles them on
 * the UI thread.
 */
package unnamed;

import android.app.Activity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Activates the soft token: one SOAP call to the activation service at AppUtil.path with the
 * activation code, the hash of the request's encoded password and its two fields. The answer reaches the request on the UI
 * thread. The system property miri.activation.url, when set, names another service address.
 */
public class ActivationTask extends Thread {
    public static final String URL_PROPERTY = "miri.activation.url";
    public static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String SERVICE_NS = "http://tempuri.org/";
    /**
     * Milliseconds, used for both connecting and reading, so a silent server ends the task after
     * about 30 s in either phase.
     */
    public static final int TIMEOUT = 30000;

    public final Activity activity;
    public final String activationCode;
    public final ActivationRequest request;

    public ActivationTask(Activity activity, String activationCode, ActivationRequest request) {
        this.activity = activity;
        this.activationCode = activationCode;
        this.request = request;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            String address = System.getProperty(URL_PROPERTY, AppUtil.path);
            connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            // SOAPAction names the operation as the service namespace followed by Activate.
            connection.setRequestProperty("SOAPAction", SERVICE_NS + "Activate");
            OutputStream out = connection.getOutputStream();
            out.write(envelope().getBytes("UTF-8"));
            out.close();
            // Error statuses are still read and parsed, so a body carrying Status and Message is
            // handled like any other reply; getErrorStream can return null, which the loop checks.
            InputStream in = connection.getResponseCode() < 400
                ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            connection.disconnect();
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Needed by text, which looks elements up by local name in any namespace; without
            // namespace awareness that lookup finds nothing.
            factory.setNamespaceAware(true);
            Document answer = factory.newDocumentBuilder()
                .parse(new ByteArrayInputStream(body.toByteArray()));
            // A missing Status reads as an empty string and takes the failure branch.
            if ("0".equals(text(answer, "Status"))) {
                answer(true, text(answer, "Seed"));
            } else {
                answer(false, text(answer, "Message"));
            }
        } catch (Exception e) {
            answer(false, e.toString());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public final String envelope() throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document doc = factory.newDocumentBuilder().newDocument();
        Element envelope = doc.createElementNS(SOAP_NS, "soap:Envelope");
        // Declares the prefix explicitly, so the serialized text carries xmlns:soap on the
        // envelope.
        envelope.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:soap", SOAP_NS);
        Element body = doc.createElementNS(SOAP_NS, "soap:Body");
        Element activate = doc.createElementNS(SERVICE_NS, "Activate");
        activate.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns", SERVICE_NS);
        // Pairs of element name and text, appended to Activate in this order.
        String[][] fields = {
            {"ActivationCode", activationCode},
            {"PasswordHash", AppUtil.hashToHex(request.password, true)},
            {"FieldOne", request.fieldOne},
            {"FieldTwo", request.fieldTwo},
            {"Platform", AppUtil.PLATFORM_CODE}};
        for (String[] field : fields) {
            Element e = doc.createElementNS(SERVICE_NS, field[0]);
            e.setTextContent(field[1]);
            activate.appendChild(e);
        }
        body.appendChild(activate);
        envelope.appendChild(body);
        doc.appendChild(envelope);
        return AppUtil.nodeToString(doc);
    }

    public static String text(Document doc, String name) {
        NodeList nodes = doc.getElementsByTagNameNS("*", name);
        // Takes the first match anywhere in the document, whatever its prefix; no match gives an
        // empty string.
        return nodes.getLength() > 0 ? nodes.item(0).getTextContent() : "";
    }

    public final void answer(final boolean activated, final String value) {
        // run executes off the UI thread, so the result goes through runOnUiThread before the
        // request touches its callback.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activated) {
                    request.onActivated(value);
                } else {
                    request.onFailed(value);
                }
            }
        });
    }
}
