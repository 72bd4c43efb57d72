/*
 * Stand-in for the Kuaishou ad SDK's video play settings (com.kwad.components), which can't be had here.
 * It takes the sound setting; the blank ads play nothing.
 */
package com.kwad.components.core.internal.api;

public class KSAdVideoPlayConfigImpl {

    public void setVideoSoundEnable(boolean enable) {
    }
}
