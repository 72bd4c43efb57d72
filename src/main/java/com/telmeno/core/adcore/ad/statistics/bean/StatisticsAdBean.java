/*
 * Carries, as one mutable bean, what the statistics report about one ad source's load and show:
 * advertiser texts, request and session ids, strategy and position names, time spans, prices and
 * ECPMs, flags and counters. Setters exist for only some fields: the advertiser texts, a few ids,
 * the request times, trueEcpm, bidPrice, adEcpm, ad type and style, the boxed show flags, install
 * and the limit fields. The rest have no setter in this class and, through its methods, keep their
 * initial values. No getter or setter checks or converts a value; each stores or returns the field
 * as is.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

import org.json.JSONObject;

import java.util.List;

/**
 * What the statistics report about one ad source's load and show: ids, times, ECPM and advertiser.
 * The loaders fill it as they go; the reporters read it.
 */
public class StatisticsAdBean {
    /**
     * The advertiser's app, developer, package, title and description; each has a setter and stays
     * null until one is called.
     */
    private String adAppDeveloperName;
    private String adAppName;
    private String adAppPackageName;
    private String adDesc;
    private String adTitle;
    private String adReflectionAbnormalClassName;
    /**
     * Request ids of one load: csjRequestId and placementRequestId have setters, while the other
     * ids in this group have getters only.
     */
    private String csjRequestId;
    private String placementRequestId;
    private String adFromId;
    private String adSdkVersionName;
    private String aderIds;
    private String advertiser;
    private String autoStrategyVersion;
    private String bidRange;
    private String bidSourceId;
    private String bidType;
    private String cachePoolStrWhenAdShow;
    private String fetchLocalStgReason;
    private String fillAdpos;
    private String predictEcpm;
    private String predictId;
    private String priority;
    private String reqSessionId;
    private String sessionId;
    private String sourceSessionId;
    private String stgType;
    private String wtfRange;
    /**
     * adPosId, placementId and sourceId are the only fields in this block with setters; vAdPosId
     * and vAdPosName keep their lower-case v, which shows in the getter names getvAdPosId and
     * getvAdPosName.
     */
    private String adPosId;
    private String vAdPosId;
    private String adStyleName;
    private String adpoolAdposId;
    private String adModuleName;
    private String adPosName;
    private String adPositionTypeName;
    private String vAdPosName;
    private String placementId;
    private String sourceId;
    private String stgId;
    private String stgName;
    private String crowdId;
    private String mediationId;
    private String adPosDbId;
    private String autoStrategyType;
    private String adModule;
    private String mediation;
    /**
     * Time spans and timestamps as longs, 0 until set; of these only adRequestTake,
     * startRequestTime and finishRequestTime have setters.
     */
    private long adImpressingTake;
    private long stratifyBestWaiting;
    private long adClickTake;
    private long adCloseTake;
    private long adImpressionTake;
    /**
     * adRequestTake is stored on its own, not computed from the two request times: setting start
     * 2000 and finish 2600 leaves it 0 until setAdRequestTake(600) is called.
     */
    private long adRequestTake;
    private long adRewardTake;
    private long startRequestTime;
    private long finishRequestTime;
    /**
     * trueEcpm and adEcpm start at 0 and have setters; adEcpmReveal and ecpmLimit have getters
     * only.
     */
    private double trueEcpm;
    /**
     * These prices start at -1 rather than 0, so -1 marks a price never given, apart from a real
     * zero; cachePlacementEcpm and currentPlacementEcpm below start at -1 as well.
     */
    private double bidPrice = -1;
    private double adPoolCachePlacementEcpm = -1;
    private double adEcpm;
    private double adEcpmReveal;
    private double ecpmLimit;
    /**
     * Boxed Doubles, null when no value was given, unlike the primitive prices above, which always
     * hold a number.
     */
    private Double cachePrice;
    private Double promotionPrdEcpm;
    /**
     * Boxed Booleans with three states: null when not set, otherwise true or false; unboxing a
     * null one throws NullPointerException, so callers test for null first.
     */
    private Boolean isCilckSame;
    private Boolean isSameResource;
    private Boolean isShowWithView;
    /**
     * Primitive flags read false until set; only install has a setter.
     */
    private boolean install;
    private boolean openShare;
    private boolean predict;
    private boolean singleAdOpenShare;
    private boolean sourceRequestUpload;
    private boolean useLocalStg;
    /**
     * Integer types and counters, 0 until set; adPositionType, adType and adStyle are the only
     * ones here with setters.
     */
    private int adPositionType;
    private int adType;
    private int adStyle;
    private int adMode;
    private int impressionOrder;
    private int impressionType;
    private int todayImpTimes;
    private int totalImpTimes;
    private int unitRequestNum;
    private int unitRequestType;
    private int weight;
    private int wtfLevel;
    private int autoConfigWtfCount;
    private int fillType;
    private int loadMode;
    private int adSdkVersionCode;
    private int targetAdWorkerHashCode;
    private int bidLevel;
    private int showLimit;
    /**
     * The limit fields are written by setters placed mid-class and read by getters at its end;
     * both lists are stored and returned as the caller's own reference, with no copy.
     */
    private String limitStg;
    private List<String> limitAdId;
    private List<String> limitPlatform;
    private int limitType;
    private String adError;
    /**
     * The cache and current placement fields have getters only, so through this class they keep
     * their defaults: -1 for the two ECPMs, 0 or null for the rest.
     */
    private long adRewardCloseTake;
    private double cachePlacementEcpm = -1;
    private String cachePlacementId;
    private int cachePlacementPriority;
    private String cacheSourceId;
    private long cacheTake;
    private int configResultCode;
    private String configResultMessage;
    private int configWtfFillCount;
    private double currentPlacementEcpm = -1;
    private String currentPlacementId;
    private int currentPlacementPriority;
    private String currentSourceId;
    /**
     * The getter hands out this JSONObject itself, so a change a caller makes to it shows in this
     * bean too.
     */
    private JSONObject eventDataJsonObject;
    private int fillCount;
    private Boolean hasAutoConfig;
    /**
     * Kept apart from sessionId and reqSessionId, and read through getMSessionId.
     */
    private String mSessionId;
    private String positionId;
    private int preloadType;
    private long s2SRequestMaterialTake;
    private long s2SRequestPriceTake;

    public String getAdAppDeveloperName() {
        return adAppDeveloperName;
    }

    public void setAdAppDeveloperName(String adAppDeveloperName) {
        this.adAppDeveloperName = adAppDeveloperName;
    }

    public String getAdAppName() {
        return adAppName;
    }

    public void setAdAppName(String adAppName) {
        this.adAppName = adAppName;
    }

    public String getAdAppPackageName() {
        return adAppPackageName;
    }

    public void setAdAppPackageName(String adAppPackageName) {
        this.adAppPackageName = adAppPackageName;
    }

    public String getAdDesc() {
        return adDesc;
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getAdReflectionAbnormalClassName() {
        return adReflectionAbnormalClassName;
    }

    public void setAdReflectionAbnormalClassName(String adReflectionAbnormalClassName) {
        this.adReflectionAbnormalClassName = adReflectionAbnormalClassName;
    }

    public String getCsjRequestId() {
        return csjRequestId;
    }

    public void setCsjRequestId(String csjRequestId) {
        this.csjRequestId = csjRequestId;
    }

    public String getPlacementRequestId() {
        return placementRequestId;
    }

    public void setPlacementRequestId(String placementRequestId) {
        this.placementRequestId = placementRequestId;
    }

    public String getAdFromId() {
        return adFromId;
    }

    public String getAdSdkVersionName() {
        return adSdkVersionName;
    }

    public String getAderIds() {
        return aderIds;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public String getAutoStrategyVersion() {
        return autoStrategyVersion;
    }

    public String getBidRange() {
        return bidRange;
    }

    public String getBidSourceId() {
        return bidSourceId;
    }

    public String getBidType() {
        return bidType;
    }

    public String getCachePoolStrWhenAdShow() {
        return cachePoolStrWhenAdShow;
    }

    public String getFetchLocalStgReason() {
        return fetchLocalStgReason;
    }

    public String getFillAdpos() {
        return fillAdpos;
    }

    public String getPredictEcpm() {
        return predictEcpm;
    }

    public String getPredictId() {
        return predictId;
    }

    public String getPriority() {
        return priority;
    }

    public String getReqSessionId() {
        return reqSessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSourceSessionId() {
        return sourceSessionId;
    }

    public String getStgType() {
        return stgType;
    }

    public String getWtfRange() {
        return wtfRange;
    }

    public String getAdPosId() {
        return adPosId;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    public String getvAdPosId() {
        return vAdPosId;
    }

    public String getAdStyleName() {
        return adStyleName;
    }

    public String getAdpoolAdposId() {
        return adpoolAdposId;
    }

    public String getAdModuleName() {
        return adModuleName;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public String getvAdPosName() {
        return vAdPosName;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getStgId() {
        return stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public String getMediationId() {
        return mediationId;
    }

    public String getAdPosDbId() {
        return adPosDbId;
    }

    public String getAutoStrategyType() {
        return autoStrategyType;
    }

    public String getAdModule() {
        return adModule;
    }

    public String getMediation() {
        return mediation;
    }

    public long getAdImpressingTake() {
        return adImpressingTake;
    }

    public long getStratifyBestWaiting() {
        return stratifyBestWaiting;
    }

    public long getAdClickTake() {
        return adClickTake;
    }

    public long getAdCloseTake() {
        return adCloseTake;
    }

    public long getAdImpressionTake() {
        return adImpressionTake;
    }

    public long getAdRequestTake() {
        return adRequestTake;
    }

    /**
     * Overwrites the stored span with no check, so a negative value is kept as given.
     */
    public void setAdRequestTake(long adRequestTake) {
        this.adRequestTake = adRequestTake;
    }

    public long getAdRewardTake() {
        return adRewardTake;
    }

    public long getStartRequestTime() {
        return startRequestTime;
    }

    /**
     * Takes any long; setting the start changes neither finishRequestTime nor adRequestTake.
     */
    public void setStartRequestTime(long startRequestTime) {
        this.startRequestTime = startRequestTime;
    }

    public long getFinishRequestTime() {
        return finishRequestTime;
    }

    /**
     * Likewise leaves startRequestTime and adRequestTake as they were.
     */
    public void setFinishRequestTime(long finishRequestTime) {
        this.finishRequestTime = finishRequestTime;
    }

    public double getTrueEcpm() {
        return trueEcpm;
    }

    public void setTrueEcpm(double trueEcpm) {
        this.trueEcpm = trueEcpm;
    }

    public double getBidPrice() {
        return bidPrice;
    }

    /**
     * Any value replaces the -1 start, including -1 itself, so after setBidPrice(-1) the bean
     * reads the same as one never given a bid price.
     */
    public void setBidPrice(double bidPrice) {
        this.bidPrice = bidPrice;
    }

    public double getAdPoolCachePlacementEcpm() {
        return adPoolCachePlacementEcpm;
    }

    public double getAdEcpm() {
        return adEcpm;
    }

    /**
     * Stores this ECPM only; trueEcpm, bidPrice and adEcpmReveal are separate fields and are not
     * updated with it.
     */
    public void setAdEcpm(double adEcpm) {
        this.adEcpm = adEcpm;
    }

    public double getAdEcpmReveal() {
        return adEcpmReveal;
    }

    public double getEcpmLimit() {
        return ecpmLimit;
    }

    public Double getCachePrice() {
        return cachePrice;
    }

    public Double getPromotionPrdEcpm() {
        return promotionPrdEcpm;
    }

    /**
     * Returns null unless setIsCilckSame was called with a value.
     */
    public Boolean getIsCilckSame() {
        return isCilckSame;
    }

    public void setIsCilckSame(Boolean isCilckSame) {
        this.isCilckSame = isCilckSame;
    }

    public Boolean getIsSameResource() {
        return isSameResource;
    }

    /**
     * Null, true and false are all kept as given; passing null puts the flag back to not set.
     */
    public void setIsSameResource(Boolean isSameResource) {
        this.isSameResource = isSameResource;
    }

    public Boolean getIsShowWithView() {
        return isShowWithView;
    }

    public void setIsShowWithView(Boolean isShowWithView) {
        this.isShowWithView = isShowWithView;
    }

    public boolean isInstall() {
        return install;
    }

    public void setInstall(boolean install) {
        this.install = install;
    }

    public boolean isOpenShare() {
        return openShare;
    }

    public boolean isPredict() {
        return predict;
    }

    public boolean isSingleAdOpenShare() {
        return singleAdOpenShare;
    }

    public boolean isSourceRequestUpload() {
        return sourceRequestUpload;
    }

    public boolean isUseLocalStg() {
        return useLocalStg;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public int getAdType() {
        return adType;
    }

    /**
     * Stores the ad type number with no range check.
     */
    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }

    public int getAdMode() {
        return adMode;
    }

    public int getImpressionOrder() {
        return impressionOrder;
    }

    public int getImpressionType() {
        return impressionType;
    }

    public int getTodayImpTimes() {
        return todayImpTimes;
    }

    public int getTotalImpTimes() {
        return totalImpTimes;
    }

    public int getUnitRequestNum() {
        return unitRequestNum;
    }

    public int getUnitRequestType() {
        return unitRequestType;
    }

    public int getWeight() {
        return weight;
    }

    public int getWtfLevel() {
        return wtfLevel;
    }

    public int getAutoConfigWtfCount() {
        return autoConfigWtfCount;
    }

    public int getFillType() {
        return fillType;
    }

    public int getLoadMode() {
        return loadMode;
    }

    public int getAdSdkVersionCode() {
        return adSdkVersionCode;
    }

    public int getTargetAdWorkerHashCode() {
        return targetAdWorkerHashCode;
    }

    public int getBidLevel() {
        return bidLevel;
    }

    public int getShowLimit() {
        return showLimit;
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getLimitAdId.
     */
    public void setLimitAdId(List<String> limitAdId) {
        this.limitAdId = limitAdId;
    }

    /**
     * Same as setLimitAdId: the list is kept by reference.
     */
    public void setLimitPlatform(List<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
    }

    public void setLimitType(int limitType) {
        this.limitType = limitType;
    }

    public String getAdError() {
        return adError;
    }

    public long getAdRewardCloseTake() {
        return adRewardCloseTake;
    }

    public double getCachePlacementEcpm() {
        return cachePlacementEcpm;
    }

    public String getCachePlacementId() {
        return cachePlacementId;
    }

    public int getCachePlacementPriority() {
        return cachePlacementPriority;
    }

    public String getCacheSourceId() {
        return cacheSourceId;
    }

    public long getCacheTake() {
        return cacheTake;
    }

    public int getConfigResultCode() {
        return configResultCode;
    }

    public String getConfigResultMessage() {
        return configResultMessage;
    }

    public int getConfigWtfFillCount() {
        return configWtfFillCount;
    }

    /**
     * Reads -1 here, since nothing in this class assigns the field.
     */
    public double getCurrentPlacementEcpm() {
        return currentPlacementEcpm;
    }

    public String getCurrentPlacementId() {
        return currentPlacementId;
    }

    public int getCurrentPlacementPriority() {
        return currentPlacementPriority;
    }

    public String getCurrentSourceId() {
        return currentSourceId;
    }

    public JSONObject getEventDataJsonObject() {
        return eventDataJsonObject;
    }

    public int getFillCount() {
        return fillCount;
    }

    public Boolean getHasAutoConfig() {
        return hasAutoConfig;
    }

    public String getMSessionId() {
        return mSessionId;
    }

    public String getPositionId() {
        return positionId;
    }

    public int getPreloadType() {
        return preloadType;
    }

    public long getS2SRequestMaterialTake() {
        return s2SRequestMaterialTake;
    }

    public long getS2SRequestPriceTake() {
        return s2SRequestPriceTake;
    }

    public String getLimitStg() {
        return limitStg;
    }

    /**
     * Returns the list given to setLimitAdId, or null if none was given; it is not copied.
     */
    public List<String> getLimitAdId() {
        return limitAdId;
    }

    public List<String> getLimitPlatform() {
        return limitPlatform;
    }

    /**
     * Reads 0 until setLimitType is called.
     */
    public int getLimitType() {
        return limitType;
    }
}
