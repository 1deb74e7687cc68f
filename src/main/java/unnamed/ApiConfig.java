package unnamed;

/**
 * Server addresses. The bank's address for the malicious-app list is not in the tree, so it is
 * a setting: the system property "maliciousAppsUrl".
 */
public class ApiConfig {

    public static String maliciousAppsUrl = System.getProperty("maliciousAppsUrl", "");
}
