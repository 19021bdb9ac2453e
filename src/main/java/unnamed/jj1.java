/*
 * Abstract base whose b casts itself to kj1 and passes its argument to j on the result of s, while
 * s calls c, throws d61 if c returns this object, and otherwise returns that result's s.
 */
package unnamed;

public abstract class jj1 extends lj1 implements e31 {
    public jj1(Object o, Class c, String s, String s1, int i) {
        super(o, c, s, s1, i);
    }

    @Override
    public Object b(Object o) {
        return ((kj1) this).s().j(o);
    }

    @Override
    public f21 f() {
        return c62.b(this);
    }

    @Override
    public n31.a s() {
        f21 f = c();
        if (f == this) {
            throw new d61();
        }
        return ((e31) (q31) f).s();
    }
}
