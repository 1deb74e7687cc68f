package unnamed;

/**
 * Options of one BharatQRParser run; enabled is cleared by the error listener when parsing fails.
 */
public class ParserOptions {

    public static class Builder {
        public boolean enabled;
    }
}
