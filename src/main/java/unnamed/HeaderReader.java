/*
 * Reads a header block line by line until an empty line, feeding each line to a header list
 * builder. Every line read shrinks one budget that starts at 262144 and is the limit for the next
 * read, so the cap covers the whole block rather than each line.
 */
package unnamed;

import java.io.EOFException;

public final class HeaderReader {
    public long remainingLimit;
    public final BufferedLineSource source;

    public HeaderReader(BufferedLineSource source) {
        super();
        this.source = source;
        this.remainingLimit = 262144;
    }

    public final HeaderList readHeaders() throws EOFException {
        HeaderList.Builder builder = new HeaderList.Builder();
        while (true) {
            String line = this.readLine();
            // An empty line ends the header block.
            if (line.length() == 0) {
                return builder.build();
            }
            builder.addLine(line);
        }
    }

    public final String readLine() throws EOFException {
        String line = this.source.readUtf8(this.remainingLimit);
        // Subtracts the returned line's length: a 100-character line leaves 262044 for the next
        // read.
        this.remainingLimit -= ((long) line.length());
        return line;
    }
}
