/*
 * Stand-in for the Kuaishou ad SDK's request scene (com.kwad.sdk), which can't be had here.
 * It keeps what the loaders set; adNum says how many blank ads a load hands back (1 when unset).
 */
package com.kwad.sdk.api;

import java.util.HashMap;
import java.util.Map;

public class KsScene {

    final long posId;
    final int adNum;
    private final int width;
    private final Map<String, String> rewardCallbackExtraData;
    private final String bidResponse;

    private KsScene(Builder builder) {
        this.posId = builder.posId;
        this.adNum = builder.adNum;
        this.width = builder.width;
        this.rewardCallbackExtraData = builder.rewardCallbackExtraData;
        this.bidResponse = builder.bidResponse;
    }

    public static class Builder {
        private final long posId;
        private int adNum = 1;
        private int width;
        private Map<String, String> rewardCallbackExtraData = new HashMap<>();
        private String bidResponse;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder adNum(int adNum) {
            this.adNum = adNum;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder rewardCallbackExtraData(Map<String, String> extraData) {
            this.rewardCallbackExtraData = extraData;
            return this;
        }

        public Builder setBidResponse(String bidResponse) {
            this.bidResponse = bidResponse;
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
