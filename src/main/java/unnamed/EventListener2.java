/*
 * Callbacks for ad events such as show, click, reward and close. Each one carries a map of
 * details, and onError also receives an int code and a message.
 */
package unnamed;

import java.util.Map;

public interface EventListener2 {
    void onShow(Map<String, Object> map);

    void onClick(Map<String, Object> map);

    void onError(int code, String message, Map<String, Object> map);

    void onClose(Map<String, Object> map);

    void onReward(Map<String, Object> map);

    void onLoad(Map<String, Object> map);

    void onSkip(Map<String, Object> map);

    void onComplete(Map<String, Object> map);

    void onPause(Map<String, Object> map);

    void onResume(Map<String, Object> map);
}
