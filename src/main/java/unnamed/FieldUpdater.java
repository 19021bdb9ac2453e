/*
 * Base for objects that clear a value in one object or copy one between two objects, with each
 * call taking a long argument. Two shared instances exist, one of each subclass.
 */
package unnamed;

public abstract class FieldUpdater {
    public static final FieldUpdater UNSAFE = new UnsafeFieldUpdater(null);
    public static final FieldUpdater SAFE = new SafeFieldUpdater(null);

    public FieldUpdater(UpdaterToken token) {
    }

    public abstract void clear(Object obj, long j);

    public abstract <L> void copy(Object obj, Object obj2, long j);
}
