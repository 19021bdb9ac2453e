/*
 * Reads Ogg page headers from an ExtractorInput and keeps the fields of the last page read.
 * skipToPageAfter moves forward byte by byte, peeking four bytes at each step, and stops with the
 * input positioned at a capture pattern. readPageHeader peeks the 27-byte fixed header and then
 * the segment table, so the read position does not move. The scratch buffer and lace table hold
 * 255 entries, the largest count one byte can give. Both are reused across calls, so the fields
 * hold only until the next read.
 */
package unnamed;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.ContentDataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource$HttpDataSourceException;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.upstream.UdpDataSource;

import java.io.EOFException;
import java.io.InterruptedIOException;

public final class OggPageHeader {
    public static final int MAX_SEGMENT_COUNT = 255;
    public int payloadSize;
    public long granulePosition;
    public int pageSegmentCount;
    public int headerSize;
    public int type;
    public final ParsableBuffer scratch;
    public final int[] laceValues;

    public OggPageHeader() {
        int[] values = new int[MAX_SEGMENT_COUNT];
        this.laceValues = values;
        this.scratch = new ParsableBuffer(MAX_SEGMENT_COUNT);
    }

    public void reset() {
        this.type = 0;
        this.granulePosition = 0L;
        this.pageSegmentCount = 0;
        this.headerSize = 0;
        this.payloadSize = 0;
    }

    public boolean skipToPageAfter(ExtractorInput extractorInput, long limit) throws AssetDataSource.AssetDataSourceException,
            ContentDataSource.ContentDataSourceException, FileDataSource.FileDataSourceException,
            HttpDataSource$HttpDataSourceException, RawResourceDataSource.RawResourceDataSourceException,
            UdpDataSource.UdpDataSourceException, EOFException, InterruptedIOException {
        com.google.android.exoplayer2.util.a.a(extractorInput.getPosition() == extractorInput.getPeekPosition());
        this.scratch.reset(4);
        // With limit -1 the scan is unbounded. Otherwise it stops once fewer than four bytes
        // remain before limit; for example, position 96 with limit 100 ends the scan because 100
        // is not below 100.
        while ((limit == -1 || extractorInput.getPosition() + 4 < limit) && MediaUtil.peekFully(extractorInput, this.scratch.data, 0, 4, true)) {
            this.scratch.setPosition(0);
            // "OggS" capture pattern
            if (this.scratch.readUnsignedInt() == 1332176723) {
                // Drops the peeked bytes so the next readPageHeader peeks from the first byte of
                // the pattern.
                extractorInput.resetPeekPosition();
                return true;
            }
            // Advances one byte at a time, so a pattern at any offset is found.
            extractorInput.skipFully(1);
        }
        // With no pattern found, the input is skipped up to limit or to end of input, so the
        // caller resumes past the searched range.
        while ((limit == -1 || extractorInput.getPosition() < limit) && extractorInput.skip(1) != -1) {
        }
        return false;
    }

    public boolean readPageHeader(ExtractorInput extractorInput, boolean quiet) throws ParserException, AssetDataSource.AssetDataSourceException,
            ContentDataSource.ContentDataSourceException, FileDataSource.FileDataSourceException,
            HttpDataSource$HttpDataSourceException, RawResourceDataSource.RawResourceDataSourceException,
            UdpDataSource.UdpDataSourceException, EOFException, InterruptedIOException {
        int i;
        // Fields are cleared first so that a failed read does not leave values from the previous
        // page.
        reset();
        this.scratch.reset(27);
        // Returns false when peekFully reports the 27 bytes as unavailable or when the first four
        // bytes are not the capture pattern.
        if (!MediaUtil.peekFully(extractorInput, this.scratch.data, 0, 27, quiet) || this.scratch.readUnsignedInt() != 1332176723) {
            return false;
        }
        // Only stream revision 0 is accepted. Any other revision returns false in quiet mode and
        // throws a ParserException otherwise.
        if (this.scratch.readUnsignedByte() != 0) {
            if (quiet) {
                return false;
            }
            throw new ParserException("unsupported bit stream revision");
        }
        this.type = this.scratch.readUnsignedByte();
        // granule position, 8 bytes little-endian
        ParsableBuffer buffer = this.scratch;
        byte[] data = buffer.data;
        int i2 = buffer.position;
        int i3 = i2 + 1;
        buffer.position = i3;
        // Each byte is masked with 255L before shifting, so a negative byte cannot sign-extend
        // into the high bits. A byte read as -1 contributes 255.
        long j = data[i2] & 255L;
        int i4 = i3 + 1;
        buffer.position = i4;
        long j2 = j | ((data[i3] & 255L) << 8);
        int i5 = i4 + 1;
        buffer.position = i5;
        long j3 = j2 | ((data[i4] & 255L) << 16);
        int i6 = i5 + 1;
        buffer.position = i6;
        long j4 = j3 | ((data[i5] & 255L) << 24);
        int i7 = i6 + 1;
        buffer.position = i7;
        long j5 = j4 | ((data[i6] & 255L) << 32);
        int i8 = i7 + 1;
        buffer.position = i8;
        long j6 = j5 | ((data[i7] & 255L) << 40);
        int i9 = i8 + 1;
        buffer.position = i9;
        long j7 = j6 | ((data[i8] & 255L) << 48);
        buffer.position = i9 + 1;
        this.granulePosition = ((data[i9] & 255L) << 56) | j7;
        // These three four-byte reads step over the serial number, page sequence number and
        // checksum of the Ogg header, none of which are kept.
        buffer.readFourByteValue();
        this.scratch.readFourByteValue();
        this.scratch.readFourByteValue();
        int s = this.scratch.readUnsignedByte();
        this.pageSegmentCount = s;
        // The header is the 27 fixed bytes plus one lace byte per segment, so 3 segments give 30.
        this.headerSize = s + 27;
        this.scratch.reset(s);
        // This peek continues after the 27 bytes already peeked, which places it on the segment
        // table.
        if (!MediaUtil.peekFully(extractorInput, this.scratch.data, 0, this.pageSegmentCount, quiet)) {
            return false;
        }
        for (i = 0; i < this.pageSegmentCount; i++) {
            this.laceValues[i] = this.scratch.readUnsignedByte();
            // The payload size is the sum of the lace values; for example, laces 255, 255 and 10
            // give 520.
            this.payloadSize += this.laceValues[i];
        }
        return true;
    }
}
