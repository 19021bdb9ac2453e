/*
 * A one-argument function that casts its argument to yk0 and requires it to be non-null. It
 * returns whatever owner.l.a gives for owner, that argument and owner.i.
 */
package unnamed;

public final class ClassDescriptorLambda extends Lambda implements Function1 {
    public final ci1 owner;

    public ClassDescriptorLambda(ci1 owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object p0) {
        yk0 fqName = (yk0) p0;
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        ci1 owner = this.owner;
        return owner.l.a(owner, fqName, owner.i);
    }
}
