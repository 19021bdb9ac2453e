/*
 * A field map whose makeImmutable wraps the list value of each repeated field in an unmodifiable
 * list. It covers both the indexed array entries and the overflow entries. It then hands over to
 * the superclass.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ImmutableExtensionMap extends ExtensionSet {
   public ImmutableExtensionMap(int capacity) {
      super(capacity, null);
   }

   // Repeated fields hold lists; wrap them so they can no longer be modified.
   @Override
   public final void makeImmutable() {
      // When the map is already immutable, the lists are not wrapped a second time, but the
      // superclass call still runs.
      if (!immutable) {
         Iterator iterator;
         Map.Entry entry;
         for(int index = 0; index < this.getArrayEntryCount(); ++index) {
            entry = this.getArrayEntryAt(index);
            if (((FieldDescriptor)entry.getKey()).isRepeated()) {
               entry.setValue(Collections.unmodifiableList((List)entry.getValue()));
            }
         }

         iterator = this.getOverflowEntries().iterator();

         while(iterator.hasNext()) {
            entry = (Map.Entry)iterator.next();
            if (((FieldDescriptor)entry.getKey()).isRepeated()) {
               entry.setValue(Collections.unmodifiableList((List)entry.getValue()));
            }
         }
      }

      // Runs on every call after the wrapping, so the superclass sees the lists in their final
      // wrapped form.
      super.makeImmutable();
   }
}
