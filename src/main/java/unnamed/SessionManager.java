package unnamed;

/** Holds the JWT the server gave at login; ApiClient sends it with every "jtoken" request. */
public class SessionManager {

    public static SessionManager instance;
    public String token = "";

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public void saveToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
