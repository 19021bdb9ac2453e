/*
 * Hands a font fetch result to a FontCallback through a given Handler. Status code 0 posts a
 * SuccessCallback carrying the typeface, and any other code posts a FailureCallback carrying that
 * code. The only work done on the caller's thread is choosing which callback to post.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Handler;

public class TypefaceResultHandler {

   public final FontCallback fontCallback;
   public final Handler handler;

   public TypefaceResultHandler(FontCallback fontCallback, Handler handler) {
      this.fontCallback = fontCallback;
      this.handler = handler;
   }

   /** Posts the result to the callback on the handler's thread. */
   public void dispatchResult(final FontFetcher.FontResult result) {
      final boolean succeeded;
      // Only status 0 counts as success. Status 3, for example, posts a FailureCallback with 3.
      if (result.statusCode == 0) {
         succeeded = true;
      } else {
         succeeded = false;
      }

      final int statusCode = result.statusCode;
      if (succeeded) {
         this.handler.post(new SuccessCallback(this, fontCallback, result.typeface));
      } else {
         this.handler.post(new FailureCallback(this, fontCallback, statusCode));
      }

   }
}
