/* Stand-in for the bank's UPI PSP server (POST /api/psp/v2/<route>), which can't be had. It serves
   HTTP on 127.0.0.1 at a port of its own and decrypts each {sk, iv, ct, api} body with its own RSA
   key pair (session key RSA-OAEP/SHA-256, text AES-CBC), keeps devices, the SMS its virtual mobile
   number received, profiles, accounts, OTPs, transactions and collects, mandates, beneficiaries and
   complaints in memory, and answers {"ct": AES-CBC(answer)} under the request's session key and IV.
   OTPs go out through smsGateway. Where the app names no codes, the stand-in takes beneficiary
   actions ADD/DELETE and mandate actions CREATE/REVOKE (the app's own "A" approves collects and
   pending mandates; any other action declines them). start() sets the system property
   cysazo.psp.url the app reads; publicKey() is the key the app is initialised with. Routes it
   doesn't keep (validate-qr, manage-international-transaction: nothing in the app calls them)
   answer "U404". */
package pspserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.spec.MGF1ParameterSpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.crypto.spec.SecretKeySpec;

public class UpiPspServer {
    public static final String VMN = "9223456789";

    private final HttpServer server;
    private final KeyPair keys;
    /** verification-data -> the SMS content issued with it, until the device is bound. */
    private final Map<String, String> tokens = new HashMap<>();
    /** SMS received on the virtual mobile number: {from, text}. */
    private final List<String[]> inbox = new ArrayList<>();
    private final Map<String, String> profiles = new HashMap<>();
    /** account number -> {ifsc, name, mpin, balance} */
    private final Map<String, String[]> accounts = new HashMap<>();
    private final Map<String, String> accountOwners = new HashMap<>();
    /** virtual address -> account number */
    private final Map<String, String> vpas = new HashMap<>();
    /** seq-no -> payment or collect, as the transaction history lists it (status PENDING, SUCCESS, DECLINED, FAILURE) */
    private final Map<String, JSONObject> transactions = new java.util.LinkedHashMap<>();
    /** umn -> mandate, and the mandate's states in order */
    private final Map<String, JSONObject> mandates = new java.util.LinkedHashMap<>();
    private final Map<String, JSONArray> mandateHistory = new HashMap<>();
    /** mobile -> its beneficiaries {beneVpa, beneName, account, ifsc} */
    private final Map<String, List<JSONObject>> beneficiaries = new HashMap<>();
    /** seq-no of the transaction complained of -> the complaint (one per transaction) */
    private final Map<String, JSONObject> complaints = new java.util.LinkedHashMap<>();
    /** The complaint reasons this bank accepts: code -> description */
    private static final Map<String, String> REASONS = Map.of("U005", "Account debited but beneficiary not credited",
            "U008", "Transaction failed but account debited", "U010", "Goods or services not provided");
    /** account number -> the OTP last sent for it, until used */
    private final Map<String, String> otps = new HashMap<>();
    /** mobile -> its primary (default) account */
    private final Map<String, String> primary = new HashMap<>();
    /** The bank's SMS gateway: (mobile, text) of each SMS it sends a customer, e.g. an OTP. */
    public java.util.function.BiConsumer<String, String> smsGateway = (to, text) -> { };
    public final List<String> routes = new ArrayList<>();

    private UpiPspServer() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keys = generator.generateKeyPair();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static UpiPspServer start() throws Exception {
        UpiPspServer psp = new UpiPspServer();
        System.setProperty("cysazo.psp.url", "http://127.0.0.1:" + psp.server.getAddress().getPort() + "/");
        return psp;
    }

    public void stop() {
        server.stop(0);
    }

    public String publicKey() {
        return Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
    }

    /** The operator delivering an SMS sent to the virtual mobile number. */
    public synchronized void receiveSms(String from, String to, String text) {
        if (VMN.equals(to)) {
            inbox.add(new String[]{from, text});
        }
    }

    /** An account the bank holds for a mobile number, with its MPIN and balance. */
    public synchronized void addAccount(String mobile, String account, String ifsc, String name, String mpin, String balance) {
        accounts.put(account, new String[]{ifsc, name, mpin, balance});
        accountOwners.put(account, mobile);
    }

    /** A virtual address the bank has registered for one of its accounts. */
    public synchronized void linkAddress(String va, String account) {
        vpas.put(va, account);
    }

    public synchronized String balanceOf(String account) {
        return accounts.get(account)[3];
    }

    private void handle(HttpExchange exchange) throws java.io.IOException {
        byte[] out;
        int status = 200;
        try {
            String path = exchange.getRequestURI().getPath();
            if (!"POST".equals(exchange.getRequestMethod()) || !path.startsWith("/api/psp/v2/")) {
                status = 404;
                out = new byte[0];
            } else {
                JSONObject body = new JSONObject(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
                Cipher rsa = Cipher.getInstance("RSA/ECB/OAEPPadding");
                rsa.init(Cipher.DECRYPT_MODE, keys.getPrivate(), new OAEPParameterSpec("SHA-256", "MGF1",
                        MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT));
                byte[] sessionKey = rsa.doFinal(Base64.getDecoder().decode(body.getString("sk")));
                byte[] iv = Base64.getDecoder().decode(body.getString("iv"));
                JSONObject request = new JSONObject(new String(aes(Cipher.DECRYPT_MODE, sessionKey, iv,
                        Base64.getDecoder().decode(body.getString("ct"))), StandardCharsets.UTF_8));
                String route = path.substring("/api/psp/v2/".length());
                if (!("/api/psp/v2/" + route).equals(body.optString("api"))) {
                    throw new IllegalArgumentException("api does not match the path");
                }
                JSONObject answer;
                synchronized (this) {
                    routes.add(route);
                    answer = answer(route, request);
                }
                answer.put("SeqNo", request.optString("seq-no"));
                out = new JSONObject().put("ct", Base64.getEncoder().encodeToString(
                        aes(Cipher.ENCRYPT_MODE, sessionKey, iv, answer.toString().getBytes(StandardCharsets.UTF_8)))).toString()
                        .getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 400;
            out = String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private JSONObject answer(String route, JSONObject request) throws Exception {
        String mobile = request.optString("mobile");
        switch (route) {
            case "generate-token": {
                String content = "IDBUPI" + UUID.randomUUID().toString().replace("-", "").substring(0, 10).toUpperCase();
                String verification = UUID.randomUUID().toString();
                tokens.put(verification, content);
                return ok("Token generated").put("MobileAppData", new JSONObject().put("content", content)
                        .put("to", VMN).put("verification-data", verification));
            }
            case "device-binding": {
                String content = tokens.get(request.optString("verification-data"));
                if (content == null) {
                    return fail("1001", "Invalid verification data");
                }
                for (String[] sms : inbox) {
                    if (sms[1].startsWith(content)) {
                        tokens.remove(request.optString("verification-data"));
                        return ok("Device bound").put("MobileAppData", new JSONObject().put("result", content).put("mobile", sms[0]));
                    }
                }
                return fail("1002", "SMS not received yet").put("MobileAppData", new JSONObject().put("result", content));
            }
            case "get-token": {
                String challenge = request.optString("challenge");
                if (challenge.isEmpty()) {
                    return fail("1010", "Challenge missing");
                }
                String token = Base64.getEncoder().encodeToString(
                        MessageDigest.getInstance("SHA-256").digest(challenge.getBytes(StandardCharsets.UTF_8)));
                JSONObject key = new JSONObject().put("code", "NPCI").put("keyValue", new JSONObject().put("content", token));
                return ok("Token").put("MobileAppData", new JSONObject().put("ns2:RespListKeys",
                        new JSONObject().put("keyList", new JSONObject().put("key", key))));
            }
            case "list-keys":
                return ok("Keys").put("keysXmlPayload", "<keys><key code=\"NPCI\" ki=\"20150822\" owner=\"NPCI\" type=\"PKI\"><keyValue>"
                        + publicKey() + "</keyValue></key></keys>");
            case "get-profile-id": {
                String profile = profiles.computeIfAbsent(mobile, m -> "P" + Math.abs(m.hashCode()));
                return ok("Profile found").put("UserProfile", profile);
            }
            case "la": {
                JSONArray list = new JSONArray();
                for (Map.Entry<String, String[]> account : accounts.entrySet()) {
                    if (mobile.equals(accountOwners.get(account.getKey()))) {
                        list.put(accountJson(account.getKey()));
                    }
                }
                if (list.length() == 0) {
                    return fail("XH", "No accounts found");
                }
                return ok("Accounts found").put("MobileAppData", new JSONObject().put("details", new JSONObject().put("accounts", list)));
            }
            case "balance-enquiry": {
                String[] account = accounts.get(request.optString("account-number"));
                if (account == null) {
                    return fail("XH", "Account not found");
                }
                if (!account[2].equals(credential(request.optString("mpin")))) {
                    return fail("ZM", "Invalid UPI PIN|Please enter the correct UPI PIN");
                }
                return ok("Balance fetched").put("MobileAppData", new JSONObject().put("result", "SUCCESS,Balance=" + account[3]));
            }
            case "check-va": {
                String va = request.optString("va", request.optString("virtual-address"));
                return ok("Checked").put("MobileAppData", new JSONObject().put("result", vpas.containsKey(va) ? "NOT AVAILABLE" : "AVAILABLE"));
            }
            case "store-acc-details": {
                String va = request.optString("virtual-address", request.optString("va"));
                String account = request.optString("account-number");
                if (!accounts.containsKey(account) || !mobile.equals(accountOwners.get(account)) || vpas.containsKey(va)) {
                    return fail("XH", "Account or address not allowed");
                }
                vpas.put(va, account);
                return ok("Account linked").put("UserProfile", profiles.computeIfAbsent(mobile, m -> "P" + Math.abs(m.hashCode())));
            }
            case "validate-address": {
                String account = vpas.get(request.optString("virtual-address"));
                if (account == null) {
                    return fail("ZH", "Invalid virtual address");
                }
                return ok("Valid").put("MobileAppData", new JSONObject().put("result", "SUCCESS,Mask Name=" + accounts.get(account)[1] + ",type=PERSON"));
            }
            case "change-mpin": {
                String[] account = accounts.get(request.optString("account-number"));
                if (account == null || !account[2].equals(credential(request.optString("old-mpin")))) {
                    return fail("ZM", "Invalid UPI PIN");
                }
                String newPin = credential(request.optString("new-mpin"));
                if (newPin == null) {
                    return fail("XJ", "New UPI PIN missing");
                }
                account[2] = newPin;
                return ok("UPI PIN changed");
            }
            case "common-pay-request": {
                String[] payer = accounts.get(request.optString("account-number"));
                String payeeAccount = payeeAccount(request.optString("payee-va",
                        request.optString("payee-account") + "@" + request.optString("payee-ifsc") + ".ifsc.npci"));
                if (payer == null) {
                    return fail("XH", "Account not found");
                }
                if (payeeAccount == null) {
                    return fail("ZH", "Invalid payee address");
                }
                if (!payer[2].equals(credential(request.optString("mpin")))) {
                    return fail("ZM", "Invalid UPI PIN|Please enter the correct UPI PIN");
                }
                java.math.BigDecimal amount = new java.math.BigDecimal(request.optString("amount", "0"));
                java.math.BigDecimal balance = new java.math.BigDecimal(payer[3]);
                if (amount.signum() <= 0 || amount.compareTo(balance) > 0) {
                    record(request, "PAY", "FAILURE");
                    return fail("Z9", "Insufficient funds|The balance is lower than the amount");
                }
                transfer(request.optString("account-number"), payeeAccount, amount);
                JSONObject txn = record(request, "PAY", "SUCCESS");
                return ok("Transaction Successful").put("BankRRN", txn.getString("rrn")).put("UpiTranlogId", txn.getString("upiTranlogId"))
                        .put("MobileAppData", new JSONObject().put("result", "SUCCESS"));
            }
            case "transaction-status": {
                JSONObject txn = transactions.get(request.optString("ori-seq-no"));
                return txn == null ? fail("XB", "Transaction not found")
                        : ok("Status").put("MobileAppData", new JSONObject().put("result", txn.getString("status")));
            }
            case "collect-request": {
                if (!owns(mobile, request.optString("payee-va"))) {
                    return fail("XH", "Payee address not held by this profile");
                }
                if (!vpas.containsKey(request.optString("payer-va"))) {
                    return fail("ZH", "Invalid payer address");
                }
                JSONObject txn = record(request, "COLLECT", "PENDING").put("expireAfter", request.optString("expire-after"));
                return ok("Collect request sent").put("UpiTranlogId", txn.getString("upiTranlogId"))
                        .put("MobileAppData", new JSONObject().put("result", "PENDING"));
            }
            case "get-pending-request": {
                String va = request.optString("virtual-address");
                if (!owns(mobile, va)) {
                    return fail("XH", "Address not held by this profile");
                }
                JSONArray pending = new JSONArray();
                for (JSONObject txn : transactions.values()) {
                    if ("COLLECT".equals(txn.getString("type")) && "PENDING".equals(txn.getString("status")) && va.equals(txn.getString("payerVa"))) {
                        pending.put(new JSONObject(txn.toString()).put("direction", "DEBIT"));
                    }
                }
                return ok("Pending requests").put("MobileAppData", new JSONObject().put("details", new JSONObject().put("pending", pending)));
            }
            case "collect-auth": {
                JSONObject txn = null;
                for (JSONObject t : transactions.values()) {
                    if (t.getString("upiTranlogId").equals(request.optString("upi-tranlog-id"))) {
                        txn = t;
                    }
                }
                if (txn == null || !"PENDING".equals(txn.getString("status")) || !txn.getString("payerVa").equals(request.optString("payer-va"))
                        || !owns(mobile, txn.getString("payerVa"))) {
                    return fail("XB", "No pending collect request");
                }
                if ("A".equals(request.optString("action"))) {
                    String payer = vpas.get(txn.getString("payerVa"));
                    if (!payer.equals(request.optString("account-number")) || !accounts.get(payer)[2].equals(credential(request.optString("mpin")))) {
                        return fail("ZM", "Invalid UPI PIN|Please enter the correct UPI PIN");
                    }
                    java.math.BigDecimal amount = new java.math.BigDecimal(txn.getString("amount"));
                    if (amount.compareTo(new java.math.BigDecimal(accounts.get(payer)[3])) > 0) {
                        txn.put("status", "FAILURE");
                        return fail("Z9", "Insufficient funds|The balance is lower than the amount");
                    }
                    transfer(payer, vpas.get(txn.getString("payeeVa")), amount);
                    txn.put("status", "SUCCESS");
                } else {
                    txn.put("status", "DECLINED");
                }
                return ok("Collect " + txn.getString("status")).put("BankRRN", txn.getString("rrn")).put("UpiTranlogId", txn.getString("upiTranlogId"))
                        .put("MobileAppData", new JSONObject().put("result", txn.getString("status")));
            }
            case "manage-mandate": {
                String account = request.optString("account-number");
                JSONObject mandate = mandates.get(request.optString("umn"));
                if ("CREATE".equals(request.optString("action"))) {
                    if (!vpas.containsKey(request.optString("payer-va")) || !vpas.containsKey(request.optString("payee-va"))) {
                        return fail("ZH", "Invalid virtual address");
                    }
                    String umn = UUID.randomUUID().toString().replace("-", "").substring(0, 16) + "@idbi";
                    boolean byPayer = account.equals(vpas.get(request.optString("payer-va")));
                    mandate = new JSONObject().put("umn", umn).put("id", String.valueOf(mandates.size() + 1))
                            .put("mandateStatus", byPayer ? "ACTIVE" : "PENDING").put("initiatedBy", byPayer ? "PAYER" : "PAYEE")
                            .put("payerVA", request.optString("payer-va")).put("payeeVA", request.optString("payee-va"))
                            .put("payerAccount", vpas.get(request.optString("payer-va"))).put("payeeAccount", vpas.get(request.optString("payee-va")))
                            .put("payerName", request.optString("payer-name")).put("payeeName", request.optString("payee-name"))
                            .put("amount", request.optString("amount")).put("amountRule", request.optString("amount-rule", "MAX"))
                            .put("mandateName", request.optString("mandate-name")).put("frequency", request.optString("frequency"))
                            .put("validityStart", request.optString("start-date")).put("validityEnd", request.optString("end-date"))
                            .put("revokeable", request.optString("revokeable", "Y")).put("note", request.optString("note"))
                            .put("createdDate", java.time.LocalDate.now().toString()).put("txnId", request.optString("seq-no"));
                } else if (!"REVOKE".equals(request.optString("action"))) {
                    return fail("XJ", "Mandate action not supported");
                } else if (mandate == null || !("ACTIVE".equals(mandate.getString("mandateStatus")) || "PENDING".equals(mandate.getString("mandateStatus")))
                        || "N".equals(mandate.getString("revokeable"))) {
                    return fail("XB", "Mandate cannot be revoked");
                }
                if (!(account.equals(mandate.getString("payerAccount")) || account.equals(mandate.getString("payeeAccount")))
                        || !mobile.equals(accountOwners.get(account))) {
                    return fail("XH", "Account not party to the mandate");
                }
                if (!accounts.get(account)[2].equals(credential(request.optString("mpin")))) {
                    return fail("ZM", "Invalid UPI PIN|Please enter the correct UPI PIN");
                }
                if ("REVOKE".equals(request.optString("action"))) {
                    mandate.put("mandateStatus", "REVOKED");
                }
                return mandateAnswer(mandate, "Mandate " + mandate.getString("mandateStatus"));
            }
            case "get-pending-mandates": {
                if (!owns(mobile, request.optString("payer-va"))) {
                    return fail("XH", "Address not held by this profile");
                }
                JSONArray pending = new JSONArray();
                for (JSONObject mandate : mandates.values()) {
                    if ("PENDING".equals(mandate.getString("mandateStatus")) && request.optString("payer-va").equals(mandate.getString("payerVA"))) {
                        pending.put(mandate);
                    }
                }
                return ok("Pending mandates").put("MobileAppData", new JSONObject().put("result", String.valueOf(pending.length()))
                        .put("details", new JSONObject().put("mandate", new JSONObject().put("UserAsPayer", pending))));
            }
            case "approve-pending-mandates": {
                JSONObject mandate = mandates.get(request.optString("umn"));
                if (mandate == null || !"PENDING".equals(mandate.getString("mandateStatus")) || !owns(mobile, mandate.getString("payerVA"))) {
                    return fail("XB", "No pending mandate");
                }
                if ("A".equals(request.optString("action"))) {
                    String payer = mandate.getString("payerAccount");
                    if (!payer.equals(request.optString("account-number")) || !accounts.get(payer)[2].equals(credential(request.optString("mpin")))) {
                        return fail("ZM", "Invalid UPI PIN|Please enter the correct UPI PIN");
                    }
                    mandate.put("mandateStatus", "ACTIVE");
                } else {
                    mandate.put("mandateStatus", "DECLINED");
                }
                return mandateAnswer(mandate, "Mandate " + mandate.getString("mandateStatus"));
            }
            case "initiate-mandate-collect": {
                JSONObject mandate = mandates.get(request.optString("umn"));
                if (mandate == null || !"ACTIVE".equals(mandate.getString("mandateStatus")) || !owns(mobile, mandate.getString("payeeVA"))) {
                    return fail("XB", "No active mandate");
                }
                java.math.BigDecimal amount = new java.math.BigDecimal(request.optString("amount", "0"));
                java.math.BigDecimal limit = new java.math.BigDecimal(mandate.getString("amount"));
                if (amount.signum() <= 0 || ("EXACT".equals(mandate.getString("amountRule")) ? amount.compareTo(limit) != 0 : amount.compareTo(limit) > 0)) {
                    return fail("XD", "Amount not allowed by the mandate");
                }
                String[] payer = accounts.get(mandate.getString("payerAccount"));
                JSONObject txn = record(request.put("payer-va", mandate.getString("payerVA")).put("payee-va", mandate.getString("payeeVA")), "MANDATE", "FAILURE");
                if (amount.compareTo(new java.math.BigDecimal(payer[3])) > 0) {
                    return fail("Z9", "Insufficient funds|The balance is lower than the amount");
                }
                transfer(mandate.getString("payerAccount"), mandate.getString("payeeAccount"), amount);
                txn.put("status", "SUCCESS");
                return mandateAnswer(new JSONObject(mandate.toString()).put("amount", txn.getString("amount")).put("txnId", txn.getString("seqNo"))
                        .put("mandateStatus", "SUCCESS"), "Mandate executed").put("BankRRN", txn.getString("rrn")).put("UpiTranlogId", txn.getString("upiTranlogId"));
            }
            case "get-all-mandates": {
                if (!request.optString("umn").isEmpty()) {
                    JSONObject mandate = mandates.get(request.optString("umn"));
                    if (mandate == null || !(owns(mobile, mandate.getString("payerVA")) || owns(mobile, mandate.getString("payeeVA")))) {
                        return fail("XB", "Mandate not found");
                    }
                    JSONArray history = mandateHistory.get(mandate.getString("umn"));
                    return ok("Mandate history").put("MobileAppData", new JSONObject().put("result", mandate.getString("mandateStatus"))
                            .put("details", new JSONObject().put("mandate", new JSONObject(mandate.toString())
                                    .put(request.optString("va").equals(mandate.getString("payeeVA")) ? "UserAsPayee" : "UserAsPayer", history))));
                }
                String va = request.optString("virtual-address");
                if (!owns(mobile, va)) {
                    return fail("XH", "Address not held by this profile");
                }
                JSONArray asPayer = new JSONArray();
                JSONArray asPayee = new JSONArray();
                for (JSONObject mandate : mandates.values()) {
                    if (va.equals(mandate.getString("payerVA"))) {
                        asPayer.put(mandate);
                    }
                    if (va.equals(mandate.getString("payeeVA"))) {
                        asPayee.put(mandate);
                    }
                }
                return ok("Mandates").put("MobileAppData", new JSONObject().put("result", String.valueOf(asPayer.length() + asPayee.length()))
                        .put("details", new JSONObject().put("mandate", new JSONObject().put("UserAsPayer", asPayer).put("UserAsPayee", asPayee))));
            }
            case "manage-beneficiary": {
                List<JSONObject> list = beneficiaries.computeIfAbsent(mobile, m -> new ArrayList<>());
                String va = request.optString("bene-vpa");
                JSONObject found = null;
                for (JSONObject bene : list) {
                    if (va.isEmpty() ? bene.getString("account").equals(request.optString("account-number")) : va.equals(bene.getString("beneVpa"))) {
                        found = bene;
                    }
                }
                if ("ADD".equals(request.optString("action"))) {
                    if (found != null) {
                        return fail("XB", "Beneficiary already added");
                    }
                    if (va.isEmpty() ? request.optString("account-number").isEmpty() || request.optString("ifsc").isEmpty() : !vpas.containsKey(va)) {
                        return fail("ZH", "Invalid beneficiary");
                    }
                    list.add(new JSONObject().put("beneVpa", va).put("beneName", request.optString("bene-name"))
                            .put("account", request.optString("account-number")).put("ifsc", request.optString("ifsc")));
                } else if ("DELETE".equals(request.optString("action")) && found != null) {
                    list.remove(found);
                } else {
                    return fail("XB", "Beneficiary not found");
                }
                return ok("Beneficiary " + request.optString("action")).put("MobileAppData", new JSONObject().put("result", "SUCCESS"));
            }
            case "list-beneficiary":
                return ok("Beneficiaries").put("MobileAppData", new JSONObject().put("details", new JSONObject()
                        .put("beneList", new JSONArray(beneficiaries.getOrDefault(mobile, new ArrayList<>())))));
            case "get-complaint-reason-codes": {
                JSONArray reasons = new JSONArray();
                for (Map.Entry<String, String> reason : new java.util.TreeMap<>(REASONS).entrySet()) {
                    reasons.put(new JSONObject().put("id", String.valueOf(reasons.length() + 1)).put("reasonCode", reason.getKey())
                            .put("description", reason.getValue()).put("tatDays", "5").put("txnType", "PAY"));
                }
                return ok("Reason codes").put("MobileAppData", new JSONObject().put("details", new JSONObject().put("reasons", reasons)));
            }
            case "raise-complaint": {
                JSONObject txn = transactions.get(request.optString("ori-seq-no"));
                if (txn == null || !(owns(mobile, txn.getString("payerVa")) || owns(mobile, txn.getString("payeeVa")))
                        || "PENDING".equals(txn.getString("status"))) {
                    return fail("XB", "No finished transaction of this profile");
                }
                if (!REASONS.containsKey(request.optString("reason-code"))) {
                    return fail("XC", "Unknown reason code");
                }
                if (complaints.containsKey(txn.getString("seqNo"))) {
                    return fail("XD", "A complaint is already open for this transaction");
                }
                String ref = "CR" + txn.getString("rrn");
                complaints.put(txn.getString("seqNo"), new JSONObject().put("complaintRefNo", ref).put("txnId", txn.getString("seqNo"))
                        .put("txnType", txn.getString("type")).put("txnDate", txn.getString("date")).put("payerva", txn.getString("payerVa"))
                        .put("payeeva", txn.getString("payeeVa")).put("remarks", request.optString("remark")).put("status", "PENDING")
                        .put("orgTxnStatus", txn.getString("status")).put("registeredDate", java.time.LocalDate.now().toString())
                        .put("reasonCode", request.optString("reason-code")).put("rrn", txn.getString("rrn")).put("mobile", mobile));
                return ok("Complaint raised").put("MobileAppData", new JSONObject().put("details", new JSONObject().put("complaintRefNo", ref)
                        .put("original-txn-txnid", txn.getString("seqNo")).put("original-txn-rrn", txn.getString("rrn"))
                        .put("original-txn-amount", txn.getString("amount")).put("original-txn-date", txn.getString("date"))
                        .put("original-txn-payerva", txn.getString("payerVa")).put("original-txn-payeeva", txn.getString("payeeVa"))
                        .put("original-txn-payer-name", txn.getString("payerName")).put("original-txn-payee-name", txn.getString("payeeName"))
                        .put("original-txn-payer-account", vpas.getOrDefault(txn.getString("payerVa"), "")).put("original-txn-payee-mcc", "0000")
                        .put("original-txn-payer-ifsc", vpas.containsKey(txn.getString("payerVa")) ? accounts.get(vpas.get(txn.getString("payerVa")))[0] : "")
                        .put("original-txn-message", txn.getString("note"))));
            }
            case "get-complaint-list": {
                JSONArray list = new JSONArray();
                for (JSONObject complaint : complaints.values()) {
                    if (mobile.equals(complaint.getString("mobile"))) {
                        list.put(complaint);
                    }
                }
                return ok("Complaints").put("MobileAppData", new JSONObject().put("details", new JSONObject().put("complaintList", list)));
            }
            case "check-txn-disput-status": {
                JSONObject complaint = complaints.get(request.optString("ori-seq-no"));
                if (complaint == null || !mobile.equals(complaint.getString("mobile"))) {
                    return fail("XB", "No dispute for this transaction");
                }
                JSONObject txn = transactions.get(complaint.getString("txnId"));
                return ok("Dispute status").put("MobileAppData", new JSONObject().put("details", new JSONObject().put("Dispute", new JSONArray()
                        .put(new JSONObject().put("DisputeInfo", new JSONObject().put("TxnType", complaint.getString("txnType"))
                                .put("TxnID", complaint.getString("txnId")).put("Custrefno", complaint.getString("rrn"))
                                .put("payerVa", complaint.getString("payerva")).put("payeeVa", complaint.getString("payeeva"))
                                .put("orgTxnStatus", txn.getString("status")).put("Remarks", complaint.getString("remarks"))
                                .put("complaintRefNo", complaint.getString("complaintRefNo")).put("disputeStatus", complaint.getString("status"))
                                .put("Adjreasoncode", complaint.getString("reasonCode")))))));
            }
            case "lap": {
                java.util.TreeSet<String> banks = new java.util.TreeSet<>();
                for (String[] account : accounts.values()) {
                    banks.add(account[0].substring(0, 4));
                }
                JSONArray providers = new JSONArray();
                for (String bank : banks) {
                    providers.put(new JSONObject().put("id", providers.length() + 1).put("account-provider", bank).put("aadhar-otp", "N"));
                }
                return ok("Account providers").put("MobileAppData", new JSONObject().put("details", new JSONObject().put("providers", providers)));
            }
            case "list-customer-acc":
                return ok("Customer accounts").put("MobileAppData", new JSONObject().put("details", new JSONObject().put("accounts", linked(mobile))));
            case "get-profile-details": {
                if (!request.optString("profile-id").equals(profiles.get(mobile))) {
                    return fail("XH", "Profile not found");
                }
                return ok("Profile details").put("MobileAppData", new JSONObject().put("status", "ACTIVE")
                        .put("details", new JSONObject().put("accounts", linked(mobile))));
            }
            case "change-primary-account": {
                String account = request.optString("account-number");
                if (!account.equals(vpas.get(request.optString("virtual-address"))) || !owns(mobile, request.optString("virtual-address"))) {
                    return fail("XH", "Account not linked to this address");
                }
                primary.put(mobile, account);
                return ok("Primary account changed").put("MobileAppData", new JSONObject().put("result", "SUCCESS"));
            }
            case "remove-acc-details": {
                String va = request.optString("virtual-address");
                if (!owns(mobile, va) || !vpas.get(va).equals(request.optString("account-number"))) {
                    return fail("XH", "Account not linked to this address");
                }
                primary.remove(mobile, vpas.remove(va));
                return ok("Account removed").put("MobileAppData", new JSONObject().put("result", "SUCCESS"));
            }
            case "deregister-profile": {
                if (!owns(mobile, request.optString("virtual-address")) || !profiles.containsKey(mobile)) {
                    return fail("XH", "Address not held by this profile");
                }
                if ("Y".equals(request.optString("delete-va-flag"))) {
                    vpas.values().removeIf(account -> mobile.equals(accountOwners.get(account)));
                }
                profiles.remove(mobile);
                primary.remove(mobile);
                return ok("Profile deregistered").put("MobileAppData", new JSONObject().put("result", "SUCCESS"));
            }
            case "generate-otp": {
                String account = request.optString("account-number");
                if (!accounts.containsKey(account) || !mobile.equals(accountOwners.get(account))) {
                    return fail("XH", "Account not found");
                }
                String otp = String.format("%06d", new java.security.SecureRandom().nextInt(1000000));
                otps.put(account, otp);
                smsGateway.accept(mobile, otp + " is the OTP for your UPI request on account ending " + account.substring(account.length() - 4));
                return ok("OTP sent");
            }
            case "set-mpin":
            case "set-mpin-reclaim":
            case "register-mobile": {
                String account = request.optString("account-number");
                String otp = otps.get(account);
                if (otp == null || !otp.equals(credential(request.optString("otp")))) {
                    return fail("ZR", "Invalid OTP|Please enter the OTP sent to your mobile");
                }
                otps.remove(account);
                String pin = credential(request.optString("mpin"));
                if ("register-mobile".equals(route)) {
                    String va = request.optString("virtual-address");
                    if (!accounts.get(account)[2].equals(pin)) {
                        return fail("ZM", "Invalid UPI PIN|Please enter the correct UPI PIN");
                    }
                    if (vpas.containsKey(va)) {
                        return fail("XH", "Address not available");
                    }
                    vpas.put(va, account);
                    return ok("Address added").put("UserProfile", profiles.computeIfAbsent(mobile, m -> "P" + Math.abs(m.hashCode())))
                            .put("MobileAppData", new JSONObject().put("result", "SUCCESS"));
                }
                if (pin == null) {
                    return fail("XJ", "New UPI PIN missing");
                }
                accounts.get(account)[2] = pin;
                return ok("UPI PIN set").put("MobileAppData", new JSONObject().put("result", "SUCCESS"));
            }
            case "get-transaction-history": {
                List<JSONObject> mine = new ArrayList<>();
                for (JSONObject txn : transactions.values()) {
                    if (owns(mobile, txn.getString("payerVa")) || owns(mobile, txn.getString("payeeVa"))) {
                        mine.add(0, txn);
                    }
                }
                int offset = Math.min(request.optInt("offset", 0), mine.size());
                int limit = request.optInt("limit", mine.size());
                return ok("Transaction history").put("MobileAppData", new JSONObject().put("details", new JSONObject()
                        .put("transaction_list", new JSONArray(mine.subList(offset, Math.min(mine.size(), offset + limit))))));
            }
            default:
                return fail("U404", "Route not kept by this server: " + route);
        }
    }

    private JSONObject accountJson(String account) throws Exception {
        return new JSONObject().put("account", account).put("accRefNumber", account)
                .put("ifsc", accounts.get(account)[0]).put("name", accounts.get(account)[1])
                .put("CredsAllowed", new JSONArray().put(new JSONObject().put("CredsAllowedType", "PIN")
                        .put("CredsAllowedSubType", "MPIN").put("CredsAllowedDType", "NUM").put("dLength", "4")));
    }

    /** The mobile's accounts linked to a virtual address, the primary one marked as default ("D"). */
    private JSONArray linked(String mobile) throws Exception {
        JSONArray list = new JSONArray();
        for (Map.Entry<String, String> va : new java.util.TreeMap<>(vpas).entrySet()) {
            if (mobile.equals(accountOwners.get(va.getValue()))) {
                String flag = va.getValue().equals(primary.get(mobile)) ? "D" : "N";
                list.put(accountJson(va.getValue()).put("va", va.getKey()).put("default-debit", flag).put("default-credit", flag));
            }
        }
        return list;
    }

    /** The account a payee address names: a linked virtual address, or "<account>@<IFSC>.ifsc.npci" of an account held under that IFSC. */
    private String payeeAccount(String va) {
        String[] parts = va.split("@", 2);
        if (parts.length == 2 && accounts.containsKey(parts[0]) && (accounts.get(parts[0])[0] + ".ifsc.npci").equalsIgnoreCase(parts[1])) {
            return parts[0];
        }
        return vpas.get(va);
    }

    /** Whether the virtual address is linked to an account of this mobile number. */
    private boolean owns(String mobile, String va) {
        return vpas.containsKey(va) && mobile.equals(accountOwners.get(vpas.get(va)));
    }

    private void transfer(String from, String to, java.math.BigDecimal amount) {
        accounts.get(from)[3] = new java.math.BigDecimal(accounts.get(from)[3]).subtract(amount).toPlainString();
        if (to != null) {
            accounts.get(to)[3] = new java.math.BigDecimal(accounts.get(to)[3]).add(amount).toPlainString();
        }
    }

    /** Keeps the mandate in its new state, notes that state in its history and answers with it. */
    private JSONObject mandateAnswer(JSONObject mandate, String message) throws Exception {
        if (!"SUCCESS".equals(mandate.getString("mandateStatus"))) {
            mandates.put(mandate.getString("umn"), mandate);
        }
        mandateHistory.computeIfAbsent(mandate.getString("umn"), umn -> new JSONArray()).put(new JSONObject(mandate.toString()));
        return ok(message).put("MobileAppData", new JSONObject().put("result", mandate.getString("mandateStatus"))
                .put("details", new JSONObject().put("mandate", mandate)));
    }

    /** Keeps a transaction under its seq-no with a new RRN and UPI transaction id. */
    private JSONObject record(JSONObject request, String type, String status) throws Exception {
        String rrn = String.valueOf(100000000001L + transactions.size());
        JSONObject txn = new JSONObject().put("seqNo", request.optString("seq-no")).put("type", type).put("status", status)
                .put("date", java.time.LocalDateTime.now().withNano(0).toString()).put("amount", request.optString("amount"))
                .put("currency", "INR").put("note", request.optString("note")).put("payerVa", request.optString("payer-va"))
                .put("payerName", request.optString("payer-name")).put("payeeVa", request.optString("payee-va"))
                .put("payeeName", request.optString("payee-name")).put("rrn", rrn).put("upiTranlogId", "TL" + rrn);
        transactions.put(txn.getString("seqNo"), txn);
        return txn;
    }

    /** The digits in a common-library credential block "code,ki,<RSA(digits|txnId)>|<hash>". */
    private String credential(String block) {
        try {
            String encrypted = block.split(",", 3)[2].split("\\|")[0];
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            return new String(rsa.doFinal(Base64.getDecoder().decode(encrypted)), StandardCharsets.UTF_8).split("\\|")[0];
        } catch (Exception e) {
            return null;
        }
    }

    private static JSONObject ok(String message) throws Exception {
        return new JSONObject().put("response", "0").put("message", message).put("Success", "true");
    }

    private static JSONObject fail(String code, String message) throws Exception {
        return new JSONObject().put("response", code).put("message", message).put("Success", "false");
    }

    private static byte[] aes(int mode, byte[] key, byte[] iv, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        in.transferTo(buffer);
        return buffer.toByteArray();
    }
}
