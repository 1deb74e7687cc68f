package unnamed;

/**
 * A screen that shows the token of one position (AppUtil.callbacks).
 */
public interface DisplayView {
    void showToken(String token);
}
