/*
 * Records which comma-separated column of a "Format:" line holds start, end, style and text, along
 * with the total column count. Later lines can then be read by position.
 */
package unnamed;

import android.text.TextUtils;

public final class SubtitleFormat {
    public final int endIndex;
    public final int fieldCount;
    public final int startIndex;
    public final int styleIndex;
    public final int textIndex;

    public SubtitleFormat(int i, int i2, int i3, int i4, int i5) {
        this.startIndex = i;
        this.endIndex = i2;
        this.styleIndex = i3;
        this.textIndex = i4;
        this.fieldCount = i5;
    }

    // Parses a "Format:" line into the column positions; null if start, end or text is missing
    public static SubtitleFormat parseFormat(String str) {
        // Fails unless the line starts with the prefix; substring(7) drops the seven characters of
        // "Format:".
        com.google.android.exoplayer2.util.a.a(str.startsWith("Format:"));
        String[] split = TextUtils.split(str.substring(7), ",");
        int i = -1;
        int i2 = -1;
        int i3 = -1;
        int i4 = -1;
        // If a name appears twice, the later column index replaces the earlier one.
        for (int i5 = 0; i5 < split.length; i5++) {
            String b2 = com.google.common.base.h.b(split[i5].trim());
            switch (b2) {
                case "start":
                    i4 = i5;
                    continue;
                case "text":
                    i2 = i5;
                    continue;
                case "end":
                    i3 = i5;
                    continue;
                case "style":
                    i = i5;
                    continue;
                default:
                    break;
            }
        }
        // Style may be missing (-1), but start, end and text must all be present. Example:
        // "Format: start, end, text" gives start 0, end 1, style -1, text 2 and a count of 3.
        return i4 != -1 && i3 != -1 && i2 != -1 ? new SubtitleFormat(i4, i3, i, i2, split.length) : null;
    }
}
