/*
 * Reads iTunes gapless playback data (iTunSMPB) out of media metadata. hasGaplessInfo scans the
 * entries for an iTunSMPB comment frame, or an internal frame under com.apple.iTunes. It passes
 * the frame's text to parseGaplessInfo, which extracts the encoder delay and padding from two hex
 * fields into this object's fields. Scanning stops at the first frame that parses.
 */
package unnamed;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.id3.CommentFrame;
import com.google.android.exoplayer2.metadata.id3.InternalFrame;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ItunesGaplessParser {
    /**
     * The text must start with a space and then three 8-digit hex fields. Only the second and
     * third fields are captured, as delay and padding.
     */
    public static final Pattern GAPLESS_PATTERN = Pattern.compile("^ [0-9a-fA-F]{8} ([0-9a-fA-F]{8}) ([0-9a-fA-F]{8})");
    /**
     * Both fields stay at -1 until a parse succeeds.
     */
    public int encoderDelay = -1;
    public int encoderPadding = -1;

    public final boolean parseGaplessInfo(String data) {
        Matcher m = GAPLESS_PATTERN.matcher(data);
        if (!m.find()) {
            return false;
        }
        try {
            String group = m.group(1);
            int i = ny2.a_4;
            // For example, " 00000000 00000210 000007A4" gives a delay of 528 and padding of 1956.
            int encoderDelay = Integer.parseInt(group, 16);
            int encoderPadding = Integer.parseInt(m.group(2), 16);
            // If both values are zero, the method returns false and leaves the fields unchanged.
            if (encoderDelay > 0 || encoderPadding > 0) {
                this.encoderDelay = encoderDelay;
                this.encoderPadding = encoderPadding;
                return true;
            }
            return false;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public boolean hasGaplessInfo(Metadata metadata) {
        for (int i = 0; i < metadata.g.length; i++) {
            Metadata.Entry entry = metadata.g[i];
            if (entry instanceof CommentFrame) {
                CommentFrame commentFrame = (CommentFrame) entry;
                // The frame's i field must equal iTunSMPB, and its j text must also parse. A
                // matching frame that fails to parse doesn't stop the scan.
                if ("iTunSMPB".equals(commentFrame.i) && parseGaplessInfo(commentFrame.j)) {
                    return true;
                }
            } else if (entry instanceof InternalFrame) {
                InternalFrame internalFrame = (InternalFrame) entry;
                if ("com.apple.iTunes".equals(internalFrame.h) && "iTunSMPB".equals(internalFrame.i) && parseGaplessInfo(internalFrame.j)) {
                    return true;
                }
            }
        }
        return false;
    }
}
