/*
 * Turns a Java model element into a JavaSourceWrapper, which hands the same element back and
 * always reports SourceFileRef.NONE as its containing file.
 */
package unnamed;

/**
 * The default implementation which returns the java element wrapped in an {@link WrappedSourceElement}.
 */
public final class JavaSourceWrapperFactory implements SourceElementFactory {
    public static final JavaSourceWrapperFactory INSTANCE = new JavaSourceWrapperFactory();

    @Override
    public WrappedSourceElement wrap(JavaModelElement javaElement) {
        Intrinsics.h(javaElement, "javaElement");

        // The cast requires a ReflectElement. Any other JavaModelElement throws ClassCastException
        // here.
        return new JavaSourceWrapper((ReflectElement) javaElement);
    }

    public static final class JavaSourceWrapper implements WrappedSourceElement {
        public final ReflectElement javaElement;

        @Override
        public SourceFileRef getContainingFile()
        {
            // Returns NONE whatever element is wrapped, so callers never get a real file from this
            // wrapper.
            return SourceFileRef.NONE;
        }

        @Override
        public JavaModelElement getJavaElement()
        {
            return javaElement;
        }

        @Override
        public String toString()
        {
            // Prints the full class name and then the wrapped element's own string form.
            return JavaSourceWrapper.class.getName() + ": " + this.javaElement;
        }

        public JavaSourceWrapper(ReflectElement javaElement)
        {
            this.javaElement = javaElement;
        }
    }
}
