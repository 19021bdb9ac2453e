/*
 * Holds one payload of type le3 or oe3, with kind 0 or 1 recording which constructor stored it.
 */
package unnamed;

public final class TypedWrapper extends rd3 {
   public final int kind;
   public final Object payload;

   public TypedWrapper(le3 value) {
      this.kind = 0;
      this.payload = value;
   }

   public TypedWrapper(oe3 value) {
      this.kind = 1;
      this.payload = value;
   }
}
