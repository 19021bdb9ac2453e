/*
 * Turns a raw ICY metadata block into a Metadata entry holding an IcyInfo. The bytes are decoded
 * as text with a primary charset, then a fallback one, and the text is scanned for key='value';
 * pairs to pick out the stream title and URL. The raw bytes are always kept, so undecodable input
 * still yields a result, with a null title and URL.
 */
package unnamed;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.icy.IcyInfo;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Decodes ICY stream metadata made of {@code key='value';} entries.
 */
public final class IcyMetadataDecoder extends MetadataDecoderBase {
    public static final Pattern metadataPattern =
            Pattern.compile("(.+?)='(.*?)';", Pattern.DOTALL);

    public final CharsetDecoder primaryDecoder;
    public final CharsetDecoder fallbackDecoder;

    public IcyMetadataDecoder() {
        primaryDecoder = CharsetConstants.PRIMARY.newDecoder();
        fallbackDecoder = CharsetConstants.FALLBACK.newDecoder();
    }

    @Override
    public Metadata decode(TimedInputBuffer inputBuffer, ByteBuffer metadataBytes) {
        // Try primary decoder.
        String metadata = null;
        try {
            metadata = primaryDecoder.decode(metadataBytes).toString();
        } catch (CharacterCodingException e) {
            // A failed decode leaves the decoder mid-stream and the buffer partly consumed, so
            // both are reset here and the fallback starts again at byte 0.
            primaryDecoder.reset();
            ((Buffer)metadataBytes).rewind();
            // Try fallback decoder.
            try {
                metadata = fallbackDecoder.decode(metadataBytes).toString();
            } catch (CharacterCodingException ex) {
                // ignored
            } finally {
                fallbackDecoder.reset();
                ((Buffer)metadataBytes).rewind();
            }
        } finally {
            // This outer finally also runs after a successful decode, so the buffer is back at
            // position 0 before the raw copy below reads limit() bytes.
            primaryDecoder.reset();
            ((Buffer)metadataBytes).rewind();
        }
        byte[] metadataRawBytes = new byte[metadataBytes.limit()];
        metadataBytes.get(metadataRawBytes);
        if (metadata == null) {
            return new Metadata(new IcyInfo(metadataRawBytes, null, null));
        }

        String title = null;
        String url = null;

        Matcher matcher = metadataPattern.matcher(metadata);
        // Each search starts where the last match ended. For StreamTitle='A';StreamTitle='B'; the
        // second match overwrites title, so the last entry wins.
        for (int i = 0; matcher.find(i); i = matcher.end()) {
            String key = matcher.group(1);
            String value = matcher.group(2);
            if (key == null) continue;

            switch (com.google.common.base.h.b(key)) {
                case "streamtitle":
                    title =
                            value;
                    break;
                case "streamurl":
                    url = value;
                    break;
                default:
                    break;
            }
        }

        return new Metadata(new IcyInfo(metadataRawBytes, title, url));
    }

}
