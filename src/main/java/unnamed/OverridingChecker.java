/*
 * Decides whether two declarations are equivalent. Classes are compared by type constructor, type
 * parameters by equivalent owners and equal index, and packages by fully qualified name. Callables
 * of the `a` descriptor type go through a set of checks ending in overridability in both
 * directions. isEquivalent is the entry point and recurses into owners, while
 * areCallablesEquivalent and arePartsEquivalent handle type parameters, taking a caller-supplied
 * function for owners that are callable members.
 */
package unnamed;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

public final class OverridingChecker {
    public static final OverridingChecker INSTANCE = new OverridingChecker();

    /**
     * Identical parameters match at once, and two distinct parameters of the same owner never
     * match. Otherwise the owners must be equivalent and the indexes equal, so the first type
     * parameters of two equivalent functions match, but index 0 never matches index 1.
     */
    public final boolean areCallablesEquivalent(TypeParameterNode first, TypeParameterNode second, boolean compareOrigins, PairFunction<? super DeclarationNode, ? super DeclarationNode, Boolean> equivalentCallables) {
        Checks.checkNotNullParameter(first, "a");
        Checks.checkNotNullParameter(second, "b");
        Checks.checkNotNullParameter(equivalentCallables, "equivalentCallables");
        if (Checks.areEqual(first, second)) {
            return true;
        }
        if (Checks.areEqual(first.containingDeclaration(), second.containingDeclaration())) {
            return false;
        }
        if (!arePartsEquivalent(first, second, equivalentCallables, compareOrigins)) {
            return false;
        }
        return first.index() == second.index();
    }

    /**
     * Owners that are callable members on either side are compared with the supplied function;
     * other owners go through isEquivalent with expect checking on.
     */
    public final boolean arePartsEquivalent(DeclarationNode first, DeclarationNode second, PairFunction<? super DeclarationNode, ? super DeclarationNode, Boolean> equivalentCallables, boolean compareOrigins) {
        DeclarationNode owner = first.containingDeclaration();
        DeclarationNode owner2 = second.containingDeclaration();
        return ((owner instanceof CallableMemberDescriptor) || (owner2 instanceof CallableMemberDescriptor)) ? equivalentCallables.invoke(owner, owner2).booleanValue() : isEquivalent(owner, owner2, compareOrigins, true);
    }

    /**
     * Follows fake overrides down while each yields a single overridden descriptor, stopping at
     * the first declaration that is not a fake override; returns null when singleOrNull yields
     * null.
     */
    public final SourceRef findTopmostOverridden(kotlin.reflect.jvm.internal.impl.descriptors.a descriptor) {
        while (descriptor instanceof CallableMemberDescriptor) {
            CallableMemberDescriptor member = (CallableMemberDescriptor) descriptor;
            if (member.getKind() != CallableMemberDescriptor.Kind.FAKE_OVERRIDE) {
                break;
            }
            Collection overridden = member.getOverriddenDescriptors();
            Checks.checkNotNullExpressionValue(overridden, "overriddenDescriptors");
            descriptor = (CallableMemberDescriptor) CollectionHelpers.singleOrNull(overridden);
            if (descriptor == null) {
                return null;
            }
        }
        return descriptor.x();
    }

    /**
     * Comparison depends on the pair's kinds; compareOrigins lets callables in the same owner
     * match through a shared topmost overridden declaration, and checkExpect requires equal
     * isExpect flags on MemberNode pairs.
     */
    public final boolean isEquivalent(DeclarationNode first, DeclarationNode second, boolean compareOrigins, boolean checkExpect) {
        if ((first instanceof ClassNode) && (second instanceof ClassNode)) {
            ClassifierNode classifier = (ClassNode) first;
            ClassifierNode classifier2 = (ClassNode) second;
            return Checks.areEqual(classifier.typeConstructor(), classifier2.typeConstructor());
        }
        if ((first instanceof TypeParameterNode) && (second instanceof TypeParameterNode)) {
            // Type parameters reached from here use DefaultEquivalence for owners that are
            // callable members.
            return areCallablesEquivalent((TypeParameterNode) first, (TypeParameterNode) second, compareOrigins, DefaultEquivalence.INSTANCE);
        }
        if ((first instanceof kotlin.reflect.jvm.internal.impl.descriptors.a) && (second instanceof kotlin.reflect.jvm.internal.impl.descriptors.a)) {
            kotlin.reflect.jvm.internal.impl.descriptors.a callable = (kotlin.reflect.jvm.internal.impl.descriptors.a) first;
            kotlin.reflect.jvm.internal.impl.descriptors.a callable2 = (kotlin.reflect.jvm.internal.impl.descriptors.a) second;
            TypeRefiner.Default refiner = TypeRefiner.Default.INSTANCE;
            Checks.checkNotNullParameter(callable, "a");
            Checks.checkNotNullParameter(callable2, "b");
            if (Checks.areEqual(callable, callable2)) {
                return true;
            }
            // Callables must have equal a() values; when checkExpect is set and both are
            // MemberNode, they must share the isExpect flag. They also need different owners, or,
            // with compareOrigins, the same topmost overridden declaration, and neither may be
            // local.
            if (Checks.areEqual(callable.a(), callable2.a())
                    && (!checkExpect || !(callable instanceof MemberNode) || !(callable2 instanceof MemberNode) || ((MemberNode) callable).isExpect() == ((MemberNode) callable2).isExpect())
                    && (!Checks.areEqual(callable.containingDeclaration(), callable2.containingDeclaration()) || compareOrigins && Checks.areEqual(findTopmostOverridden(callable), findTopmostOverridden(callable2)))
                    && !DeclarationUtils.isLocal(callable) && !DeclarationUtils.isLocal(callable2)) {
                DeclarationNode owner = callable.containingDeclaration();
                DeclarationNode owner2 = callable2.containingDeclaration();
                // Owners that are callable members on either side fail here; other owners must be
                // equivalent by these same rules.
                if (!(owner instanceof CallableMemberDescriptor) && !(owner2 instanceof CallableMemberDescriptor) ? isEquivalent(owner, owner2, compareOrigins, true) : Boolean.FALSE.booleanValue()) {
                    OverrideEquivalence equivalence = new OverrideEquivalence(compareOrigins, callable, callable2);
                    OverridabilityChecker checker = new OverridabilityChecker(equivalence, refiner);
                    OverridabilityChecker.CompatibilityInfo.Result result = checker.isOverridableBy(callable, callable2, null, true).getResult();
                    OverridabilityChecker.CompatibilityInfo.Result overridable = OverridabilityChecker.CompatibilityInfo.Result.OVERRIDABLE;
                    // Both directions must be OVERRIDABLE, so an override that holds only one way
                    // is not enough.
                    if (result == overridable && checker.isOverridableBy(callable2, callable, null, true).getResult() == overridable) {
                        return true;
                    }
                }
            }
            return false;
        } else if ((first instanceof PackageNode) && (second instanceof PackageNode)) {
            return Checks.areEqual(((PackageNode) first).fqName(), ((PackageNode) second).fqName());
        } else {
            // Any other pair of declaration kinds is equivalent only if the two are equal.
            return Checks.areEqual(first, second);
        }
    }
}
