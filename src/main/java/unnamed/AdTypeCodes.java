/*
 * Event carrying an integer code; three named values, 1 to 3, are offered for it.
 */
package unnamed;

import com.telmeno.core.base.common.BaseEvent;

public class AdTypeCodes extends BaseEvent {
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;

    public AdTypeCodes(int code) {
        super(code);
    }
}
