/*
 * Callback of arity one that records an option selection. It reads an option key and an
 * elaboration from a JSON object and stores them in the map passed to the constructor, so the
 * map's owner sees each change.
 */
package unnamed;

import java.util.Map;

import org.json.JSONObject;

public final class OptionSelectionFunction extends Lambda implements ClickCallback {
   public final Map<String, OptionAnswer.Selection> options;

   public OptionSelectionFunction(Map<String, OptionAnswer.Selection> options) {
      super(1);
      this.options = options;
   }

   @Override
   public Object apply(Object input) {
      try {
         JSONObject selectionJson = (JSONObject) input;
         Intrinsics.checkNotNullParameter(selectionJson, "selectionJson");
         // getString throws JSONException when "option" is absent; rethrow passes that checked
         // exception on unchanged.
         String optionKey = selectionJson.getString("option");
         Answer elaboration = QuestionJsonCodec.parseElaboration(selectionJson);
         Map<String, OptionAnswer.Selection> options = this.options;
         Intrinsics.checkNotNullExpressionValue(optionKey, "optionKey");
         // A repeated key replaces the earlier selection, so the map holds one entry per option.
         options.put(optionKey, new OptionAnswer.Selection(optionKey, elaboration));
         return Unit.INSTANCE;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
