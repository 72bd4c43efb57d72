package com.telmeno.core.adcore.core.bean;

/**
 * Event of an extra (doubled) reward granted by a reward-video ad.
 */
public class ExtraRewardInfo {
}
