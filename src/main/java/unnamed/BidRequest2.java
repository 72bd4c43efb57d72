/*
 * Plain fastjson-mapped request holder carrying an SDK token and a list of ad slot entries, each
 * identified by posId.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 请求放分装类
 */
public class BidRequest2 {

    @JSONField(name = "sdkToken")
    public String sdkToken;

    // 广告数据
    @JSONField(name = "adImpInfo")
    public List<AdImpInfo> adImpInfo;

    public static class AdImpInfo {
        @JSONField(name = "posId")
        public String posId;
    }
}
