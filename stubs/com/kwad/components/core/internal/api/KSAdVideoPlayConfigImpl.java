/*
 * Stand-in for the Kuaishou ad SDK's video play settings (com.kwad.components), which can't be had here.
 * It keeps the sound setting; the blank ads play nothing.
 */
package com.kwad.components.core.internal.api;

public class KSAdVideoPlayConfigImpl {

    private boolean videoSoundEnable = true;

    public KSAdVideoPlayConfigImpl() {
    }

    public void setVideoSoundEnable(boolean enable) {
        this.videoSoundEnable = enable;
    }
}
