/*
 * Routes a scanned payment QR string to a parser and reports the result through an APICallback, or
 * turns a QRParsedData back into a code string. The parsing constructor stores the string and
 * checks its first six characters with isBharatQr. It hands Bharat QR text to
 * BharatQRController.parse and sends UPI pay URIs to parseUpiUri, which reads and rewrites the
 * qrString field. Both constructors call their callback synchronously, before they return.
 */
package com.valdenix.sdk.bharatqrcontroller.bharatqrdetection;

import android.net.Uri;

import com.valdenix.sdk.bharatqrcontroller.BharatQRController;
import com.valdenix.sdk.domain.APICallback;
import com.valdenix.sdk.utils.CustomLogs;

public class QrController {
    /**
     * parseUpiUri reads its input from this field and overwrites it with the rewritten form, so
     * after a UPI parse it no longer equals the scanned text.
     */
    public String qrString;
    public APICallback<QRParsedData> parsedDataCallback;
    public APICallback<String> stringCallback;

    //This constructor parses the QR string and reports the result to the callback
    public QrController(String qrString, APICallback<QRParsedData> parsedDataCallback) {
        // Must be assigned before the branches below, because parseUpiUri takes its input from
        // this field.
        this.qrString = qrString;
        this.parsedDataCallback = parsedDataCallback;
        // A null qrString throws NullPointerException inside isBharatQr before any callback runs.
        if (isBharatQr(qrString)) {
            CustomLogs.logMessage("message","BHARAT QR");
            QRParsedData qrParsedData = new BharatQRController().parse(qrString);
            // Appending an empty string turns a null message into the text null instead of passing
            // null to onFailure.
            if (qrParsedData.getError() != null) {
                parsedDataCallback.onFailure(qrParsedData.getError().getMessage() + "", null);
            } else {
                parsedDataCallback.onSuccess(qrParsedData);
            }
        } else {
            CustomLogs.logMessage("message","UPI QR");
            // contains matches the scheme anywhere in the text, not only at its start; both UPI
            // schemes use the same parser.
            if (qrString.contains("upi://pay?")) {
                parsedDataCallback.onSuccess(parseUpiUri());
            }else if(qrString.contains("upiGlobal://pay?")){
                parsedDataCallback.onSuccess(parseUpiUri());
            }else {
                // Text that is neither Bharat QR nor a UPI pay URI is reported with this fixed
                // code and a null second argument.
                parsedDataCallback.onFailure("ERR00098",null);
            }
        }
    }

    //This constructor will be used to generate string
    public QrController(QRParsedData qrParsedDataObj, APICallback<String> stringCallback) {

        this.stringCallback = stringCallback;
        String generatedCode = new BharatQRController().generate(qrParsedDataObj);
        // onSuccess always receives whatever generate returns, because this constructor has no
        // failure path.
        this.stringCallback.onSuccess(generatedCode);
    }

    public final boolean isBharatQr(String qrString) {
        if (qrString.length() < 6) {
            return false;
        } else if (!qrString.substring(0, 6).equals("000201")) {
            return false;
        } else {

            return true;
        }
    }

    /**
     * This method is used to parse UPI URI
     *
     * @return QRParsedData
     */
    public final QRParsedData parseUpiUri() {
        QRParsedData qrParsedData = new QRParsedData();

        // The three replaces must run in this order. Together they turn spaces into %20 and turn
        // any "%" that does not start a two-hex-digit escape into a space, so Uri decodes every
        // valid escape.
        qrString = qrString.replace("%20", " ");
        qrString = qrString.replaceAll("%(?![0-9A-Fa-f]{2})", " ");
        qrString = qrString.replace(" ", "%20");
        // For example, text ending pn=Shop%20One% becomes pn=Shop One%, then pn=Shop One with a
        // trailing space, then pn=Shop%20One%20, so pn later decodes to Shop One with a trailing
        // space.
        Uri uri = Uri.parse(qrString);
        // getQueryParameter returns the decoded value of the first matching key, or null when the
        // key is absent, so each field is set only if its parameter appears.
        if (uri.getQueryParameter("pa") != null) {
            qrParsedData.payeeVpa = uri.getQueryParameter("pa");
        }
        if (uri.getQueryParameter("pn") != null) {
            uri.getQueryParameter("pn").replace("%20", " ");
            // The value is already decoded, so this turns any percent sign left in it, such as one
            // sent as %25, into a space; tn and InvoiceName below get the same treatment.
            qrParsedData.payeeName = uri.getQueryParameter("pn").replace("%", " ");
        }
        // The amount is stored only when present, non-empty and not the word null in any letter
        // case, so am= or am=NULL leaves transactionAmount null; no numeric check is made.
        if (uri.getQueryParameter("am") != null && !uri.getQueryParameter("am").isEmpty() && !uri.getQueryParameter("am").equalsIgnoreCase("null")) {
            qrParsedData.transactionAmount = uri.getQueryParameter("am");
        }

        if (uri.getQueryParameter("mam") != null && !uri.getQueryParameter("mam").isEmpty()  && !uri.getQueryParameter("mam").equalsIgnoreCase("null")) {
            qrParsedData.mamValue = uri.getQueryParameter("mam");
        }
        if (uri.getQueryParameter("tid") != null) {
            qrParsedData.transactionID = uri.getQueryParameter("tid");
        }
        if (uri.getQueryParameter("tr") != null) {
            qrParsedData.transactionRefnumber = uri.getQueryParameter("tr");
        }
        // mc fills merchantCategoryCode here and also the mc field further down, so both carry the
        // same value.
        if (uri.getQueryParameter("mc") != null) {
            qrParsedData.merchantCategoryCode = uri.getQueryParameter("mc");
        }
        if (uri.getQueryParameter("cu") != null) {
            qrParsedData.currency = uri.getQueryParameter("cu");
        }
        if (uri.getQueryParameter("url") != null) {
            qrParsedData.refURL = uri.getQueryParameter("url");
        }
        if (uri.getQueryParameter("tn") != null) {
            uri.getQueryParameter("tn").replace("%20", " ");
            qrParsedData.transactionNote = uri.getQueryParameter("tn").replace("%", " ");
        }
        if (uri.getQueryParameter("mode") != null) {
            qrParsedData.mode = uri.getQueryParameter("mode");
        }
        if (uri.getQueryParameter("purpose") != null) {
            qrParsedData.purpose = uri.getQueryParameter("purpose");
        }
        if (uri.getQueryParameter("sign") != null) {
            qrParsedData.sign = uri.getQueryParameter("sign");
        }
        // The lower-case orgid key is read first; a camel-case orgId key, read later, overwrites
        // it when present.
        if (uri.getQueryParameter("orgid") != null) {
            qrParsedData.orgId = uri.getQueryParameter("orgid");
        }
        if (uri.getQueryParameter("mid") != null) {
            qrParsedData.mid = uri.getQueryParameter("mid");
        }
        if (uri.getQueryParameter("msid") != null) {
            qrParsedData.msid = uri.getQueryParameter("msid");
        }
        if (uri.getQueryParameter("mtid") != null) {
            qrParsedData.mtid = uri.getQueryParameter("mtid");
        }
        if (uri.getQueryParameter("Query") != null) {
            qrParsedData.query = uri.getQueryParameter("Query");
        }
        if (uri.getQueryParameter("ver") != null) {
            qrParsedData.ver = uri.getQueryParameter("ver");
        }
        if (uri.getQueryParameter("mc") != null) {
            qrParsedData.mc = uri.getQueryParameter("mc");
        }
        if (uri.getQueryParameter("gstBrkUp") != null) {
            qrParsedData.gstBrkUp = uri.getQueryParameter("gstBrkUp");
        }
        if (uri.getQueryParameter("invoiceNo") != null) {
            qrParsedData.invoiceNo = uri.getQueryParameter("invoiceNo");
        }
        if (uri.getQueryParameter("InvoiceDate") != null) {
            qrParsedData.InvoiceDate = uri.getQueryParameter("InvoiceDate");
        }
        if (uri.getQueryParameter("InvoiceName") != null) {
            uri.getQueryParameter("InvoiceName").replace("%20", " ");
            qrParsedData.InvoiceName = uri.getQueryParameter("InvoiceName").replace("%", " ");
        }
        if (uri.getQueryParameter("QRexpire") != null) {
            qrParsedData.QRexpire = uri.getQueryParameter("QRexpire");
        }
        if (uri.getQueryParameter("pinCode") != null) {
            qrParsedData.pinCode = uri.getQueryParameter("pinCode");
        }
        if (uri.getQueryParameter("tier") != null) {
            qrParsedData.tier = uri.getQueryParameter("tier");
        }
        if (uri.getQueryParameter("gstIn") != null) {
            qrParsedData.gstIn = uri.getQueryParameter("gstIn");
        }
        if (uri.getQueryParameter("mode") != null) {
            qrParsedData.mode = uri.getQueryParameter("mode");
        }
        if (uri.getQueryParameter("orgId") != null) {
            qrParsedData.orgId = uri.getQueryParameter("orgId");
        }
        if (uri.getQueryParameter("orgId") != null) {
            qrParsedData.orgId = uri.getQueryParameter("orgId");
        }
        if (uri.getQueryParameter("orgId") != null) {
            qrParsedData.orgId = uri.getQueryParameter("orgId");
        }
        if (uri.getQueryParameter("qrMedium") != null) {
            qrParsedData.qrMedium = uri.getQueryParameter("qrMedium");
        }
        // Keys not read above are ignored, and merchantNetwork keeps its npciNetwork default on
        // this path.
        return qrParsedData;
    }
}
