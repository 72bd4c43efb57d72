/*
 * Same shape as ValueHolder: each constructor fills one payload field and leaves the other null
 * until it is set directly.
 */
package unnamed;

public class ValueWrapper {

    public PrimaryPayload primary;
    public SecondaryPayload secondary;
    public ValueWrapper(PrimaryPayload primary) {
        this.primary = primary;
    }
    public ValueWrapper(SecondaryPayload secondary) {
        this.secondary = secondary;
    }
}
