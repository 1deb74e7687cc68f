// Stands in for the bank's mPassbook server (/auth-service/api/ on the hosts the app names): an
// HTTPS server on 127.0.0.1 that decrypts each {req1, req2} request with the keys the app uses
// (KeyProvider's key material and the request's random secret; the customer's mobile and id),
// keeps customers, OTPs, PINs, tokens, accounts, transactions, comments and tags in memory and
// answers from them, encrypted with the request's key.
package com.daldarel.mpocketapp.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import unnamed.AesCipher;
import unnamed.AppConstants;
import unnamed.CryptoUtil;
import unnamed.KeyProvider;

public class BankServer {

    public static final String API = "/auth-service/api/";
    public static final String PASSWORD = "changeit";
    /** The bank's expense categories, by tag id 1..9. */
    public static final String[] CATEGORIES = {"Mobile", "Entertainment", "Food", "Household", "Others", "Personal", "Savings", "Travel", "Utility"};

    public static class Account {
        public String number, type, holder, name, currency = "INR", openDate;
        public double balance;
        public final List<JSONObject> transactions = new ArrayList<>();
    }

    public static class Customer {
        public String custId, mobile, name, pin, otp, token;
        public int otpAttempts;
        public boolean otpVerified;
        public final List<Account> accounts = new ArrayList<>();
    }

    public final Map<String, Customer> customers = new LinkedHashMap<>();
    public final Map<String, byte[]> statements = new LinkedHashMap<>();
    public final List<String> feedback = new ArrayList<>();
    public final SecureRandom random = new SecureRandom();
    public HttpsServer server;
    public KeyStore keyStore;
    public int trnCounter = 1000;
    /** The latest build of the app, which the version check compares with its own. */
    public int latestBuild = AppConstants.buildNumber;
    /** Whether a statement's Content-Disposition names its file. */
    public boolean statementNamed = true;

    /** Starts on 127.0.0.1 at the given port (0: any free port) with a fresh self-signed certificate. */
    public BankServer start(int port) throws Exception {
        keyStore = selfSignedKeyStore();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** scheme://host:port of this server, the value for the app's mpocket.server setting. */
    public String address() {
        return "https://127.0.0.1:" + server.getAddress().getPort();
    }

    /** An SSLContext that trusts this server's certificate, for the host that runs the app. */
    public SSLContext clientContext() throws Exception {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keyStore);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, tmf.getTrustManagers(), null);
        return context;
    }

    public static KeyStore selfSignedKeyStore() throws Exception {
        File file = File.createTempFile("bank-server", ".p12");
        file.delete();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "bank", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2", "-dname", "CN=127.0.0.1",
                "-ext", "san=ip:127.0.0.1", "-storetype", "PKCS12", "-keystore", file.getPath(),
                "-storepass", PASSWORD, "-keypass", PASSWORD).redirectErrorStream(true).start();
        keytool.getInputStream().readAllBytes();
        if (keytool.waitFor() != 0) {
            throw new IllegalStateException("keytool failed");
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            store.load(in, PASSWORD.toCharArray());
        }
        file.delete();
        return store;
    }

    /**
     * Adds a customer with one account per type ("SBA", "CAA", ...), each with a few months of
     * transactions of its own: account i's rows start 3i rows on, their amounts and the opening
     * balance i + 1 times the first account's.
     */
    public Customer addCustomer(String custId, String mobile, String name, String... accountTypes) throws Exception {
        Customer customer = new Customer();
        customer.custId = custId;
        customer.mobile = mobile;
        customer.name = name;
        for (int i = 0; i < accountTypes.length; i++) {
            Account account = new Account();
            account.number = String.format(Locale.US, "%04d%012d", 1000 + i, Math.abs(custId.hashCode() % 1000000L) * 100 + i);
            account.type = accountTypes[i];
            account.holder = name;
            account.name = name.toUpperCase(Locale.US);
            account.openDate = "2015-04-0" + (i + 1);
            String[][] rows = {{"SALARY CREDIT", "C", "52000"}, {"UPI/GROCERY STORE", "D", "1840.50"},
                    {"ATM WITHDRAWAL", "D", "5000"}, {"ELECTRICITY BILL", "D", "2310"}, {"INTEREST CREDIT", "C", "412.75"},
                    {"MOBILE RECHARGE", "D", "399"}, {"NEFT FROM A FRIEND", "C", "7500"}, {"RAIL TICKET", "D", "1265"}};
            double balance = 25000 * (i + 1);
            Calendar day = Calendar.getInstance();
            for (int r = 0; r < rows.length; r++) {
                String[] row = rows[(r + 3 * i) % rows.length];
                String amount = new BigDecimal(row[2]).multiply(BigDecimal.valueOf(i + 1)).toPlainString();
                day.add(Calendar.DAY_OF_MONTH, -23);
                JSONObject trn = transaction(account, day.getTime(), row[0], row[1], amount);
                balance += ("C".equals(row[1]) ? 1 : -1) * Double.parseDouble(amount);
                account.transactions.add(trn);
            }
            account.balance = balance;
            customer.accounts.add(account);
        }
        customers.put(custId, customer);
        return customer;
    }

    public JSONObject transaction(Account account, Date date, String particulars, String partType, String amount) throws Exception {
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
        JSONObject trn = new JSONObject();
        trn.put("trnDt", day);
        trn.put("valueDt", day);
        trn.put("trnId", "S" + (trnCounter++));
        trn.put("trnCurCode", account.currency);
        trn.put("trnType", "C".equals(partType) ? "C" : "T");
        trn.put("trnParticulars", particulars);
        trn.put("trnAmt", new JSONObject().put("amountValue", amount).put("currencyCode", account.currency));
        trn.put("partTrnType", partType);
        trn.put("trnStat", "Posted");
        trn.put("comment", "");
        trn.put("category", "");
        return trn;
    }

    public void handle(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/statements/")) {
                byte[] pdf = statements.get(path.substring("/statements/".length()));
                if (pdf == null) {
                    reply(exchange, 404, "");
                    return;
                }
                exchange.getResponseHeaders().add("Content-Type", "application/pdf");
                exchange.getResponseHeaders().add("Content-Disposition", statementNamed ? "attachment; filename=\"" + path.substring(12) + "\"" : "attachment");
                exchange.sendResponseHeaders(200, "HEAD".equals(exchange.getRequestMethod()) ? -1 : pdf.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    if (!"HEAD".equals(exchange.getRequestMethod())) out.write(pdf);
                }
                return;
            }
            if (!path.startsWith(API)) {
                reply(exchange, 404, "");
                return;
            }
            String endpoint = path.substring(API.length()).replaceAll("/$", "");
            String randomKey = exchange.getRequestHeaders().getFirst("randomKey");
            JSONObject body = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            KeyProvider keys = new KeyProvider();
            AesCipher first = new AesCipher(CryptoUtil.deriveKey(keys.getKey(), keys.getIv(), randomKey));
            String custId = first.decrypt(body.getString("req1"));
            if (endpoint.equals("custValidation") || endpoint.equals("version")) {
                JSONObject request = new JSONObject(first.decrypt(body.getString("req2")));
                reply(exchange, 200, first.encrypt(answerFirst(endpoint, custId, request).toString()));
                return;
            }
            Customer customer = customers.get(custId);
            if (customer == null) {
                reply(exchange, 400, "");
                return;
            }
            AesCipher second = new AesCipher(CryptoUtil.deriveKey(customer.mobile, custId, randomKey));
            JSONObject request = new JSONObject(second.decrypt(body.getString("req2")));
            boolean open = endpoint.equals("otpValidation") || endpoint.equals("mpin")
                    || endpoint.equals("authenticate") || endpoint.equals("changeMpin");
            if (!open && (customer.token == null || !customer.token.equals(exchange.getRequestHeaders().getFirst("jtoken")))) {
                reply(exchange, 401, "");
                return;
            }
            String host = "https://127.0.0.1:" + server.getAddress().getPort();
            reply(exchange, 200, second.encrypt(answer(endpoint, customer, request, host).toString()));
        } catch (Exception e) {
            reply(exchange, 400, "");
        }
    }

    public JSONObject answerFirst(String endpoint, String custId, JSONObject request) throws Exception {
        if (endpoint.equals("version")) {
            return ok("Version").put("data", latestBuild);
        }
        Customer customer = customers.get(custId);
        if (customer == null || !customer.mobile.equals(request.optString("mobile"))) {
            return fail("Customer id and mobile number do not match");
        }
        customer.otp = String.format(Locale.US, "%06d", random.nextInt(1000000));
        customer.otpAttempts = 0;
        customer.otpVerified = false;
        return ok("Please enter OTP share on your mobile number");
    }

    public JSONObject answer(String endpoint, Customer customer, JSONObject request, String host) throws Exception {
        switch (endpoint) {
            case "otpValidation":
                if (customer.otp == null) {
                    return fail("OTP expired. Please register again");
                }
                if (customer.otp.equals(request.optString("otp"))) {
                    customer.otp = null;
                    customer.otpVerified = true;
                    return ok("OTP verified");
                }
                if (++customer.otpAttempts >= 3) {
                    customer.otp = null;
                    return fail("You have exceeded maximum 3 OTP attempt. Please register again");
                }
                return fail("Invalid OTP");
            case "mpin":
                if (!customer.otpVerified || !customer.mobile.equals(request.optString("mobile"))) {
                    return fail("Please verify OTP first");
                }
                customer.pin = request.getString("password");
                customer.otpVerified = false;
                return ok("PIN set").put("data", new JSONObject().put("acHoldrName", customer.name).put("password", "****"));
            case "authenticate":
                if (customer.pin == null || !customer.pin.equals(request.optString("password"))) {
                    return fail("Credential not match");
                }
                customer.token = UUID.randomUUID().toString();
                return ok("Login successful").put("data", new JSONObject().put("jwttoken", customer.token));
            case "changeMpin":
                if (customer.pin == null || !customer.pin.equals(request.optString("password"))) {
                    return fail("Credential not match");
                }
                customer.pin = request.getString("newPassword");
                return ok("PIN changed successfully");
            case "account/dashboard": {
                JSONArray data = new JSONArray();
                for (Account a : customer.accounts) {
                    data.put(new JSONObject().put("account", a.number).put("acctype", a.type)
                            .put("currBlnc", String.format(Locale.US, "%.2f", a.balance)).put("acOpnDate", a.openDate)
                            .put("accountHolderName", a.holder).put("accountName", a.name).put("acctCrncyCode", a.currency));
                }
                return ok("Dashboard").put("data", data);
            }
            case "account/accountInfoByCust": {
                JSONArray data = new JSONArray();
                for (Account a : customer.accounts) {
                    String balance = String.format(Locale.US, "%.2f", a.balance);
                    data.put(new JSONObject().put("account", a.number).put("accountInfo", new JSONObject()
                            .put("accountName", a.name).put("schmType", a.type).put("schmCode", a.type.substring(0, 2) + "101")
                            .put("closingBalance", balance).put("bankAcctStatusCode", "A").put("modOfOperation", "SELF")
                            .put("acctOpenDt", a.openDate).put("availableBalance", balance).put("effectiveBalance", balance)));
                }
                return ok("Account info").put("data", data);
            }
            case "account/transection": {
                Account account = account(customer, request);
                if (account == null) return fail("Account not found");
                return ok("Transactions").put("data", new JSONArray(select(account, request)));
            }
            case "account/getPdfStatement": {
                Account account = account(customer, request);
                if (account == null) return fail("Account not found");
                String name = "statement-" + account.number.substring(12) + "-" + (statements.size() + 1) + ".pdf";
                statements.put(name, statementPdf(account, select(account, request)));
                return ok("Statement").put("data", new JSONObject().put("pdfLink", host + "/statements/" + name));
            }
            case "account/comment":
            case "account/tagCategory": {
                String field = endpoint.endsWith("comment") ? "comment" : "category";
                String value = endpoint.endsWith("comment") ? request.optString("coment") : request.optString("tag");
                if (field.equals("category") && !value.matches("[1-9]")) return fail("Invalid category");
                if (field.equals("category")) value = CATEGORIES[Integer.parseInt(value) - 1];
                for (Account a : customer.accounts) {
                    if (!a.number.equals(request.optString("acNumber"))) continue;
                    for (JSONObject trn : a.transactions) {
                        if (trn.getString("trnId").equals(request.optString("trnId"))) {
                            if (field.equals("category") && !"D".equals(trn.getString("partTrnType"))) return fail("Only debits can be tagged");
                            trn.put(field, value);
                            return ok(field.equals("comment") ? "Comment added successfully" : "Category tagged successfully");
                        }
                    }
                }
                return fail("Transaction not found");
            }
            case "feedback":
                if (request.optString("rating").isEmpty()) return fail("Please select a rating");
                feedback.add(customer.custId + ": " + request.getString("rating"));
                return ok("Thank you for your feedback");
            default:
                return fail("Unknown service " + endpoint);
        }
    }

    public static Account account(Customer customer, JSONObject request) {
        String number = request.optString("accNo", request.optString("acNumber"));
        for (Account a : customer.accounts) {
            if (a.number.equals(number)) return a;
        }
        return null;
    }

    /** The account's transactions, newest first, that pass the request's period, dates, type, amounts and description. */
    public static List<JSONObject> select(Account account, JSONObject request) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date from = null, to = null;
        String period = request.optString("period");
        if (!period.isEmpty()) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.MONTH, -Integer.parseInt(period));
            from = c.getTime();
        } else if (!request.optString("strtDt").isEmpty() && !request.optString("endDt").isEmpty()) {
            from = format.parse(request.getString("strtDt"));
            to = format.parse(request.getString("endDt"));
        }
        String type = request.optString("trnType");
        String min = request.optString("minAmt"), max = request.optString("mxAmt");
        String text = request.optString("description").toLowerCase(Locale.US);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject trn : account.transactions) {
            Date day = format.parse(trn.getString("trnDt"));
            double amount = Double.parseDouble(trn.getJSONObject("trnAmt").getString("amountValue"));
            if (from != null && day.before(from)) continue;
            if (to != null && day.after(to)) continue;
            if (!type.isEmpty() && !type.equalsIgnoreCase(trn.getString("partTrnType"))) continue;
            if (!min.isEmpty() && amount < Double.parseDouble(min)) continue;
            if (!max.isEmpty() && amount > Double.parseDouble(max)) continue;
            if (!text.isEmpty() && !trn.getString("trnParticulars").toLowerCase(Locale.US).contains(text)) continue;
            out.add(trn);
        }
        return out;
    }

    /** A one-page PDF listing the transactions. */
    public static byte[] statementPdf(Account account, List<JSONObject> rows) throws Exception {
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 50 780 Td 16 TL (Account statement " + account.number + ") Tj T* T*");
        for (JSONObject trn : rows) {
            text.append(" (").append(trn.getString("trnDt")).append("  ").append(trn.getString("trnParticulars"))
                    .append("  ").append(trn.getJSONObject("trnAmt").getString("amountValue")).append(' ')
                    .append(trn.getString("partTrnType")).append(") Tj T*");
        }
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format(Locale.US, "%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    public static JSONObject ok(String message) throws Exception {
        return new JSONObject().put("status", "success").put("message", message);
    }

    public static JSONObject fail(String message) throws Exception {
        return new JSONObject().put("status", "failure").put("message", message);
    }

    public static void reply(HttpExchange exchange, int code, String text) {
        try {
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception ignored) {
            // the client went away
        }
    }
}
