/*
 * Read-only view of an account: a user id and a timestamp.
 */
package unnamed;

public interface AccountInfo {
    String getUserId();

    long getTimestamp();
}
