package unnamed;

/**
 * Adds no state; both constructors only defer to SessionRequest.
 */
public class BaseRequestWrapper extends SessionRequest {

    public BaseRequestWrapper(HttpResponse httpResponse) {
        super(httpResponse);
    }

    public BaseRequestWrapper() {
    }
}
