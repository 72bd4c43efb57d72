/*
 * Rule read from JSON for EcpmChecker: the last recentTimes eCPMs are averaged and scaled by
 * beyondPercent, a decimal string, to set the passing threshold.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

public class RecentRule {

    /**
     * 最近个数
     */
    @JSONField(name = "recentTimes")
    public int recentTimes;
    /**
     * 超过百分比
     */
    @JSONField(name = "beyondPercent")
    public String beyondPercent;

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + recentTimes + StringDecoder.decode(new byte[]{}, new byte[]{}) + beyondPercent + "'}";
    }
}
