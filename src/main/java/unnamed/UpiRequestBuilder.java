/*
 * Builds the encrypted wire form of a UPI request. The request is serialized to JSON once, a copy
 * with credential keys removed goes to any analytics listener, and the full JSON is encrypted with
 * the PSP public key for a path that depends on the route. If encryption fails, an all-empty
 * request model is returned.
 */
package unnamed;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.cysazo.upisdk.RequestModels.UPISDKRequest;
import com.cysazo.upisdk.RequestModels.UPISDKRequestModelV2;

import org.json.JSONException;
import org.json.JSONObject;

public class UpiRequestBuilder extends ApiServiceFactory {
    /**
     * These keys are removed only as top-level members of the analytics copy.
     */
    public String[] sensitiveFields = {"otp", "mpin", "atmpin", "card-digits", "old-mpin", "new-mpin", "challenge", "expiry-date", "mandate-cred", "aadhaar-otp", "card-cred-block"};

    public final UPISDKRequestModelV2 buildEncryptedRequest(String apiName, UPISDKRequest request, String pspPublicKey, String route) {
        // HTML escaping is off, so characters such as < and = stay literal in the JSON that gets
        // encrypted.
        String requestStr = new GsonBuilder().disableHtmlEscaping().create().toJson(request);
        if (AnalyticsHelper.listener != null) {
            // Credential fields are stripped before the request is handed to the listener
            JsonObject jsonObject = gson.fromJson(requestStr, JsonElement.class).getAsJsonObject();
            for (int i = 0; i < sensitiveFields.length; i++) {
                jsonObject.remove(sensitiveFields[i]);
            }
            JSONObject event = AnalyticsHelper.buildEvent("request", apiName, gson.toJson(jsonObject));
            // The static listener is copied to a local and checked again, so the call uses the
            // value just tested even if the field is reassigned.
            EventListener eventListener = AnalyticsHelper.listener;
            if (eventListener != null) {
                eventListener.onEvent(event);
            }
        }
        try {
            // For example, a route of "x" gives the path "/api/psp/v2/x".
            String url_suffix = "/api/psp/v2/" + route;
            PayloadEncryptor encryptor = new KeyedPayloadEncryptor(pspPublicKey);
            encryptor.hashAlgorithm = "SHA256";
            encryptor.keyEncoding = PayloadEncryptor.KeyEncoding.RsaBase64;
            encryptor.path = url_suffix;
            EncryptedPayload ret = encryptor.encrypt(requestStr);
            // The four constructor arguments are the sk, iv, ct and api strings from the
            // encryptor's JSON output, in that order.
            UPISDKRequestModelV2 encryptedRequest = new UPISDKRequestModelV2(ret.getJson().getString("sk"),
                    ret.getJson().getString("iv"),
                    ret.getJson().getString("ct"),
                    ret.getJson().getString("api")
            );
            encryptedRequest.setSessionKey(ret.sessionKey);
            encryptedRequest.setInitVector(ret.initVector);
            return encryptedRequest;
        } catch (Exception e) {
            e.getMessage();
        }
        return new UPISDKRequestModelV2("", "", "", "");
    }
}
