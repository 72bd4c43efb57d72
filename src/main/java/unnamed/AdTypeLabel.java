/*
 * Event carrying an integer code together with a string label.
 */
package unnamed;

import com.telmeno.core.base.common.BaseEvent;

public class AdTypeLabel extends BaseEvent<String> {
    public static final int TYPE_ONE = 1;

    public AdTypeLabel(int code, String label) {
        super(code, label);
    }
}
