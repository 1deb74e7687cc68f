package unnamed;

/** One app of the server's malicious-app list (MALICIOUSDATA.apps). */
public class AppEntry {

    private String packageName;
    private String name;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }
}
