/*
 * Holds one immutable string and returns it, timing the read and printing the elapsed milliseconds
 * only when they exceed a fixed limit.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class TextHolder implements ContentItem {
    private final String value;

    public TextHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        long pk = System.currentTimeMillis();
        String out = this.value;
        long id = System.currentTimeMillis() - pk;
        if (id > 1696927316051L) {
            System.out.println(id + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return out;
    }
}
