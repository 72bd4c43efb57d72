/*
 * BaseMessage subclass, raw type, with three int type codes (1–3); constructors just forward the
 * type and optional payload.
 */
package unnamed;

import com.telmeno.core.base.common.BaseMessage;

public class IntMessage extends BaseMessage {
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;

    public IntMessage(){
        super();
    }
    public IntMessage(int messageType) {
        super(messageType);
    }

    public IntMessage(int messageType, Object val) {
        super(messageType, val);
    }
}
