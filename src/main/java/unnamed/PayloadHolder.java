package unnamed;

/**
 * The last credential payload built for the common library.
 */
public class PayloadHolder {
    public static String payload;
}
