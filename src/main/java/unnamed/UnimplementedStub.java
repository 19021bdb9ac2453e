/*
 * ItemCollection in which every method throws NoSuchMethodError, so any call on an instance fails
 * at run time.
 */
package unnamed;

public final class UnimplementedStub implements ItemCollection {
   @Override
   public final int size() {
      throw new NoSuchMethodError();
   }

   @Override
   public final boolean isEmpty() {
      throw new NoSuchMethodError();
   }

   @Override
   public final PcpResult getItem() {
      throw new NoSuchMethodError();
   }
}
