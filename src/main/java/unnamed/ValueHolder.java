/*
 * Holds one fixed ValueSource as a ValueBase subtype.
 */
package unnamed;

public final class ValueHolder extends ValueBase {

    public final ValueSource value;

    public ValueHolder(ValueSource value) {
        this.value = value;
    }
}
