package unnamed;

import java.io.IOException;

/**
 * <p>Its public constructors match constructors from {@link IOException}.
 */
@Deprecated
public class AppIOException extends IOException {
  public static final long serialVersionUID = 1L;

  /**
   * Both constructors hand their arguments to IOException unchanged.
   */
  public AppIOException(String message, Throwable cause) {
    super(message, cause);
  }

  public AppIOException(Throwable cause) {
    super(cause);
  }
}
