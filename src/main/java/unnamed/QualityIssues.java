/*
 * A static array of fourteen quality issue names, starting with Failed and Ok.
 */
package unnamed;

public final class QualityIssues {
    public static String[] NAMES = {"Failed", "Ok", "Partial", "Far", "Bright", "Blurry", "Angle", "Close", "Color", "Toocold", "Toowarm", "Dark", "Shadow", "Yellow"};
}
