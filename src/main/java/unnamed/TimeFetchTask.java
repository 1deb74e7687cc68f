package unnamed;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads the current time from the Date header of the PSP server; on any failure the result
 * stays unsuccessful and callers fall back to the device clock.
 */
public class TimeFetchTask implements Runnable {
    private final TimeResult result;

    public TimeFetchTask(TimeResult result) {
        this.result = result;
    }

    @Override
    public void run() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(ApiServiceFactory.baseUrl()).openConnection();
            connection.setRequestMethod("HEAD");
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);
            long date = connection.getHeaderFieldDate("Date", 0L);
            connection.disconnect();
            if (date > 0) {
                result.time = date;
                result.success = true;
            }
        } catch (Exception e) {
            result.success = false;
        }
    }
}
