/*
 * Holds a callable reference's arity and flags on top of the base declaration data. Equality
 * compares declaring class, name, description, flags, arity and owner. toString and comparisons
 * with other Reflectable objects go through the object returned by getCachedDelegate, while
 * createDelegate builds a function object from Reflection.factory.
 */
package unnamed;

public class CallableReference extends ReflectiveDeclaration implements Arity, Reflectable {
    public final int arity;
    public final int flags;

    /**
     * Passes ReflectiveDeclaration.NoReceiver.INSTANCE as the object, with null class, name and
     * description and packed flags 0.
     */
    public CallableReference(int i) {
        this(i, ReflectiveDeclaration.NoReceiver.INSTANCE, null, null, null, 0);
    }

    @Override
    public KFunction createDelegate() {
        return Reflection.factory.function(this);
    }

    @Override
    public int getArity() {
        return this.arity;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof CallableReference) {
            CallableReference callableReference = (CallableReference) obj;
            if (!Intrinsics.areEqual(getKotlinClass(), callableReference.getKotlinClass()) || !getName().equals(callableReference.getName()) || !getDescription().equals(callableReference.getDescription()) || this.flags != callableReference.flags || this.arity != callableReference.arity || !Intrinsics.areEqual(this.owner, callableReference.owner)) {
                return false;
            }
            return true;
        } else if (obj instanceof Reflectable) {
            return obj.equals(getCachedDelegate());
        } else {
            return false;
        }
    }

    @Override // java.lang.Object
    public int hashCode() {
        int i;
        // The hash is ((classHash * 31 + nameHash) * 31) + descriptionHash, or nameHash * 31 +
        // descriptionHash when there is no class. Flags, arity and owner are left out, which still
        // agrees with equals because equal references share all three hashed parts.
        if (getKotlinClass() == null) {
            i = 0;
        } else {
            i = getKotlinClass().hashCode() * 31;
        }
        return getDescription().hashCode() + ((getName().hashCode() + i) * 31);
    }

    @Override // java.lang.Object
    public String toString() {
        KFunction cachedDelegate = getCachedDelegate();
        if (cachedDelegate != this) {
            return cachedDelegate.toString();
        }
        // "<init>" is the JVM name for constructors, so constructors get their own message.
        if ("<init>".equals(getName())) {
            return "constructor (Kotlin reflection is not available)";
        }
        return Strings.concat("function ").append(getName()).append(" (Kotlin reflection is not available)").toString();
    }

    public CallableReference(int i, Object obj) {
        this(i, obj, null, null, null, 0);
    }

    public CallableReference(int i, Object obj, Class cls, String str, String str2, int i2) {
        // The lowest bit of the packed flags goes to the base class as a boolean, and the rest are
        // stored shifted down. Passing 5 (binary 101) gives true and flags 2.
        super(obj, cls, str, str2, (i2 & 1) == 1);
        this.arity = i;
        this.flags = i2 >> 1;
    }
}
