/*
 * A descriptor node that also exposes a declaration container as its scope.
 */
package unnamed;

public interface ScopeProvider extends DescriptorNode {
   DeclarationContainer getScope();
}
