package com.syvetor.basis.componentprovider.thridggsdk;

import androidx.fragment.app.Fragment;

/**
 * 穿山甲短剧播放组件。
 */
public interface DpWidget {

    /**
     * The player page to put in the host's layout.
     */
    Fragment getFragment();

    /**
     * Plays episode {@code index} (0-based) from {@code seekMs}.
     */
    void playEpisode(int index, long seekMs);

    /**
     * 1-based number of the episode being played.
     */
    int getCurrentEpisode();

    /**
     * Episodes up to {@code index} are unlocked.
     */
    void setUnlockIndex(int index);

    void setCurrentDramaIndex(int index);

    void destroy();
}
