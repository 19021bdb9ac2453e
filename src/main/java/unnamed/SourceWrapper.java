/*
 * Holds a fixed Source and returns it from provide(). isActive() always reports false, and
 * toString keeps Object's default.
 */
package unnamed;

public final class SourceWrapper implements SourceProvider {
   public final Source source;

   public SourceWrapper(Source source) {
      this.source = source;
   }

   @Override
   public Source provide() {
      return this.source;
   }

   @Override
   public String toString() {
      return super.toString();
   }

   @Override
   public boolean isActive() {
      return false;
   }
}
