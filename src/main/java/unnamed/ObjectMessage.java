/*
 * BaseMessage<Object> subclass with type codes 0–2; both constructors forward the type and
 * optional Object payload unchanged.
 */
package unnamed;

import com.telmeno.core.base.common.BaseMessage;

public class ObjectMessage extends BaseMessage<Object> {
    public static final int TYPE_ZERO = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;

    public ObjectMessage(int messageType) {
        super(messageType);
    }

    public ObjectMessage(int messageType, Object val) {
        super(messageType, val);
    }
}
