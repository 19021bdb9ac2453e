/*
 * Treats a char array as a growable buffer. count starts at the given array's full length,
 * ensureCapacity grows the backing array to at least double its length, and toArray returns a copy
 * trimmed to count.
 */
package unnamed;

import java.util.Arrays;

public final class GrowableCharArray extends BuilderUtils<char[]>  {
   public char[] buffer;
   public int count;

   public GrowableCharArray(char[] buffer) {
      this.buffer = buffer;
      this.count = buffer.length;
      // This guarantees at least 10 slots. For example, length 3 doubles to 6, which is below 10,
      // so the array grows to 10.
      this.ensureCapacity(10);
   }

   @Override
   public final Object toArray() {
      char[] copy = Arrays.copyOf(this.buffer, this.count);
      Intrinsics.checkNotNullExpressionValue(copy, "java.util.Arrays.copyOf(this, newSize)");
      return copy;
   }

   @Override
   public final void ensureCapacity(int capacity) {
      char[] current = this.buffer;
      if(current.length < capacity) {
         int doubled = current.length * 2;
         // The new length is the larger of the request and double the current length. For example,
         // length 8 with a request of 12 becomes 16.
         char[] grown = Arrays.copyOf(current, capacity < doubled ? doubled : capacity);
         Intrinsics.checkNotNullExpressionValue(grown, "java.util.Arrays.copyOf(this, newSize)");
         this.buffer = grown;
      }

   }

   @Override
   public final int size() {
      return this.count;
   }
}
