/*
 * Stand-in for the Kuaishou ad SDK's play settings (com.kwad.sdk), which can't be had here.
 * It takes what the loaders set; the blank ads play nothing.
 */
package com.kwad.sdk.api;

public class KsVideoPlayConfig {

    private KsVideoPlayConfig() {
    }

    public void setVideoSoundEnable(boolean enable) {
    }

    public static class Builder {

        public Builder showLandscape(boolean showLandscape) {
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
