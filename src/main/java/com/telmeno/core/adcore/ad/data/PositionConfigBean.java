package com.telmeno.core.adcore.ad.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The config of one ad position: its ad sources, in waterfall order, and the limits the server set.
 */
public class PositionConfigBean {
    private String positionId;
    private List<PositionConfigItem> adConfig = new ArrayList<>();
    private String limitStg;
    private List<String> limitAdId;
    private List<String> limitPlatform;

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public List<PositionConfigItem> getAdConfig() {
        return adConfig;
    }

    public void setAdConfig(List<PositionConfigItem> adConfig) {
        this.adConfig = adConfig;
    }

    public String getLimitStg() {
        return limitStg;
    }

    public List<String> getLimitAdId() {
        return limitAdId;
    }

    public List<String> getLimitPlatform() {
        return limitPlatform;
    }

    /**
     * One ad source of a position: which network ({@link #getAdPlatform()}), which of its code ids
     * ({@link #getAdId()}) and which kind of ad ({@link #getAdType()}, the network's loader number).
     */
    public static class PositionConfigItem {
        private String adPlatform;
        private String adId;
        private int adType;
        private int adPositionType;
        private int adStyle;
        private int property;
        private int mutedConfig;
        private double ecpm;
        private long bestWaiting;
        private boolean useIcon;

        /** Source type name of the network (the key of its AdSource). */
        public String getAdPlatform() {
            return adPlatform;
        }

        public void setAdPlatform(String adPlatform) {
            this.adPlatform = adPlatform;
        }

        /** The network's code id for this source. */
        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public int getAdPositionType() {
            return adPositionType;
        }

        public int getAdStyle() {
            return adStyle;
        }

        /** 5 marks a bidding source. */
        public int getProperty() {
            return property;
        }

        /** 0: the network's default; 1: muted; other: with sound. */
        public int getMutedConfig() {
            return mutedConfig;
        }

        public double getEcpm() {
            return ecpm;
        }

        /** How long a splash source may wait for its ad, in ms; 0 for the default. */
        public long getBestWaiting() {
            return bestWaiting;
        }

        public boolean isUseIcon() {
            return useIcon;
        }

        @Override
        public String toString() {
            return adPlatform + "/" + adId + "/" + adType;
        }
    }
}
