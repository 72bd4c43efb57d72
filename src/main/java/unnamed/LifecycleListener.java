/*
 * Lifecycle callbacks for an ad, where a failure reports an int code and a message.
 */
package unnamed;

public interface LifecycleListener {

    void onStart();

    void onFailure(int code, String message);

    void onStop();

    void onPauseAd();

    void onResumeAd();

    void onFinish();
}
