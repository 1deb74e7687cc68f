package unnamed;

/**
 * The app's fixed key material and salt, shared with the bank's server. Every getter pair
 * returns the same two values.
 */
public class KeyProvider {

    public static final String KEY_MATERIAL = "mPassbook-key-material";
    public static final String KEY_SALT = "mPassbook-key-salt";

    public String getKeyMaterial() { return KEY_MATERIAL; }
    public String getKeySalt() { return KEY_SALT; }

    public String getFirstKeyPart() { return KEY_MATERIAL; }
    public String getSecondKeyPart() { return KEY_SALT; }

    public String getFirstPart() { return KEY_MATERIAL; }
    public String getSecondPart() { return KEY_SALT; }

    public String getFirstKey() { return KEY_MATERIAL; }
    public String getSecondKey() { return KEY_SALT; }

    public String getKey() { return KEY_MATERIAL; }
    public String getIv() { return KEY_SALT; }

    public String getPublicKey() { return KEY_MATERIAL; }
    public String getPrivateKey() { return KEY_SALT; }

    public String firstKeyPart() { return KEY_MATERIAL; }
    public String secondKeyPart() { return KEY_SALT; }
}
