/*
 * Base for reporting a clash between two Kotlin reflection descriptors: handleConflict gives each
 * one to p40.h with its name, then forwards both to the subclass's onConflict.
 */
package unnamed;

public abstract class ConflictReporter extends jp1 {
   public abstract void onConflict(kotlin.reflect.jvm.internal.impl.descriptors.b first, kotlin.reflect.jvm.internal.impl.descriptors.b second);

   @Override
   public void handleConflict(kotlin.reflect.jvm.internal.impl.descriptors.b first, kotlin.reflect.jvm.internal.impl.descriptors.b second) {
      p40.h(first, "first");
      p40.h(second, "second");
      this.onConflict(first, second);
   }
}
