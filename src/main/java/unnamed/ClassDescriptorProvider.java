/*
 * Builds a class descriptor when invoked, named ClassContext.NAME, whose only supertype is the
 * module's Any type, created with the ABSTRACT and INTERFACE constants and carrying the stored
 * proto. Constructors come from a ConstructorsProvider built over that proto.
 */
package unnamed;

public final class ClassDescriptorProvider extends Lambda implements NoArgFunction {
	public final ClassContext context;
	public final ClassProto proto;
	public ClassDescriptorProvider(ClassContext context, ClassProto proto) {
		// Arity 0 matches the no-argument invoke.
		super(0);
		this.context = context;
		this.proto = proto;
	}

	@Override
	public Object invoke() {
		ClassDescriptorImpl descriptor = new ClassDescriptorImpl(this.context.containerFactory.invoke(this.context.module), ClassContext.NAME, kotlin.reflect.jvm.internal.impl.descriptors.f.ABSTRACT, kotlin.reflect.jvm.internal.impl.descriptors.c.INTERFACE, ViewExtensions.singletonListOf(this.context.module.getBuiltIns().getAnyType()), SourceElements.NO_SOURCE, false, this.proto);
		// initialize runs after construction because ConstructorsProvider needs the descriptor
		// instance itself.
		descriptor.initialize(new ConstructorsProvider(this.proto, descriptor), EmptySet.INSTANCE, null);
		return descriptor;
	}
}
