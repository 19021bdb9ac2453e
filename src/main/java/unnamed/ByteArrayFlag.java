/*
 * Flag whose value is a Base64 string turned into a parsed object. b() reads that string from
 * SharedPreferences under the flag's name this.b, with "" when absent, and hands it to e(), which
 * caches the result by string under lock. Every failure is logged under the "PhenotypeFlag" tag
 * and yields null.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import java.io.IOException;

public final class ByteArrayFlag extends com.google.android.gms.internal.clearcut.a {

   public String cachedString;
   public Object cachedValue;
   public final mg3 parser;
   public final Object lock = new Object();

   public ByteArrayFlag(pg3 factory, String name, Object defaultValue, mg3 parser) {
      super(factory, name, defaultValue, null);
      this.parser = parser;
   }

   @Override
   public final Object b(SharedPreferences sharedPreferences) {
      try {
         return e(sharedPreferences.getString(this.b, ""));
      } catch (ClassCastException e) {
         String valueOf = String.valueOf(this.b);
         Log.e("PhenotypeFlag", valueOf.length() != 0 ? "Invalid byte[] value in SharedPreferences for ".concat(valueOf) : new String("Invalid byte[] value in SharedPreferences for "), e);
         return null;
      }
   }

   // Decodes the Base64 value, reusing the last result while the string is unchanged
   @Override
   public final Object e(String str) {
      try {
         synchronized (this.lock) {
            // cachedString and cachedValue change together, and only after a successful parse, so
            // a failing string is not cached and is tried again on the next call.
            if (!str.equals(this.cachedString)) {
               byte[] bytes = Base64.decode(str, 3);
               com.google.android.gms.internal.clearcut.t parsed = com.google.android.gms.internal.clearcut.t.q(bytes);
               this.cachedString = str;
               this.cachedValue = parsed;
            }
            return this.cachedValue;
         }
      } catch (IOException | IllegalArgumentException e) {
         String name = this.b;
         // 27 is the length of the fixed text "Invalid byte[] value for " (25) plus ": " (2), used
         // as the builder's starting capacity.
         int capacity = StringSizes.plusLength(str, StringSizes.plusLength(name, 27));
         Log.e("PhenotypeFlag", new StringBuilder(capacity).append("Invalid byte[] value for ").append(name).append(": ").append(str).toString());
         return null;
      }
   }
}
