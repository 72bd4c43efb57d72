/*
 * Ad data bound from JSON by fastjson, whose three image URLs can be loaded into Glide's cache
 * before they are displayed.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.syvetor.basis.utils.AppContext;

public class AdBean {

    @JSONField(name = "action")
    public String action;

    public static class ExtraBean extends BaseBean {
    }

    @JSONField(name = "img")
    public String imgUrl;

    @JSONField(name = "subImg")
    public String subImgUrl;

    @JSONField(name = "movieImg")
    public String movieImgUrl;

    @JSONField(name = "erlouImgDispalyCondition")
    public int erlouImgDisplayCondition;

    /**
     * Hands the preload to ThreadUtils2.runOnUiThread, so the Glide requests start from there
     * rather than on the caller's thread.
     */
    public void schedulePreload() {
        ThreadUtils2.runOnUiThread(this::preloadImages);
    }

    private void preloadImages() {
        // IMMEDIATE priority puts these loads ahead of other pending loads, and
        // DiskCacheStrategy.DATA caches the downloaded source data rather than resized results.
        RequestOptions requestOptions = new RequestOptions()
                .priority(Priority.IMMEDIATE)
                .diskCacheStrategy(DiskCacheStrategy.DATA);

        Glide.with(AppContext.getContext()).load(imgUrl).apply(requestOptions).preload();
        Glide.with(AppContext.getContext()).load(subImgUrl).apply(requestOptions).preload();
        Glide.with(AppContext.getContext()).load(movieImgUrl).apply(requestOptions).preload();
    }
}
