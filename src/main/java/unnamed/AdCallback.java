/*
 * Callback pair reporting whether an ad, described by AdInfo2, loaded or failed.
 */
package unnamed;

public interface AdCallback {
    void onAdLoaded(AdInfo2 adInfo);
    void onAdFailed(AdInfo2 adInfo);
}
