/*
 * Short-drama entry that fastjson maps from JSON through the @JSONField names. copy duplicates an
 * entry with playback reset to episode one, and toString builds a debug text from the fields.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

/**
 * 短剧实体
 */
public class DramaInfo {

    /**
     * Values for status. A new instance starts as STATUS_OFFLINE, and JSON input replaces that
     * only when the status key is present.
     */
    public static final int STATUS_OFFLINE = 0;
    public static final int STATUS_ONLINE = 1;

    /**
     * 剧ID
     */
    @JSONField(name = "id")
    public long dramaId;
    /**
     * 标题
     */
    @JSONField(name = "title")
    public String title;
    /**
     * 封面图
     */
    @JSONField(name = "coverImage")
    public String coverImage;
    /**
     * 播放有效状态
     */
    @JSONField(name = "status")
    public int status = STATUS_OFFLINE;
    /**
     * 总集数
     */
    @JSONField(name = "total")
    public int totalEpisodes;
    /**
     * 当前播放位置信息
     */
    @JSONField(name = "current")
    public int current = 1;

    @JSONField(name = "type")
    public String type;

    @JSONField(name = "desc")
    public String desc;

    @JSONField(name = "scriptName")
    public String scriptName;

    @JSONField(name = "scriptAuthor")
    public String scriptAuthor;

    @JSONField(name = "csjDPDrama")
    public Object csjDPDrama;


    /**
     * 复制短剧信息,播放位置重置为第一集
     */
    public static DramaInfo copy(DramaInfo item) {
        // Shallow copy: the strings and csjDPDrama are shared by reference, so changes made inside
        // the csjDPDrama object show through both entries. A null item throws NullPointerException
        // on the first field read.
        DramaInfo info = new DramaInfo();
        info.dramaId = item.dramaId;
        info.title = item.title;
        info.coverImage = item.coverImage;
        info.status = item.status;
        info.totalEpisodes = item.totalEpisodes;
        // current is set to 1 rather than copied, so a copy of an entry at episode 5 of 20 starts
        // at episode 1 of 20.
        info.current = 1;
        info.type = item.type;
        info.desc = item.desc;
        info.scriptName = item.scriptName;
        info.scriptAuthor = item.scriptAuthor;
        info.csjDPDrama = item.csjDPDrama;

        return info;
    }

    @Override
    public String toString() {
        // Joins decoded labels with field values; null fields print as the text null, and
        // csjDPDrama is left out.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + dramaId + StringDecoder.decode(new byte[]{}, new byte[]{}) + title + "'"
        + StringDecoder.decode(new byte[]{}, new byte[]{}) + coverImage + "'"
        + StringDecoder.decode(new byte[]{}, new byte[]{}) + status + StringDecoder.decode(new byte[]{}, new byte[]{}) + totalEpisodes + StringDecoder.decode(new byte[]{}, new byte[]{}) + current
        + StringDecoder.decode(new byte[]{}, new byte[]{})
        + type + "'" + StringDecoder.decode(new byte[]{}, new byte[]{}) + desc + "'"
        + StringDecoder.decode(new byte[]{}, new byte[]{})
        + scriptName + "'" + StringDecoder.decode(new byte[]{}, new byte[]{}) + scriptAuthor + "'}";
    }
}
