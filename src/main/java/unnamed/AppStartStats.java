/*
 * Plain fastjson target holding app-start counts and insertTimeMiss, each filled from the JSON key
 * named in its annotation.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class AppStartStats {

    /**
     * 当前用户安装以来当前自然日开机次数
     */
    @JSONField(name = "userTodayAppStartCount")
    public int todayAppStartCount;

    /**
     * 当前用户安装以来累计开机次数
     */
    @JSONField(name = "userTotalAppStartCount")
    public int totalAppStartCount;

    @JSONField(name = "insertTimeMiss")
    public long insertTimeMiss;

}
