/*
 * Receives the bid reply that onBidSuccess maps from JSON with fastjson by the @JSONField key
 * names: a list of seat bids, each holding bids whose price and two URLs are kept as strings, plus
 * bidId and nbr.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BidResponse3 {
    @JSONField(name = "seatbid")
    public List<SeatBid> seatBid;
    @JSONField(name = "bidid")
    public String bidId;
    @JSONField(name = "nbr")
    public String nbr;

    public static class SeatBid {
        @JSONField(name = "bid")
        public List<Bid> bids;

        public static class Bid {
            @JSONField(name = "price")
            public String price;
            @JSONField(name = "nurl")
            public String nurl;
            @JSONField(name = "lurl")
            public String lurl;
        }
    }
}
