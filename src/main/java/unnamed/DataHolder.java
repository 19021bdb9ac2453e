/*
 * Holds an id, a DataSource and a primary/secondary data pair in final fields, and exposes the
 * pair through the DualDataProvider getters.
 */
package unnamed;

public class DataHolder implements DualDataProvider {
   public final long id;
   public final DataSource source;
   public final PrimaryData primary;
   public final SecondaryData secondary;

   public DataHolder(long id, DataSource source, PrimaryData primary, SecondaryData secondary, int flags, int mask) {
      this.id = id;
      this.source = source;
      this.primary = primary;
      this.secondary = secondary;
   }

   @Override
   public PrimaryData getPrimary() {
      // Returns the reference exactly as given to the constructor; nothing here checks it for
      // null.
      return primary;
   }

   @Override
   public SecondaryData getSecondary() {
      return secondary;
   }
}
