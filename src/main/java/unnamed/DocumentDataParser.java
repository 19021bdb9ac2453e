/*
 * Reads one JSON object of text properties into a DocumentData. NAMES maps each key to a switch
 * case by its position. Keys missing from the object keep their starting values: null strings,
 * justification 3, strokeOverFill true, and zero for the rest. Keys not in NAMES are skipped. The
 * scale argument is never read.
 */
package unnamed;

public class DocumentDataParser implements ValueParser {
  public static final DocumentDataParser INSTANCE = new DocumentDataParser();

  /**
   * The order of these names fixes the case numbers below, so "t" is case 0 and "of" is case 10.
   * Reordering them without changing the switch would send values to the wrong fields.
   */
  public static final JsonReader.Options NAMES = JsonReader.Options.of(
      "t", "f", "s", "j", "tr", "lh", "ls", "fc", "sc", "sw", "of");

  @Override
  public Object parse(JsonReader reader, float scale) throws JsonParseFailure {
    DocumentData documentData = null;

    reader.b();
    String text = null;
    String fontName = null;
    float fontSize = 0;
    // 3 is used when the "j" key is absent and also when its value is out of range.
    int justification = 3;
    int tracking = 0;
    float lineHeight = 0;
    float baselineShift = 0;
    float strokeWidth = 0;
    int fillColor = 0;
    int strokeColor = 0;
    boolean strokeOverFill = true;
    while (reader.g()) {
      switch (reader.y(NAMES)) {
        case 0:
          text = reader.s();
          break;
        case 1:
          fontName = reader.s();
          break;
        case 2:
          fontSize = (float) reader.j();
          break;
        case 3:
          int justificationInt = reader.l();
          // Only 0, 1 and 2 are looked up in the values table. Any other value gets 3: for
          // example, 5 gives 3 and -1 gives 3, while 1 gives values()[1].
          justification = justificationInt > 2 || justificationInt < 0
              ? 3 : WhenMappings.com$airbnb$lottie$model$DocumentData$Justification$s$values()[justificationInt];
          break;
        case 4:
          tracking = reader.l();
          break;
        case 5:
          lineHeight = (float) reader.j();
          break;
        case 6:
          baselineShift = (float) reader.j();
          break;
        case 7:
          fillColor = JsonUtils.a(reader);
          break;
        case 8:
          strokeColor = JsonUtils.a(reader);
          break;
        case 9:
          strokeWidth = (float) reader.j();
          break;
        case 10:
          strokeOverFill = reader.h();
          break;
        default:
          reader.z();
          // Unknown value so skip it.
          reader.A();
      }
    }
    reader.d();
    // Built only after the loop ends, so the order of keys within the object does not matter.
    documentData = new DocumentData(
        text, fontName, fontSize, justification, tracking, lineHeight, baselineShift, fillColor, strokeColor, strokeWidth, strokeOverFill);

    return documentData;
  }
}
