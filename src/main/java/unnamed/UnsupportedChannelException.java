/*
 * Unchecked exception that carries only a caller-supplied message.
 */
package unnamed;

public class UnsupportedChannelException extends RuntimeException {
    public UnsupportedChannelException(String message) {
        super(message);
    }
}
