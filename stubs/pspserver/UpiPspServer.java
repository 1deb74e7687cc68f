/* Stand-in for the bank's UPI PSP server (POST /api/psp/v2/<route>), which can't be had. It serves
   HTTP on 127.0.0.1 at a port of its own and decrypts each {sk, iv, ct, api} body with its own RSA
   key pair (session key RSA-OAEP/SHA-256, text AES-CBC), keeps devices, the SMS its virtual mobile
   number received, profiles and accounts in memory, and answers {"ct": AES-CBC(answer)} under the
   request's session key and IV. start() sets the system property cysazo.psp.url the app reads;
   publicKey() is the key the app is initialised with. Routes it doesn't keep answer "U404". */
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
    /** seq-no of a payment -> its status result */
    private final Map<String, String> transactions = new HashMap<>();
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
                        list.put(new JSONObject().put("account", account.getKey()).put("accRefNumber", account.getKey())
                                .put("ifsc", account.getValue()[0]).put("name", account.getValue()[1])
                                .put("CredsAllowed", new JSONArray().put(new JSONObject().put("CredsAllowedType", "PIN")
                                        .put("CredsAllowedSubType", "MPIN").put("CredsAllowedDType", "NUM").put("dLength", "4"))));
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
                String account = vpas.get(request.optString("payee-va", request.optString("va")));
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
                String payeeAccount = vpas.get(request.optString("payee-va"));
                if (payer == null) {
                    return fail("XH", "Account not found");
                }
                if (!payer[2].equals(credential(request.optString("mpin")))) {
                    return fail("ZM", "Invalid UPI PIN|Please enter the correct UPI PIN");
                }
                java.math.BigDecimal amount = new java.math.BigDecimal(request.optString("amount", "0"));
                java.math.BigDecimal balance = new java.math.BigDecimal(payer[3]);
                if (amount.signum() <= 0 || amount.compareTo(balance) > 0) {
                    transactions.put(request.optString("seq-no"), "FAILURE");
                    return fail("Z9", "Insufficient funds|The balance is lower than the amount");
                }
                payer[3] = balance.subtract(amount).toPlainString();
                if (payeeAccount != null) {
                    String[] payee = accounts.get(payeeAccount);
                    payee[3] = new java.math.BigDecimal(payee[3]).add(amount).toPlainString();
                }
                transactions.put(request.optString("seq-no"), "SUCCESS");
                String rrn = String.valueOf(100000000000L + transactions.size());
                return ok("Transaction Successful").put("BankRRN", rrn).put("UpiTranlogId", "TL" + rrn)
                        .put("MobileAppData", new JSONObject().put("result", "SUCCESS"));
            }
            case "transaction-status": {
                String status = transactions.get(request.optString("ori-seq-no"));
                return status == null ? fail("XB", "Transaction not found")
                        : ok("Status").put("MobileAppData", new JSONObject().put("result", status));
            }
            default:
                return fail("U404", "Route not kept by this server: " + route);
        }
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
