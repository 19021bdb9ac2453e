/*
 * Property delegate that stores one value and lets subclasses veto writes. setValue passes the old
 * and new values to beforeChange and stores the new one only if it returns true; the default
 * beforeChange accepts every change.
 */
package unnamed;

public abstract class ObservableProperty<V> implements ReadWriteDelegate<Object, V> {
    public V value;

    public ObservableProperty(V initialValue) {
        this.value = initialValue;
    }

    public boolean beforeChange(PropertyRef<?> property, V oldValue, V newValue) {
        return true;
    }

    @Override
    public V getValue(Object obj, PropertyRef<?> property) {
        Intrinsics.h(property, "property");
        return this.value;
    }

    @Override
    public void setValue(Object obj, PropertyRef<?> property, V newValue) {
        Intrinsics.h(property, "property");
        V oldValue = this.value;
        // A false result leaves value untouched and drops newValue without any signal to the
        // caller.
        if (!beforeChange(property, oldValue, newValue)) {
            return;
        }
        this.value = newValue;
    }
}
