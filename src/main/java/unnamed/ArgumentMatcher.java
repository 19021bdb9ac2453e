/*
 * Substitution that maps type parameters to type arguments by position, pairing parameters[i] with
 * arguments[i]. resolve answers only for a type whose constructor is declared by a type parameter
 * matching the stored one at that parameter's index. Every other type resolves to null.
 */
package unnamed;

public final class ArgumentMatcher extends Substitution {
   public final boolean spread;
   public final TypeParameter[] parameters;
   public final TypeArgument[] arguments;

   public ArgumentMatcher(TypeParameter[] parameters, TypeArgument[] arguments, boolean spread) {
      Checks.checkParameterNotNull(parameters, "parameters");
      Checks.checkParameterNotNull(arguments, "arguments");
      this.parameters = parameters;
      this.arguments = arguments;
      this.spread = spread;
   }

   @Override
   public boolean isSpread() {
      return this.spread;
   }

   @Override
   public TypeArgument resolve(TypeModel type) {
      Classifier classifier = type.getConstructor().getDeclarationDescriptor();
      TypeParameter parameter = classifier instanceof TypeParameter ? (TypeParameter)classifier : null;
      if (parameter == null) {
         return null;
      } else {
         int index = parameter.getIndex();
         // Both the bounds check and the constructor comparison are needed. With parameters [T,
         // U], a type over U (index 1) yields arguments[1], while a parameter from another
         // declaration that also has index 1 yields null.
         return index < this.parameters.length && Checks.areEqual(this.parameters[index].getTypeConstructor(), parameter.getTypeConstructor()) ? this.arguments[index] : null;
      }
   }

   @Override
   public boolean hasNoArguments() {
      return this.arguments.length == 0;
   }
}
