/*
 * Stand-in for the Baidu content SDK's native feed (com.baidu.mobads.sdk), which can't be had here.
 * loadAd(page, channel, refresh) fetches nothing: it hands the listener a page of blank items (empty
 * strings, no images, zero values), as many as setPageSize asked for (DEFAULT_PAGE_SIZE when none was
 * set), posted on the main looper. lastPageIndex keeps the page last asked for.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NativeCPUManager {

    /** Items per page when the caller sets no positive page size. */
    public static final int DEFAULT_PAGE_SIZE = 10;

    /** The page the last loadAd asked for. */
    public static int lastPageIndex;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final CPUAdListener listener;
    private int pageSize;

    public NativeCPUManager(Context context, String appSid, CPUAdListener listener) {
        this.listener = listener;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * In this stub the timeout is dropped, because loadAd sends no request for it to bound; the
     * real SDK applies it to its network request.
     */
    public void setRequestTimeoutMillis(int millis) {
    }

    /**
     * The request's settings (user id, font size, dark mode, city, sub-channel) are dropped in
     * this stub; the blank items loadAd hands back never reflect them.
     */
    public void setRequestParameter(CPUAdRequest request) {
    }

    public void loadAd(int pageIndex, int channelId, boolean isRefresh) {
        lastPageIndex = pageIndex;
        final int count = pageSize > 0 ? pageSize : DEFAULT_PAGE_SIZE;
        main.post(() -> {
            if (listener == null) {
                return;
            }
            List<IBasicCPUData> items = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                items.add(new BlankItem());
            }
            listener.onAdLoaded(items);
        });
    }

    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> list);

        void onAdError(String message, int errorCode);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onDisLikeAdClick(int position, String reason);

        void onLpCustomEventCallBack(HashMap<String, Object> data, DataPostBackListener postBackListener);

        void onExitLp();
    }

    public interface DataPostBackListener {
    }

    private static final class BlankItem implements IBasicCPUData {
        @Override
        public String getType() {
            return "";
        }

        @Override
        public String getTitle() {
            return "";
        }

        @Override
        public List<String> getImageUrls() {
            return new ArrayList<>();
        }

        @Override
        public List<String> getSmallImageUrls() {
            return new ArrayList<>();
        }

        @Override
        public String getThumbUrl() {
            return "";
        }

        @Override
        public int getPlayCounts() {
            return 0;
        }

        @Override
        public int getDuration() {
            return 0;
        }

        @Override
        public String getAppPackageName() {
            return "";
        }

        @Override
        public String getBrandName() {
            return "";
        }

        @Override
        public boolean isNeedDownloadApp() {
            return false;
        }

        @Override
        public String getAppPublisher() {
            return "";
        }

        @Override
        public String getAppVersion() {
            return "";
        }

        @Override
        public String getAppPrivacyUrl() {
            return "";
        }

        @Override
        public String getAppPermissionUrl() {
            return "";
        }

        @Override
        public String getHotWord() {
            return "";
        }

        @Override
        public double getScore() {
            return 0;
        }

        @Override
        public String getImage() {
            return "";
        }

        @Override
        public String getAuthor() {
            return "";
        }

        @Override
        public String getLabel() {
            return "";
        }

        @Override
        public int getCommentCounts() {
            return 0;
        }

        @Override
        public String getUpdateTime() {
            return "";
        }
    }
}
