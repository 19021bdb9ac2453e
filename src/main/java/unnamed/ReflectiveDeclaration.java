/*
 * Base class for a serializable callable reference that records its owner, member name, signature
 * and whether the owner is a top-level package container. Subclasses supply createDelegate.
 * getCachedDelegate builds that delegate on first use and keeps it in a transient field, so after
 * deserialization it is rebuilt on demand. getOwner turns the owner class into a Kotlin package or
 * class through Reflection.
 */
package unnamed;

import java.io.Serializable;

public abstract class ReflectiveDeclaration implements KFunction, Serializable {

    public static final int NO_RECEIVER = 0;

    public final Object owner;
    public final Class ownerClass;
    public final String memberName;
    public final String signature;
    public final boolean isTopLevel;

    /**
     * Transient, so it is not serialized; null means the delegate has not been created yet.
     */
    public transient KFunction cachedDelegate;

    /**
     * Owner used when the reference has no bound receiver.
     */
    public static class NoReceiver implements Serializable {
        public static final NoReceiver INSTANCE = new NoReceiver();

        /**
         * Returning the singleton on deserialization keeps INSTANCE the only NoReceiver, so
         * identity checks against it still hold after a round trip.
         */
        private Object readResolve() {
            return INSTANCE;
        }
    }

    public ReflectiveDeclaration() {
        // The no-argument form has no owner class, so getOwner returns null for it.
        this(NoReceiver.INSTANCE, null, null, null, false);
    }

    public ReflectiveDeclaration(Object owner, Class ownerClass, String memberName, String signature, boolean isTopLevel) {
        this.owner = owner;
        this.ownerClass = ownerClass;
        this.memberName = memberName;
        this.signature = signature;
        this.isTopLevel = isTopLevel;
    }

    @Override
    public String getName() {
        return memberName;
    }

    public String getDescription() {
        return signature;
    }

    public abstract KFunction createDelegate();

    public KFunction getCachedDelegate() {
        KFunction func = cachedDelegate;
        // The first call creates the delegate and stores it; later calls return the stored one
        // without calling createDelegate again.
        if (func == null) {
            func = createDelegate();
            cachedDelegate = func;
        }
        return func;
    }

    public KDeclarationContainer getOwner() {
        if (ownerClass == null) return null;

        // A top-level member resolves to a package wrapper, and any other member resolves to its
        // Kotlin class.
        return isTopLevel ? Reflection.factory.getOrCreateKotlinPackage(ownerClass, "") : Reflection.getOrCreateKotlinClass(ownerClass);
    }
}
