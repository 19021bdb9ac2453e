/*
 * Defines the hooks a resolver uses to find classes, compute member scopes and read supertypes,
 * with Default as a pass-through implementation. Default resolves no class and finds no source
 * class. It treats no declaration as declared and no candidate as relevant. It returns each type
 * unchanged and reads supertypes straight from the class's type constructor.
 */
package unnamed;

import java.util.Collection;

public abstract class SupertypeResolver {

	public final static class Default extends SupertypeResolver {

		/**
		 * Default holds no state, so this one shared instance can serve every caller.
		 */
		public static final Default INSTANCE = new Default();

		@Override
		public ClassDescriptor resolveClass(final ClassId2 classId) {
			return null;
		}

		/**
		 * Runs the computation on every call and stores nothing, so repeated calls for the same
		 * class repeat the work. classDescriptor is only null-checked.
		 */
		@Override
		public <S extends MemberScope> S computeValue(final ClassDescriptor classDescriptor,
													  final Function0<? extends S> computation) {
			Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
			return(computation.invoke());
		}

		@Override
		public boolean isDeclared(final Declaration declaration) {
			return(false);
		}

		@Override
		public boolean isRelevant(final Candidate candidate) {
			return(false);
		}

		@Override
		public SourceClass findSourceClass(final Descriptor descriptor) {
			Intrinsics.checkNotNullParameter(descriptor, "descriptor");
			return(null);
		}

		@Override
		public Collection<Item> getSupertypes(final ClassDescriptor classDescriptor) {
			Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
			final Collection<Item> collection = classDescriptor.getTypeConstructor().getSupertypes();
			Intrinsics.checkNotNullExpressionValue(collection, "classDescriptor.typeConstructor.supertypes");
			return(collection);
		}

		@Override
		public Item adjustType(final Item type) {
			Intrinsics.checkNotNullParameter(type, "type");
			return(type);
		}
	}

	public abstract ClassDescriptor resolveClass(final ClassId2 classId);

	public abstract <S extends MemberScope> S computeValue(final ClassDescriptor classDescriptor, final Function0<? extends S> computation);

	public abstract boolean isDeclared(final Declaration declaration);

	public abstract boolean isRelevant(final Candidate candidate);

	public abstract SourceClass findSourceClass(final Descriptor descriptor);

	public abstract Collection<Item> getSupertypes(final ClassDescriptor classDescriptor);

	public abstract Item adjustType(final Item type);
}
