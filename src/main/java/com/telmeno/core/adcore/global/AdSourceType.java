package com.telmeno.core.adcore.global;

/**
 * The kind of ad a loader delivers.
 */
public enum AdSourceType {
    SPLASH,
    FEED,
    INTERACTION,
    FULL_VIDEO,
    REWARD_VIDEO;

    /** Position type of a splash position. */
    public static final int POSITION_TYPE_SPLASH = 1;
    /** Position type of a feed (native, banner) position. */
    public static final int POSITION_TYPE_FEED = 2;
    /** Position type of an interstitial position. */
    public static final int POSITION_TYPE_INTERACTION = 3;
    /** Position type of a full-screen video position. */
    public static final int POSITION_TYPE_FULL_VIDEO = 4;
    /** Position type of a reward video position. */
    public static final int POSITION_TYPE_REWARD_VIDEO = 6;

    /**
     * The kind of ad a position of {@code positionType} takes; feed for any other type.
     */
    public static AdSourceType fromPositionType(int positionType) {
        switch (positionType) {
            case POSITION_TYPE_SPLASH:
                return SPLASH;
            case POSITION_TYPE_INTERACTION:
                return INTERACTION;
            case POSITION_TYPE_FULL_VIDEO:
                return FULL_VIDEO;
            case POSITION_TYPE_REWARD_VIDEO:
                return REWARD_VIDEO;
            default:
                return FEED;
        }
    }
}
