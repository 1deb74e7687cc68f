package unnamed;

import org.json.JSONObject;

/**
 * One encrypted request: the {sk, iv, ct, api} body and the session key and IV it was made with,
 * which the response is decrypted with.
 */
public class EncryptedPayload {
    public byte[] sessionKey;
    public byte[] initVector;
    private final JSONObject json;

    public EncryptedPayload(JSONObject json, byte[] sessionKey, byte[] initVector) {
        this.json = json;
        this.sessionKey = sessionKey;
        this.initVector = initVector;
    }

    public JSONObject getJson() {
        return json;
    }
}
