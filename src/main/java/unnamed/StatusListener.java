/*
 * Receives a success flag plus a reason string describing the outcome.
 */
package unnamed;

public interface StatusListener {
    public void onStatus(boolean success, String reason);
}
