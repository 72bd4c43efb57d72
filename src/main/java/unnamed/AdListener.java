/*
 * Callbacks for an ad loading, failing with a message, or closing.
 */
package unnamed;

public interface AdListener {
    void onAdLoaded(String adInfo);

    void onAdFailed(String message);

    void onAdClosed();
}
