/*
 * Holds an integer mode value through BaseValue, with two predefined constants, 1 and 2.
 */
package unnamed;

public class ModeValue extends com.telmeno.core.base.common.BaseValue<Integer> {
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;

    public ModeValue(int value) {
        super(value);
    }
}
