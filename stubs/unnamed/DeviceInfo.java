package unnamed;

/**
 * Stand-in for the result object of the vendor device-information SDK behind RSAPlugin (not to be
 * had from any registry): the gathered device details as JSON text, wiped by clear().
 */
public class DeviceInfo {

    private String data;
    private boolean closed;

    DeviceInfo(String data) {
        this.data = data;
    }

    public String getData() {
        if (closed) {
            throw new IllegalStateException("DeviceInfo is closed");
        }
        return data;
    }

    public void clear() {
        data = null;
    }

    public void close() {
        clear();
        closed = true;
    }
}
