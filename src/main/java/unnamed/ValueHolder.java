/*
 * Carries one of two payload types, chosen by the constructor used. The other field starts as null
 * and changes only if a caller sets it through the public fields.
 */
package unnamed;

public class ValueHolder {
    public PrimaryPayload primary;
    public SecondaryPayload secondary;

    public ValueHolder(PrimaryPayload primary) {
        this.primary = primary;
    }
    public ValueHolder(SecondaryPayload secondary) {
        this.secondary = secondary;
    }
}
