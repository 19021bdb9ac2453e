/*
 * Lookup interface for named members of a scope. Functions and classifiers are fetched by Name
 * plus a lookup location. The names of functions, variables and classifiers are exposed as sets.
 * EmptyMemberScope is a shared instance whose three name sets are all EmptySet. Companion is a
 * stateless singleton reached through the Companion field.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

public interface MemberScope extends DescriptorScope {
    public static final Companion Companion = MemberScope.Companion.$$INSTANCE;

    final class EmptyMemberScope extends MemberScopeBase {
        public static final EmptyMemberScope INSTANCE = new EmptyMemberScope();

        @Override
        public Set<Name> getClassifierNames() {
            return EmptySet.INSTANCE;
        }

        @Override
        public Set<Name> getFunctionNames() {
            return EmptySet.INSTANCE;
        }

        @Override
        public Set<Name> getVariableNames() {
            return EmptySet.INSTANCE;
        }
    }

    final class Companion {
        public static final Companion $$INSTANCE = new Companion();
    }

    Collection<? extends ClassDescriptorView> getContributedFunctions(Name name, LookupSource location);

    Collection<? extends kotlin.reflect.jvm.internal.impl.descriptors.h> getContributedClassifiers(Name name, LookupSource location);

    Set<Name> getFunctionNames();

    Set<Name> getVariableNames();

    Set<Name> getClassifierNames();
}
