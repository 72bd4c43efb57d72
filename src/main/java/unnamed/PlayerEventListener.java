package unnamed;

import java.util.Map;

/**
 * Events of the drama player widget (seek, episode start, play, pause, completion) and its
 * two questions: is an episode locked, and show the unlock ad for it.
 * The maps carry the player's parameters for the event.
 */
public abstract class PlayerEventListener {

    public void onSeek(int index, long startSeek) {
    }

    public void onDramaStart(int index, Map<String, Object> params) {
    }

    public void onVideoPlay(Map<String, Object> params) {
    }

    public void onVideoContinue(Map<String, Object> params) {
    }

    public void onVideoPause(Map<String, Object> params) {
    }

    public void onVideoCompletion(Map<String, Object> params) {
    }

    /** Whether the episode at index must be unlocked before it plays. */
    public abstract boolean isNeedBlock(DramaInfo dramaInfo, int index, Map<String, Object> params);

    /** Shows the unlock ad; the callback is told when the reward is verified. */
    public abstract void showAdIfNeeded(DramaInfo dramaInfo, ShowAdCallback callback, Map<String, Object> params);

    public interface ShowAdCallback {

        void onRewardVerified();
    }
}
