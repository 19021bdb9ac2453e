/*
 * Keeps a descriptor only when its containing element is not excluded by DescriptorChecks and the
 * descriptor lies within the scope given at construction.
 */
package unnamed;

public final class DescriptorFilter implements Mapper {
   public final DeclarationContainer scope;

   public DescriptorFilter(DeclarationContainer scope) {
      this.scope = scope;
   }

   @Override
   public Object apply(Object descriptor) {
      DeclarationElement element = (kotlin.reflect.jvm.internal.impl.descriptors.b)descriptor;
      return !DescriptorChecks.isExcluded(element.getContainingElement()) && DescriptorChecks.isInScope(element, this.scope);
   }
}
