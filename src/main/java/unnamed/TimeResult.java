package unnamed;

/**
 * Filled by TimeFetchTask: whether the network time was read, and its value in milliseconds.
 */
public class TimeResult {
    public boolean success;
    public long time;
}
