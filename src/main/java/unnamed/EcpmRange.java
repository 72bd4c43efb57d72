/*
 * One play-count band read from JSON. A record whose video count lies between startVideoTimes and
 * endVideoTimes, both inclusive, must reach at least ecpm, a decimal string that EcpmChecker
 * parses with BigDecimal.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

public class EcpmRange {

    /**
     * 开始视频次数
     */
    @JSONField(name = "startVideoTimes")
    public long startVideoTimes;
    /**
     * 结束的视频次数
     */
    @JSONField(name = "endVideoTimes")
    public long endVideoTimes;
    /**
     * 要求的最低ecpm
     */
    @JSONField(name = "ecpm")
    public String ecpm;

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + startVideoTimes + StringDecoder.decode(new byte[]{}, new byte[]{}) + endVideoTimes + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm + "'}";
    }
}
