/*
 * Callbacks that report an ad's readiness, errors, visibility and playback progress.
 */
package unnamed;

public interface AdStateListener {

    void onReady();

    void onError(String event);

    void onVisibilityChanged(boolean visible);

    void onStart();

    void onPause();

    void onComplete();
}
