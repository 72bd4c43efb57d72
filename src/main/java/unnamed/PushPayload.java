/*
 * Pulls title, url and content out of a push message's key-value map by comparing each key with
 * three fixed strings. A null map or a missing key leaves that field null, and keys that match
 * none of the three are ignored.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

public class PushPayload {
    private String title;
    private String content;
    private String url;

    public PushPayload(Map<String, String> map) {
        if (map == null) {
            return;
        }
        // Keys are compared with TextUtils.equals, so a null key is matched without throwing.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (TextUtils.equals(entry.getKey(),
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.title = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(),
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.url = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(),
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.content = entry.getValue();
            }
        }
    }

    @Override
    public String toString() {
        // Joins the three fields between fixed strings; a null field appears as the text null.
        return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + this.title +
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + this.content +
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url +
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
