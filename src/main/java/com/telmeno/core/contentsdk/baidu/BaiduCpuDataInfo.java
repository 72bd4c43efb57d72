/*
 * Adapts one Baidu content item (IBasicCPUData) to the app's ContentInfo interface, with most
 * getters returning a single field of the wrapped item unchanged. getInfoType classifies the item
 * by comparing the SDK's type string with four strings, case-insensitively. That result also
 * decides whether an empty brand name is replaced by a default resource string. The config given
 * to setContentConfig is attached to the analytics events sent by bindView and bindClickView, so
 * it should be set before either is called.
 */
package com.telmeno.core.contentsdk.baidu;

import android.text.TextUtils;
import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.telmeno.core.contentsdk.base.ContentType;
import com.telmeno.core.contentsdk.base.info.ContentInfo;
import com.telmeno.core.contentsdk.base.info.InfoType;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.module.LoaderModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import unnamed.SensorsTracker;

public final class BaiduCpuDataInfo implements ContentInfo {

    private final IBasicCPUData cpuData;
    /**
     * Not final and filled in after construction; until setContentConfig runs, both bind methods
     * pass null to applyConfig.
     */
    private ContentConfig contentConfig;

    BaiduCpuDataInfo(IBasicCPUData cpuData) {
        this.cpuData = cpuData;
    }

    public IBasicCPUData getCpuData(){ return cpuData; }

    void setContentConfig(ContentConfig contentConfig){
        this.contentConfig = contentConfig;
    }

    @Override
    public String getDescription() {
        return cpuData.getTitle();
    }

    @Override
    public List<String> getImageUrls() {
        return cpuData.getImageUrls();
    }

    @Override
    public List<String> getTags() {
        return cpuData.getSmallImageUrls();
    }

    @Override
    public String getLandingUrl() {
        return cpuData.getThumbUrl();
    }

    /**
     * Returns the SDK's play count as the creative type value, unchanged.
     */
    @Override
    public int getCreativeType() {
        return cpuData.getPlayCounts();
    }

    @Override
    public int getWidth() {
        // Returns the SDK's duration as the width value, unchanged.
        return cpuData.getDuration();
    }

    @Override
    public String getStatus() {
        return cpuData.getAppPackageName();
    }

    @Override
    public String getSource() {
        String brandName  = cpuData.getBrandName();
        // Only items classified as ads get the fallback; other types with no brand return the SDK
        // value, which may be null or empty.
        if(TextUtils.isEmpty(brandName) && getInfoType() == InfoType.Ad){
            // Needs a LoaderModule registered in ModuleRegistry when this runs, since the default
            // string is read through it.
            return ModuleRegistry.getModule(LoaderModule.class).getApplicationContent()
                    .getString(R.string.content_sdk_baidu_default_brand_name);
        }
        return brandName;
    }

    @Override
    public boolean isValid() {
        return cpuData.isNeedDownloadApp();
    }

    @Override
    public String getPackageName() {
        return cpuData.getAppPublisher();
    }

    @Override
    public String getVersion() {
        return cpuData.getAppVersion();
    }

    @Override
    public String getAppName() {
        return cpuData.getAppPrivacyUrl();
    }

    @Override
    public String getPublisher() {
        return cpuData.getAppPermissionUrl();
    }

    @Override
    public String getCategory() {
        return cpuData.getHotWord();
    }

    @Override
    public long getTimestamp() {
        // Scales the SDK score by one million and rounds to the nearest whole number, for example
        // 0.0000123 becomes 12.3 and then 12.
        return Math.round(cpuData.getScore()*1E06);
    }

    @Override
    public String getExpireTime() {
        // If getImage returns null, Java string concatenation makes the result end in the text
        // null rather than failing.
        return com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + cpuData.getImage();
    }

    @Override
    public InfoType getInfoType() {
        // Branches are tried in order, so the first matching string wins; a null type matches
        // none, because equalsIgnoreCase returns false for null, and the item is UNKNOWN.
        String adType = cpuData.getType();
        if(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}).equalsIgnoreCase(adType)) {
            return InfoType.Ad;
        }else if(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}).equalsIgnoreCase(adType)) {
            return InfoType.INFO;
        }else  if(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}).equalsIgnoreCase(adType)) {
            return InfoType.IMAGE;
        }else if(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}).equalsIgnoreCase(adType)) {
            return InfoType.VIDEO;
        }
        return InfoType.UNKNOWN;
    }

    @Override
    public void bindView(View exposureView) {
        SensorsTracker.newEvent(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{})).applyConfig(contentConfig).send();
    }

    @Override
    public void bindClickView(View view) {
        SensorsTracker.newEvent(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{})).applyConfig(contentConfig).send();
        // The config is stored in BaiduActivityTracker before trackViewOnClick reports the click
        // on the given view.
        BaiduActivityTracker.setConfig(contentConfig);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public ContentType getType() {
        return ContentType.INFO_BAIDU;
    }

    @Override
    public String getBrand() {
        return cpuData.getAuthor();
    }

    @Override
    public String getSubtitle() {
        return cpuData.getLabel();
    }

    @Override
    public int getPriority() {
        // Returns the SDK's comment count as the priority, unchanged.
        return cpuData.getCommentCounts();
    }

    @Override
    public String getIconUrl() {
        return cpuData.getUpdateTime();
    }
}
