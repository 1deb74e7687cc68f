package unnamed;

import java.util.ArrayList;

/** The MALICIOUSDATA part of the malicious-app reply: status "0" carries the app list. */
public class MaliciousDataResponse {

    private String status;
    private ArrayList<AppEntry> apps;

    public String getStatus() {
        return status;
    }

    public ArrayList<AppEntry> getApps() {
        return apps;
    }
}
