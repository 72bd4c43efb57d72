/*
 * Stand-in for the Kuaishou ad SDK's request scene (com.kwad.sdk), which can't be had here.
 * Of what the loaders set it keeps adNum: how many blank ads a load hands back (1 when unset).
 */
package com.kwad.sdk.api;

import java.util.Map;

public class KsScene {

    final int adNum;

    private KsScene(Builder builder) {
        this.adNum = builder.adNum;
    }

    public static class Builder {
        private int adNum = 1;

        public Builder(long posId) {
        }

        public Builder adNum(int adNum) {
            this.adNum = adNum;
            return this;
        }

        public Builder width(int width) {
            return this;
        }

        public Builder rewardCallbackExtraData(Map<String, String> extraData) {
            return this;
        }

        public Builder setBidResponse(String bidResponse) {
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
