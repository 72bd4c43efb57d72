/*
 * Declares a scene-identified ad controller that preloads, loads (optionally tagged), shows,
 * resumes and destroys ads by ContentAdType.
 */
package unnamed;

import com.telmeno.core.contentsdk.base.ContentAdType;

public interface AdController {

    void setSceneId(String id);
    String getSceneId();

    void preloadAd(ContentAdType type);
    void loadAd(ContentAdType type);
    void loadAdWithTag(ContentAdType type, String tag);

    void showAd(ContentAdType type);

    void resume();
    void destroy();
}
