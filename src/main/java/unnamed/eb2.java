/*
 * Wraps a continuation and routes completion values into it; T and n each first pass the value
 * with the continuation through ne0.r.
 */
package unnamed;

public class eb2<T> extends q<T> implements mz {
    public final sy<T> continuation;

    public eb2(dz context, sy<? super T> continuation2) {
        super(context, true);
        // Unchecked cast: a continuation of any supertype of T is stored as sy<T>.
        this.continuation = (sy<T>) continuation2;
    }

    @Override
    public void T(Object obj) {
        sy<T> continuation2 = this.continuation;
        continuation2.g(ne0.r(obj, continuation2));
    }

    /**
     * Returns the continuation only when it is itself an mz, otherwise null.
     */
    @Override
    public final mz f() {
        sy<T> continuation2 = this.continuation;
        if (continuation2 instanceof mz) {
            return (mz) continuation2;
        }
        return null;
    }

    @Override
    public void n(Object obj) {
        j80.b(kv0.u(this.continuation), ne0.r(obj, this.continuation), null, 2);
    }

    @Override
    public final boolean H() {
        return true;
    }
}
