/*
 * Plain fastjson-mapped holder for a bidding reply: a request id plus a nested origin response
 * whose fields are all strings, including a list of per-creative bids with prices and win and loss
 * notice URLs.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BidResponse2 {
    @JSONField(name = "requestId")
    public String requestId;

    @JSONField(name = "ksOriginResponse")
    public KsOriginResponse ksOriginResponse;

    public static class KsOriginResponse {
        @JSONField(name = "result")
        public String result;  // 结果参数

        @JSONField(name = "errorMsg")
        public String errorMsg; // 错误描述

        @JSONField(name = "llsid")
        public String llsid;   // 请求标识

        @JSONField(name = "egid")
        public String egid;

        @JSONField(name = "cookie")
        public String cookie;

        @JSONField(name = "impAdInfo")
        public String impAdInfo;

        @JSONField(name = "extra")
        public String extra;

        /**
         * fastjson leaves this null when the reply has no adBids key, so callers must check before
         * iterating.
         */
        @JSONField(name = "adBids")
        public List<AdBid> adBids;

        /**
         * One entry per creative; ecpm and bidEcpm stay as text here, so they must be parsed
         * before prices are compared.
         */
        public static class AdBid {

            @JSONField(name = "creativeId")
            public String creativeId;  // 广告创意Id

            @JSONField(name = "ecpm")
            public String ecpm;

            @JSONField(name = "bidEcpm")
            public String bidEcpm;

            @JSONField(name = "winNoticeUrl")
            public String winNoticeUrl; // 广告位赢的url

            @JSONField(name = "lossNoticeUrl")
            public String lossNoticeUrl; // 广告位未赢的url
        }
    }
}
