/*
 * Builds a 16-character string, drawing each character from 62 letters and digits with
 * SecureRandom.
 */
package unnamed;

import java.security.SecureRandom;

/** A fresh 16-character alphanumeric secret for each request. */
public class RandomKeyGenerator {

    public static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    public static String generate() {
        SecureRandom random = new SecureRandom();
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            // nextInt(62) returns a value from 0 to 61, so every index is valid and each character
            // is equally likely.
            key.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return key.toString();
    }
}
