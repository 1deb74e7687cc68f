/* Stand-in for the PSP's UPI server (and the bank and NPCI switch behind it) that the valdenix UPI
   SDK posts to, which can't be had: a JDK HttpsServer on 127.0.0.1 serving "<base path><name>/1.0".
   Each request is a JSON ServiceRequest {deviceDetails, request}; each answer a ServiceResponse
   {errors, result}. It keeps users, devices, device-binding codes, VPAs, the bank's accounts (with
   their MPINs and balances), linked accounts, OTPs and transactions in memory and answers from
   them, including the waitingTime-then-result polling the SDK's subflows expect. Credentials come
   as blocks the common library encrypted under the list-keys public key; they are decrypted here.
   Its certificate is made at start (keytool) and exported to a trust store for the JVM's
   javax.net.ssl.trustStore. */
package com.valdenix.sdk.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Unlike a live PSP server, every user, account, mandate, OTP and transaction lives only in this
 * object's maps and is gone after stop() or with a new instance; nothing is persisted.
 */
public class UpiServer {

    public static final int DEFAULT_PORT = 18643;
    static final String IFSC_PREFIX = "IBKL";
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    /** An account at the bank. */
    public static class Account {
        public final String number, ifsc, mobile, name, card, expiry;
        public BigDecimal balance;
        public String mpin;

        Account(String number, String ifsc, String mobile, String name, String card, String expiry, BigDecimal balance) {
            this.number = number; this.ifsc = ifsc; this.mobile = mobile; this.name = name;
            this.card = card; this.expiry = expiry; this.balance = balance;
        }
    }

    static class User {
        String userId, passwordHash, mobile, name, email, vpa, session, status = "ACTIVE";
        BigDecimal maxPayLimit;
        final Map<String, JsonObject> linked = new LinkedHashMap<>();
        final Map<String, JsonObject> beneficiaries = new LinkedHashMap<>();
    }

    private final HttpsServer server;
    private final String basePath;
    private final KeyPair listKeys;
    private final KeyPair signingKeys;   // the PSP's key for signed intents and QR
    private final SecureRandom random = new SecureRandom();
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, User> users = new HashMap<>();
    final Map<String, String> vpaOwner = new HashMap<>();
    final Map<String, String> smsCodeMobile = new HashMap<>();   // deviceId -> mobile the binding SMS came from
    final Map<String, String> boundDevice = new HashMap<>();     // deviceId -> userId
    final Map<String, String> otps = new HashMap<>();            // txnId -> otp
    final Map<String, Integer> polls = new HashMap<>();          // txnId -> times asked
    final Map<String, JsonObject> results = new HashMap<>();     // txnId -> answer kept for the poll
    final Map<String, JsonObject> transactions = new LinkedHashMap<>();
    final Map<String, JsonObject> mandates = new LinkedHashMap<>();
    final Map<String, String> collectMandate = new HashMap<>();  // payer VPA -> UMN of the latest mandate-mode collect
    public final List<String> calls = new ArrayList<>();
    private long counter = 1000;

    public UpiServer(int port, String basePath) throws Exception {
        this.basePath = basePath.endsWith("/") ? basePath : basePath + "/";
        // Each instance makes new list and signing key pairs, unlike a PSP whose keys stay fixed:
        // a cred block encrypted under another instance's list key normally fails to decrypt,
        // which handle() reports as ERR00098.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        listKeys = generator.generateKeyPair();
        KeyPairGenerator ec = KeyPairGenerator.getInstance("EC");
        ec.initialize(256);
        signingKeys = ec.generateKeyPair();
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        server.createContext(this.basePath, this::handle);
    }

    /** Starts on 127.0.0.1:port and has the JVM trust the server's certificate. */
    public static UpiServer start(int port) throws Exception {
        UpiServer upiServer = new UpiServer(port, "/upi/");
        upiServer.server.start();
        return upiServer;
    }

    public void stop() {
        server.stop(0);
    }

    /** Opens an account at the bank. */
    public synchronized Account openAccount(String number, String mobile, String name, String card, String expiry, String balance) {
        Account account = new Account(number, IFSC_PREFIX + "0000001", mobile, name, card, expiry, new BigDecimal(balance));
        accounts.put(number, account);
        return account;
    }

    /** Another customer of the PSP: a user with a VPA and a linked account (MPIN set). */
    public synchronized void addCustomer(String userId, String name, String vpa, String accountNumber, String mpin) {
        Account account = openAccount(accountNumber, userId, name, "000000", "0000", "0.00");
        account.mpin = mpin;
        User user = new User();
        user.userId = userId;
        user.mobile = userId;
        user.name = name;
        user.vpa = vpa;
        users.put(userId, user);
        vpaOwner.put(vpa, userId);
        user.linked.put(accountNumber, linkDetails(account, name, userId));
    }

    /** A collect request raised by the owner of payeeVpa, waiting for the owner of payerVpa. */
    public synchronized String requestMoney(String payeeVpa, String payerVpa, String amount, String note) {
        JsonObject txn = new JsonObject();
        String txnId = newId("TXN");
        txn.addProperty("txnId", txnId);
        txn.addProperty("txnType", "COLLECT");
        txn.addProperty("note", note);
        txn.addProperty("payerVpa", payerVpa);
        txn.addProperty("payeeVpa", payeeVpa);
        txn.addProperty("amount", new BigDecimal(amount));
        txn.addProperty("status", "PENDING");
        txn.addProperty("errorCode", "00");
        txn.addProperty("polls", 0);
        txn.addProperty("creationTs", String.valueOf(System.currentTimeMillis() / 1000));
        transactions.put(txnId, txn);
        return txnId;
    }

    /** A mandate the owner of payeeVpa asks the owner of payerVpa to approve. */
    public synchronized String requestMandate(String payeeVpa, String payerVpa, String amount, String name) {
        JsonObject mandate = new JsonObject();
        String umn = newId("UMN") + "@idbi";
        mandate.addProperty("umn", umn);
        mandate.addProperty("txnId", newId("TXN"));
        mandate.addProperty("name", name);
        mandate.addProperty("payerVpa", payerVpa);
        mandate.addProperty("payeeVpa", payeeVpa);
        mandate.addProperty("amount", amount);
        mandate.addProperty("status", "AWAITING_AUTH");
        mandates.put(umn, mandate);
        return umn;
    }

    public synchronized String mandateStatus(String umn) {
        return mandates.containsKey(umn) ? str(mandates.get(umn), "status") : null;
    }

    /** The OTP the bank last sent (by SMS) for a transaction. */
    public synchronized String otp(String txnId) {
        return otps.get(txnId);
    }

    public synchronized String lastOtp() {
        String last = null;
        for (String otp : otps.values()) {
            last = otp;
        }
        return last;
    }

    public synchronized Account account(String number) {
        return accounts.get(number);
    }

    private void handle(HttpExchange exchange) throws java.io.IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(basePath.length()).replace("/1.0", "");
        JsonObject response = new JsonObject();
        try (InputStream in = exchange.getRequestBody()) {
            JsonObject body = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject device = body.has("deviceDetails") && body.get("deviceDetails").isJsonObject() ? body.getAsJsonObject("deviceDetails") : new JsonObject();
            JsonElement request = body.has("request") ? body.get("request") : JsonNull.INSTANCE;
            synchronized (this) {
                calls.add(name);
                response.add("result", answer(name, request.isJsonObject() ? request.getAsJsonObject() : new JsonObject(), device));
            }
        } catch (Refusal refusal) {
            JsonObject error = new JsonObject();
            error.addProperty("errorCode", refusal.code);
            if (refusal.upiCode != null) {
                error.addProperty("upiErrorCode", refusal.upiCode);
            }
            JsonArray errors = new JsonArray();
            errors.add(error);
            response = new JsonObject();
            response.add("errors", errors);
        } catch (Exception e) {
            System.err.println("UpiServer " + name + ": " + e);
            response = new JsonObject();
            JsonArray errors = new JsonArray();
            JsonObject error = new JsonObject();
            error.addProperty("errorCode", "ERR00098");
            error.addProperty("errorDesc", String.valueOf(e));
            errors.add(error);
            response.add("errors", errors);
        }
        byte[] out = response.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    static class Refusal extends Exception {
        final String code, upiCode;

        Refusal(String code, String upiCode) {
            super(code);
            this.code = code;
            this.upiCode = upiCode;
        }
    }

    private JsonElement answer(String name, JsonObject r, JsonObject device) throws Exception {
        String deviceId = str(device, "deviceRegId");
        switch (name) {
            case "getTransactionID":
                return new JsonPrimitive(newId("TXN"));
            case "userRegistration": {
                String userId = str(r, "userId");
                if (userId == null || users.containsKey(userId)) {
                    throw new Refusal("ERR00103", null);
                }
                if (vpaOwner.containsKey(str(r, "userVpa"))) {
                    throw new Refusal("ERR00022", null);
                }
                User user = new User();
                user.userId = userId;
                user.passwordHash = str(r, "userPassword");
                user.mobile = str(r, "userMobile");
                user.name = str(r, "userName");
                user.email = str(r, "userEmail");
                user.vpa = str(r, "userVpa");
                user.maxPayLimit = r.has("userMaxPayLimit") ? r.get("userMaxPayLimit").getAsBigDecimal() : null;
                users.put(userId, user);
                vpaOwner.put(user.vpa, userId);
                return view(user);
            }
            case "userLogin": {
                User user = users.get(str(r, "userId"));
                if (user == null || !user.passwordHash.equals(str(r, "userPassword"))) {
                    throw new Refusal("ERR00100", null);
                }
                return view(user);
            }
            case "getToken": {
                JsonObject token = new JsonObject();
                token.addProperty("tokenEncoded", hex(sha256(str(r, "challenge"))));
                token.addProperty("txnId", newId("TKN"));
                return token;
            }
            case "getListKeys": {
                JsonObject keys = new JsonObject();
                keys.addProperty("txnId", newId("LK"));
                keys.addProperty("listKeysXml", "<keys><key code=\"NPCI\" owner=\"NPCI\" ki=\"20150822\"><keyValue>"
                        + Base64.getEncoder().encodeToString(listKeys.getPublic().getEncoded()) + "</keyValue></key></keys>");
                return keys;
            }
            case "registerCodeLong": {
                // The binding SMS is taken to have arrived from the mobile of the user the device works for.
                String mobile = str(device, "mobile");
                if (mobile == null || str(r, "deviceId") == null) {
                    throw new Refusal("ERR00213", null);
                }
                smsCodeMobile.put(str(r, "deviceId"), mobile);
                JsonObject ok = new JsonObject();
                ok.addProperty("status", "SUCCESS");
                return ok;
            }
            case "validateCodeLong": {
                String mobile = smsCodeMobile.get(deviceId);
                if (mobile == null) {
                    throw new Refusal("ERR00213", null);
                }
                return new JsonPrimitive(mobile);
            }
            case "registerApp": {
                User user = session(device);
                if (!user.mobile.equals(smsCodeMobile.get(deviceId))) {
                    throw new Refusal("ERR00097", null);
                }
                boundDevice.put(deviceId, user.userId);
                return new JsonPrimitive("SUCCESS");
            }
            case "fetchConfigParms": {
                JsonObject config = new JsonObject();
                config.addProperty("bankName", "IDBI Bank");
                config.addProperty("bankCode", "IBKL");
                config.addProperty("orgId", "400011");
                config.addProperty("maxVpa", 5);
                config.addProperty("maxLimit", 100000);
                config.addProperty("collectValidInSec", "2592000");
                config.addProperty("payValidInSec", "300");
                return config;
            }
            case "fetchPspKey": {
                JsonObject key = new JsonObject();
                key.addProperty("pspKey", Base64.getEncoder().encodeToString(listKeys.getPublic().getEncoded()));
                return key;
            }
            case "fetchBank": {
                // Only the one bank behind this server is listed, where a UPI bank list holds
                // every member bank.
                JsonArray banks = new JsonArray();
                JsonObject bank = new JsonObject();
                bank.addProperty("accPvdId", 1);
                bank.addProperty("accPvdIfsc", IFSC_PREFIX);
                bank.addProperty("accPvdIin", "508534");
                bank.addProperty("accPvdName", "IDBI Bank");
                bank.addProperty("mobRegFormat", "FORMAT1");
                bank.addProperty("status", "ACTIVE");
                banks.add(bank);
                return banks;
            }
            case "isVpaAvailable":
                return new JsonPrimitive(!vpaOwner.containsKey(str(r, "userVPA")));
            case "fetchVPA": {
                User user = session(device);
                JsonArray vpas = new JsonArray();
                for (Map.Entry<String, String> e : vpaOwner.entrySet()) {
                    if (e.getValue().equals(user.userId)) {
                        JsonObject vpa = new JsonObject();
                        vpa.addProperty("vpa", e.getKey());
                        vpa.addProperty("ownerId", user.userId);
                        vpa.addProperty("status", "ACTIVE");
                        vpas.add(vpa);
                    }
                }
                return vpas;
            }
            case "updateVPA": {
                User user = session(device);
                String vpa = str(r, "vpa");
                String owner = vpaOwner.get(vpa);
                if (owner != null && !owner.equals(user.userId)) {
                    throw new Refusal("ERR00022", null);
                }
                vpaOwner.put(vpa, user.userId);
                return new JsonPrimitive("SUCCESS");
            }
            case "reqValAdd": {
                String txnId = str(r, "txnId");
                if (polls.containsKey(txnId)) {
                    JsonObject kept = results.get(txnId);
                    if (kept == null) {
                        throw new Refusal("ERR00068", "ZH");
                    }
                    return kept;
                }
                String owner = vpaOwner.get(str(r, "vpa"));
                polls.put(txnId, 0);
                if (owner != null) {
                    JsonObject valid = new JsonObject();
                    valid.addProperty("txnId", txnId);
                    valid.addProperty("result", "SUCCESS");
                    valid.addProperty("verifiedName", users.get(owner).name);
                    results.put(txnId, valid);
                }
                return waiting(txnId, 10000);
            }
            case "isVerifiedVae": {
                JsonObject vae = new JsonObject();
                vae.addProperty("vaeAddr", str(r, "vaeAddr"));
                vae.addProperty("verified", vpaOwner.containsKey(str(r, "vaeAddr")));
                return vae;
            }
            case "listLinkedAccounts": {
                User user = session(device);
                JsonArray list = new JsonArray();
                for (JsonObject account : user.linked.values()) {
                    list.add(account.deepCopy());
                }
                return list;
            }
            case "addLinkAccount": {
                User user = session(device);
                Account account = accounts.get(str(r, "bankAcnumber"));
                if (account == null || !account.mobile.equals(user.mobile)) {
                    throw new Refusal("ERR00048", "XH");
                }
                user.linked.put(account.number, linkDetails(account, str(r, "nickName"), user.userId));
                return new JsonPrimitive("SUCCESS");
            }
            case "delLinkAccount": {
                User user = session(device);
                String linkAccId = str(r, "linkAccId");
                if (!user.linked.entrySet().removeIf(e -> e.getValue().get("linkAccId").getAsString().equals(linkAccId))) {
                    throw new Refusal("ERR00048", null);
                }
                return new JsonPrimitive("SUCCESS");
            }
            case "fetchAccountList": {
                User user = session(device);
                if (str(r, "txnRefId") == null) {
                    String txnId = newId("LA");
                    JsonObject started = new JsonObject();
                    started.addProperty("txnRefId", txnId);
                    started.addProperty("waitingTime", 1000);
                    return started;
                }
                JsonArray list = new JsonArray();
                for (Account account : accounts.values()) {
                    if (account.mobile.equals(str(r, "referanceId")) && account.mobile.equals(user.mobile)
                            && account.ifsc.startsWith(String.valueOf(str(r, "ifsc")))) {
                        list.add(linkDetails(account, null, user.userId));
                    }
                }
                return list;
            }
            case "requestOtp": {
                session(device);
                JsonObject payer = r.has("payer") ? r.getAsJsonObject("payer") : new JsonObject();
                Account account = accounts.get(str(payer, "bankAcNumber"));
                if (account == null || !account.card.equals(str(r, "cardDigit")) || !account.expiry.equals(str(r, "expDate"))) {
                    throw new Refusal("ERR00097", "ZE");
                }
                // The OTP is only kept in otps for otp() and lastOtp() to read; unlike a bank,
                // nothing is sent by SMS to the account's registered mobile.
                String otp = String.format("%06d", random.nextInt(1000000));
                otps.put(str(r, "paymentTxnId"), otp);
                JsonObject sent = new JsonObject();
                sent.addProperty("txnId", str(r, "paymentTxnId"));
                sent.addProperty("response", "OTP_SENT");
                return sent;
            }
            case "requestRegMobile": {
                session(device);
                String txnId = str(r, "txnId");
                if (!polls.containsKey(txnId)) {
                    // The switch takes the request; the bank answers after it has checked OTP and card.
                    Account account = accounts.get(str(r, "accNo"));
                    Map<String, String> creds = creds(r.getAsJsonArray("creds"), txnId);
                    polls.put(txnId, 0);
                    if (account != null && otps.containsKey(txnId) && otps.get(txnId).equals(creds.get("OTP")) && creds.get("MPIN") != null) {
                        account.mpin = creds.get("MPIN");
                        JsonObject done = new JsonObject();
                        done.addProperty("txnId", txnId);
                        done.addProperty("response", "SUCCESS");
                        results.put(txnId, done);
                    }
                    return waiting(txnId, 15000);
                }
                JsonObject done = results.get(txnId);
                if (done == null) {
                    throw new Refusal("ERR00097", "ZM");
                }
                return done;
            }
            case "setCredential": {
                session(device);
                JsonObject payer = r.getAsJsonObject("payer");
                Account account = accounts.get(str(payer, "bankAcNumber"));
                Map<String, String> creds = creds(payer.getAsJsonArray("creds"), str(r, "txnId"));
                if (account == null || account.mpin == null || !account.mpin.equals(creds.get("MPIN")) || creds.get("NMPIN") == null) {
                    throw new Refusal("ERR00096", "ZM");
                }
                account.mpin = creds.get("NMPIN");
                JsonObject done = new JsonObject();
                done.addProperty("txnId", str(r, "txnId"));
                done.addProperty("result", "SUCCESS");
                return done;
            }
            case "balEnquiry": {
                User user = session(device);
                String txnId = str(r, "txnId");
                if (r.has("responseCall") && r.get("responseCall").getAsBoolean()) {
                    JsonObject kept = results.get(txnId);
                    if (kept == null) {
                        throw new Refusal("ERR00095", null);
                    }
                    return kept;
                }
                Account account = linkedAccount(user, str(r, "bankAcNumber"));
                Map<String, String> creds = creds(r.getAsJsonArray("creds"), txnId);
                if (account == null) {
                    throw new Refusal("ERR00048", "XH");
                }
                if (account.mpin == null || !account.mpin.equals(creds.get("MPIN"))) {
                    throw new Refusal("ERR00096", "ZM");
                }
                JsonObject balance = new JsonObject();
                balance.addProperty("txnId", txnId);
                balance.addProperty("balance", account.balance.toPlainString());
                balance.addProperty("status", "SUCCESS");
                results.put(txnId, balance);
                return waiting(txnId, 5000);
            }
            case "deRegisterUser": {
                User user = session(device);
                users.remove(user.userId);
                vpaOwner.values().removeIf(user.userId::equals);
                boundDevice.values().removeIf(user.userId::equals);
                return new JsonPrimitive("SUCCESS");
            }
            case "createPaymentRequest": {
                User user = session(device);
                String txnId = str(r, "txnId");
                JsonObject payer = r.getAsJsonObject("payer");
                JsonObject payee = r.getAsJsonArray("payees").get(0).getAsJsonObject();
                if (!vpaOwner.containsKey(str(payee, "payeeAcVpa"))) {
                    throw new Refusal("ERR00068", "ZH");
                }
                JsonObject txn = new JsonObject();
                txn.addProperty("txnId", txnId);
                txn.addProperty("txnType", str(r, "txnType"));
                txn.addProperty("note", str(r, "note"));
                txn.addProperty("payerVpa", str(payer, "payerAcVpa"));
                txn.addProperty("payeeVpa", str(payee, "payeeAcVpa"));
                txn.addProperty("amount", payee.get("payeeAmt").getAsBigDecimal());
                txn.addProperty("ownerId", user.userId);
                txn.addProperty("creationTs", String.valueOf(System.currentTimeMillis() / 1000));
                txn.addProperty("polls", 0);
                if ("COLLECT".equalsIgnoreCase(str(r, "txnType"))) {
                    // The payee asks; the payer's user sees it among the pending requests.
                    txn.addProperty("status", "PENDING");
                    txn.addProperty("errorCode", "00");
                    if ("11".equals(str(r, "initiationMode"))) {
                        // Initiation mode UPI mandate: the collect also asks the payer for a mandate.
                        String umn = requestMandate(str(txn, "payeeVpa"), str(txn, "payerVpa"), str(txn, "amount"), str(txn, "note"));
                        mandates.get(umn).addProperty("txnId", txnId);
                        collectMandate.put(str(txn, "payerVpa"), umn);
                    }
                } else {
                    Account account = linkedAccount(user, str(payer, "bankAcNumber"));
                    Map<String, String> creds = creds(payer.getAsJsonArray("creds"), txnId);
                    settle(txn, account, creds.get("MPIN"));
                }
                transactions.put(txnId, txn);
                return new JsonPrimitive("SUCCESS");
            }
            case "fetchTransaction": {
                session(device);
                JsonObject txn = transactions.get(str(r, "txnId"));
                if (txn == null) {
                    throw new Refusal("ERR00098", null);
                }
                int polled = txn.get("polls").getAsInt();
                txn.addProperty("polls", polled + 1);
                JsonObject details = new JsonObject();
                details.addProperty("txnId", str(txn, "txnId"));
                // The switch reports a payment in progress the first time it is asked.
                details.addProperty("status", polled == 0 && "PAY".equalsIgnoreCase(str(txn, "txnType")) ? "IN_PROGRESS" : str(txn, "status"));
                JsonArray payers = new JsonArray();
                JsonObject payerStatus = new JsonObject();
                payerStatus.addProperty("payerErrorCode", str(txn, "errorCode"));
                payerStatus.addProperty("payerAcVpa", str(txn, "payerVpa"));
                payers.add(payerStatus);
                details.add("payers", payers);
                return details;
            }
            case "listAuthPendingTxns": {
                User user = session(device);
                JsonArray pending = new JsonArray();
                for (JsonObject txn : transactions.values()) {
                    if ("PENDING".equals(str(txn, "status")) && user.userId.equals(vpaOwner.get(str(txn, "payerVpa")))) {
                        JsonObject out = new JsonObject();
                        out.addProperty("txnId", str(txn, "txnId"));
                        out.addProperty("payeeVpa", str(txn, "payeeVpa"));
                        out.addProperty("payerVpa", str(txn, "payerVpa"));
                        out.addProperty("amount", txn.get("amount").getAsBigDecimal());
                        out.addProperty("note", str(txn, "note"));
                        pending.add(out);
                    }
                }
                return pending;
            }
            case "authPayment": {
                User user = session(device);
                JsonObject txn = transactions.get(str(r, "txnId"));
                if (txn == null || !"PENDING".equals(str(txn, "status")) || !user.userId.equals(vpaOwner.get(str(txn, "payerVpa")))) {
                    throw new Refusal("ERR00098", null);
                }
                if ("ACCEPTED".equals(str(r, "authStatus"))) {
                    Map<String, String> creds = creds(r.getAsJsonArray("creds"), str(r, "txnId"));
                    settle(txn, user.linked.isEmpty() ? null : accounts.get(user.linked.keySet().iterator().next()), creds.get("MPIN"));
                } else {
                    txn.addProperty("status", "DECLINED");
                    txn.addProperty("errorCode", "ZA");
                }
                return JsonNull.INSTANCE;
            }
            case "listTxnHistory":
            case "listTxnHistbyDate":
            case "listTxnHistbyAmt": {
                User user = session(device);
                JsonArray history = new JsonArray();
                for (JsonObject txn : transactions.values()) {
                    BigDecimal amount = txn.get("amount").getAsBigDecimal();
                    boolean mine = user.userId.equals(vpaOwner.get(str(txn, "payerVpa"))) || user.userId.equals(vpaOwner.get(str(txn, "payeeVpa")));
                    boolean inRange = !name.equals("listTxnHistbyAmt")
                            || (amount.compareTo(new BigDecimal(str(r, "fromAmt"))) >= 0 && amount.compareTo(new BigDecimal(str(r, "toAmt"))) <= 0);
                    // Dates come as the app writes them (dd-MM-yyyy), both days included.
                    LocalDate day = Instant.ofEpochSecond(Long.parseLong(str(txn, "creationTs"))).atZone(ZoneId.systemDefault()).toLocalDate();
                    boolean inDates = !name.equals("listTxnHistbyDate") || (!day.isBefore(LocalDate.parse(str(r, "fromDate"), DAY))
                            && !day.isAfter(LocalDate.parse(str(r, "toDate"), DAY)));
                    if (mine && inRange && inDates) {
                        JsonObject item = new JsonObject();
                        item.addProperty("txnId", str(txn, "txnId"));
                        item.addProperty("txnType", str(txn, "txnType"));
                        item.addProperty("txnStatus", str(txn, "status"));
                        item.addProperty("txnTotalAmt", amount);
                        item.addProperty("note", str(txn, "note"));
                        item.addProperty("creationTs", str(txn, "creationTs"));
                        item.addProperty("errorCode", str(txn, "errorCode"));
                        history.add(item);
                    }
                }
                return history;
            }
            case "addBeneficiary": {
                User user = session(device);
                JsonObject beneficiary = r.deepCopy();
                beneficiary.addProperty("beneficiaryId", newId("B"));
                beneficiary.addProperty("status", "ACTIVE");
                String vpa = str(r, "paymentAddress");
                if (vpa != null && vpaOwner.containsKey(vpa)) {
                    beneficiary.addProperty("verifiedName", users.get(vpaOwner.get(vpa)).name);
                }
                user.beneficiaries.put(str(beneficiary, "beneficiaryId"), beneficiary);
                return new JsonPrimitive("SUCCESS");
            }
            case "listBeneficiaries": {
                User user = session(device);
                JsonArray list = new JsonArray();
                user.beneficiaries.values().forEach(list::add);
                return list;
            }
            case "removeBeneficiary": {
                User user = session(device);
                if (user.beneficiaries.remove(str(r, "beneficiaryId")) == null) {
                    throw new Refusal("ERR00098", null);
                }
                return new JsonPrimitive("SUCCESS");
            }
            case "raiseDispute": {
                session(device);
                if (!transactions.containsKey(str(r, "txnId"))) {
                    throw new Refusal("ERR00098", null);
                }
                JsonObject dispute = r.deepCopy();
                dispute.addProperty("disputeId", newId("D"));
                dispute.addProperty("status", "RAISED");
                dispute.addProperty("creationTs", String.valueOf(System.currentTimeMillis() / 1000));
                return dispute;
            }
            case "createMandateRequest": {
                User user = session(device);
                JsonObject model = r.getAsJsonObject("mandate");
                JsonObject payer = r.getAsJsonObject("payer");
                String type = str(r, "txnType");
                JsonObject mandate = "CREATE".equals(type) ? new JsonObject() : mandates.get(str(model, "umn"));
                if (mandate == null) {
                    throw new Refusal("ERR00098", null);
                }
                boolean byPayee = "PAYEE".equals(str(model, "initiatedBy"));
                if (!"REVOKE".equals(type) && !byPayee) {
                    Account account = linkedAccount(user, str(payer, "bankAcNumber"));
                    Map<String, String> creds = creds(payer.getAsJsonArray("creds"), str(r, "txnId"));
                    if (account == null || account.mpin == null || !account.mpin.equals(creds.get("MPIN"))) {
                        throw new Refusal("ERR00096", "ZM");
                    }
                }
                if ("CREATE".equals(type)) {
                    mandate.addProperty("umn", newId("UMN") + "@idbi");
                    mandate.addProperty("payerVpa", str(payer, "payerAcVpa"));
                    mandate.addProperty("payeeVpa", str(r.getAsJsonArray("payees").get(0).getAsJsonObject(), "payeeAcVpa"));
                    mandates.put(str(mandate, "umn"), mandate);
                }
                mandate.addProperty("name", str(model, "name"));
                mandate.addProperty("note", str(r, "note"));
                mandate.addProperty("txnId", str(r, "txnId"));
                if (model.has("amount")) {
                    mandate.addProperty("amount", str(model.getAsJsonObject("amount"), "value"));
                }
                // The bank confirms a new or changed mandate after the switch has asked: pending first.
                mandate.addProperty("status", "PENDING");
                mandate.addProperty("settled", "REVOKE".equals(type) ? "REVOKED" : byPayee ? "AWAITING_AUTH" : "ACTIVE");
                JsonObject created = new JsonObject();
                created.addProperty("umn", str(mandate, "umn"));
                created.addProperty("txnId", str(r, "txnId"));
                created.addProperty("name", str(model, "name"));
                return created;
            }
            case "fetchMandateByUmn": {
                session(device);
                // A payer's VPA given as the UMN finds the latest mandate-mode collect raised for that payer.
                JsonObject mandate = mandates.get(collectMandate.getOrDefault(str(r, "umn"), str(r, "umn")));
                if (mandate == null) {
                    throw new Refusal("ERR00098", null);
                }
                JsonObject out = mandateView(mandate);
                if ("PENDING".equals(str(mandate, "status")) && mandate.has("settled")) {
                    mandate.addProperty("status", str(mandate, "settled"));
                }
                return out;
            }
            case "fetchUserMandateList": {
                User user = session(device);
                JsonArray list = new JsonArray();
                for (JsonObject mandate : mandates.values()) {
                    if (user.userId.equals(vpaOwner.get(str(mandate, "payerVpa"))) || user.userId.equals(vpaOwner.get(str(mandate, "payeeVpa")))) {
                        list.add(mandateView(mandate));
                    }
                }
                return list;
            }
            case "listAuthPendingMandates": {
                User user = session(device);
                JsonArray list = new JsonArray();
                for (JsonObject mandate : mandates.values()) {
                    if ("AWAITING_AUTH".equals(str(mandate, "status")) && user.userId.equals(vpaOwner.get(str(mandate, "payerVpa")))) {
                        JsonObject pending = new JsonObject();
                        pending.addProperty("umn", str(mandate, "umn"));
                        pending.addProperty("txnId", str(mandate, "txnId"));
                        pending.addProperty("payeePaymentAddress", str(mandate, "payeeVpa"));
                        pending.addProperty("payerPaymentAddress", str(mandate, "payerVpa"));
                        pending.addProperty("txnIndividualAmt", new BigDecimal(str(mandate, "amount")));
                        list.add(pending);
                    }
                }
                return list;
            }
            case "authMandate": {
                User user = session(device);
                JsonObject mandate = mandates.get(str(r, "umn"));
                if (mandate == null || !"AWAITING_AUTH".equals(str(mandate, "status")) || !user.userId.equals(vpaOwner.get(str(mandate, "payerVpa")))) {
                    throw new Refusal("ERR00098", null);
                }
                if ("ACCEPTED".equals(str(r, "authStatus"))) {
                    Account account = linkedAccount(user, str(r, "bankAcNumber"));
                    Map<String, String> creds = creds(r.getAsJsonArray("creds"), str(r, "txnId"));
                    if (account == null || account.mpin == null || !account.mpin.equals(creds.get("MPIN"))) {
                        throw new Refusal("ERR00096", "ZM");
                    }
                    mandate.addProperty("status", "ACTIVE");
                } else {
                    mandate.addProperty("status", "DECLINED");
                }
                return new JsonPrimitive("SUCCESS");
            }
            case "getP2PSigned":
            case "getP2MSigned": {
                session(device);
                String text = str(r, "request");
                if (text == null || text.isEmpty()) {
                    return new JsonPrimitive("Request can not be null");
                }
                java.security.Signature signature = java.security.Signature.getInstance("SHA256withECDSA");
                signature.initSign(signingKeys.getPrivate());
                signature.update(text.getBytes(StandardCharsets.UTF_8));
                String signed = text + "&sign=" + Base64.getEncoder().encodeToString(signature.sign());
                return new JsonPrimitive(Base64.getEncoder().encodeToString(signed.getBytes(StandardCharsets.UTF_8)));
            }
            default:
                System.err.println("UpiServer: no endpoint " + name);
                throw new Refusal("ERR00098", null);
        }
    }

    /** A linked account of the user, by full number or by the masked form the app shows (last four digits). */
    private Account linkedAccount(User user, String number) {
        for (String linked : user.linked.keySet()) {
            if (linked.equals(number) || (number != null && number.contains("X") && linked.endsWith(number.substring(number.length() - 4)))) {
                return accounts.get(linked);
            }
        }
        return null;
    }

    /** Debits the payer (MPIN checked, funds checked) and credits the payee's first linked account. */
    private void settle(JsonObject txn, Account payer, String mpin) {
        BigDecimal amount = txn.get("amount").getAsBigDecimal();
        String code;
        if (payer == null) {
            code = "XH";
        } else if (payer.mpin == null || !payer.mpin.equals(mpin)) {
            code = "ZM";
        } else if (payer.balance.compareTo(amount) < 0) {
            code = "Z9";
        } else {
            // Money moves at once between the in-memory balances, with no separate payee-bank leg
            // that could fail or be reversed as in a UPI payment.
            payer.balance = payer.balance.subtract(amount);
            User payeeUser = users.get(vpaOwner.get(str(txn, "payeeVpa")));
            if (payeeUser != null && !payeeUser.linked.isEmpty()) {
                Account payee = accounts.get(payeeUser.linked.keySet().iterator().next());
                payee.balance = payee.balance.add(amount);
            }
            code = "00";
        }
        txn.addProperty("status", "00".equals(code) ? "SUCCESS" : "FAILURE");
        txn.addProperty("errorCode", code);
    }

    private JsonObject mandateView(JsonObject mandate) {
        JsonObject view = new JsonObject();
        for (String key : new String[]{"umn", "status", "name", "note", "txnId"}) {
            view.addProperty(key, str(mandate, key));
        }
        view.addProperty("payerVpa", str(mandate, "payerVpa"));
        view.addProperty("payeeVpa", str(mandate, "payeeVpa"));
        return view;
    }

    /** The logged-in user the request's device details name. */
    private User session(JsonObject device) throws Refusal {
        User user = users.get(str(device, "userId"));
        if (user == null || user.session == null) {
            throw new Refusal("ERR00100", null);
        }
        return user;
    }

    private JsonObject view(User user) {
        user.session = hex(sha256(user.userId + newId("S") + random.nextLong())).substring(0, 32);
        JsonObject view = new JsonObject();
        view.addProperty("userId", user.userId);
        view.addProperty("userName", user.name);
        view.addProperty("userMobile", user.mobile);
        view.addProperty("userEmail", user.email);
        view.addProperty("userStatus", user.status);
        view.addProperty("defaultVpa", user.vpa);
        view.addProperty("aggrCode", "IBKL");
        view.addProperty("mrchCode", "0000");
        view.addProperty("lastLoginTs", String.valueOf(System.currentTimeMillis() / 1000));
        view.addProperty("clToken", user.session);
        if (user.maxPayLimit != null) {
            view.addProperty("userMaxPayLimit", user.maxPayLimit);
        }
        return view;
    }

    private JsonObject linkDetails(Account account, String nickName, String userId) {
        JsonObject details = new JsonObject();
        details.addProperty("linkAccId", Math.abs(account.number.hashCode()));
        details.addProperty("bankAcnumber", account.number);
        details.addProperty("ifsc", account.ifsc);
        details.addProperty("nickName", nickName != null ? nickName : account.name);
        details.addProperty("mobile", account.mobile);
        details.addProperty("userId", userId);
        details.addProperty("accountType", "SAVINGS");
        details.addProperty("credDataType", "NUM");
        details.addProperty("credLength", 6);
        details.addProperty("mmid", "9229" + account.number.substring(account.number.length() - 3));
        details.addProperty("userAcStatus", account.mpin != null ? "MPIN_SET" : "MPIN_NOT_SET");
        return details;
    }

    private JsonObject waiting(String txnId, long millis) {
        JsonObject wait = new JsonObject();
        wait.addProperty("txnId", txnId);
        wait.addProperty("waitingTime", millis);
        return wait;
    }

    /** subtype -> digits of each credential block; a block for another transaction is refused. */
    private Map<String, String> creds(JsonArray creds, String txnId) throws Exception {
        Map<String, String> out = new HashMap<>();
        if (creds == null) {
            return out;
        }
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        for (JsonElement element : creds) {
            JsonObject cred = element.getAsJsonObject();
            String block = cred.getAsJsonObject("data").get("encryptedBase64String").getAsString();
            rsa.init(Cipher.DECRYPT_MODE, listKeys.getPrivate());
            String plain = new String(rsa.doFinal(Base64.getDecoder().decode(block.split("\\|")[0])), StandardCharsets.UTF_8);
            String[] parts = plain.split("\\|");
            if (parts.length == 2 && parts[1].equals(txnId)) {
                out.put(cred.get("subtype").getAsString(), parts[0]);
            }
        }
        return out;
    }

    private String newId(String prefix) {
        return prefix + System.currentTimeMillis() + (counter++);
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static byte[] sha256(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) {
            out.append(String.format("%02x", b));
        }
        return out.toString();
    }

    /**
     * A self-signed certificate for 127.0.0.1 (made with the JDK's keytool), and a trust store
     * holding it that the JVM's default TLS trust is pointed at.
     */
    private static SSLContext sslContext;

    private static synchronized SSLContext sslContext() throws Exception {
        // One certificate per JVM: the JVM's default trust store is read once.
        if (sslContext == null) {
            sslContext = makeSslContext();
        }
        return sslContext;
    }

    private static SSLContext makeSslContext() throws Exception {
        File dir = Files.createTempDirectory("upi-server").toFile();
        File keyStoreFile = new File(dir, "server.p12");
        char[] password = "upiserver".toCharArray();
        Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                "-genkeypair", "-alias", "upi", "-keyalg", "RSA", "-keysize", "2048", "-validity", "7",
                "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-storetype", "PKCS12",
                "-keystore", keyStoreFile.getPath(), "-storepass", "upiserver", "-keypass", "upiserver")
                .redirectErrorStream(true).start();
        keytool.getInputStream().readAllBytes();
        if (keytool.waitFor() != 0) {
            throw new IllegalStateException("keytool failed");
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keyStoreFile)) {
            keyStore.load(in, password);
        }
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("upi-server", keyStore.getCertificate("upi"));
        File trustFile = new File(dir, "trust.p12");
        try (FileOutputStream out = new FileOutputStream(trustFile)) {
            trust.store(out, password);
        }
        System.setProperty("javax.net.ssl.trustStore", trustFile.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "upiserver");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);
        return context;
    }

    /** Runs the server alone: java ... com.valdenix.sdk.server.UpiServer [port]. */
    public static void main(String[] args) throws Exception {
        UpiServer upiServer = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        upiServer.openAccount("1234567890123", "9876543210", "Savings", "123456", "1230", "25000.00");
        System.out.println("UPI server on https://127.0.0.1:" + upiServer.server.getAddress().getPort() + "/upi/");
    }
}
