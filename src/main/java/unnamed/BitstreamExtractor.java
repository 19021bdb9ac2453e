/*
 * Extracts an Ogg stream as one audio track. sniffInternal peeks the first page and picks a FLAC,
 * Vorbis or Opus BitstreamReader. read then drives that reader through a small state machine:
 * parse header packets, set the format and seeker, then alternate between seeker work and emitting
 * payload packets as samples. init must be called before read, and seek clears packet state and
 * sets a target granule that read honours.
 */
package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.ContentDataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource$HttpDataSourceException;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.upstream.UdpDataSource;
import com.google.android.exoplayer2.util.Assertions;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Arrays;

import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;

/**
 * Extracts Ogg streams, picking a FLAC, Vorbis or Opus reader from the first page.
 */
public class BitstreamExtractor implements Extractor {
    static {
        // Reading a static field of the factory forces that class to be initialized whenever this
        // one is.
        BitstreamExtractorFactory unused = BitstreamExtractorFactory.INSTANCE;
    }

    public ExtractorOutput extractorOutput;
    /**
     * Null until sniffInternal recognises a stream; read sniffs on its own if it is still null.
     */
    public BitstreamReader bitstreamReader;
    /**
     * Guards the one-time track creation and reader binding in read.
     */
    public boolean readerInitialized;

    @Override
    public boolean sniff(ExtractorInput input) throws AssetDataSource.AssetDataSourceException,
            ContentDataSource.ContentDataSourceException, FileDataSource.FileDataSourceException,
            HttpDataSource$HttpDataSourceException, RawResourceDataSource.RawResourceDataSourceException,
            UdpDataSource.UdpDataSourceException, EOFException, InterruptedIOException {
        // Only parse failures become false; I/O exceptions still propagate to the caller.
        try {
            return sniffInternal(input);
        } catch (ParserException e) {
            // Failed parsing
            return false;
        }
    }

    @EnsuresNonNullIf(result = true, expression = "streamReader")
    public final boolean sniffInternal(ExtractorInput input)
            throws ParserException, AssetDataSource.AssetDataSourceException, ContentDataSource.ContentDataSourceException, FileDataSource.FileDataSourceException, HttpDataSource$HttpDataSourceException, RawResourceDataSource.RawResourceDataSourceException, UdpDataSource.UdpDataSourceException, EOFException, InterruptedIOException {
        OggPageHeader pageHeader = new OggPageHeader();
        // The first page must carry the 0x02 header flag, the Ogg beginning-of-stream bit, or no
        // format is tried.
        if (!pageHeader.populate(input, true)
                || (pageHeader.type & 0x02) != 0x02) {
            return false;
        }

        // At most 8 bytes are peeked, fewer when the page body is shorter, so each check below
        // must fit in that length.
        int length = Math.min(pageHeader.bodySize, 8);
        ParsableByteArray buffer = new ParsableByteArray(length);
        input.peekFully(buffer.data, /* offset= */ 0, length);
        buffer.setPosition(0);
        // Needs 5 bytes: a one-byte marker, then a four-byte word read little-endian; both reads
        // advance the buffer position.
        if (buffer.bytesLeft() >= 5
                && buffer.readUnsignedByte() == 0x7F
                && buffer.readLittleEndianUnsignedInt() == 0x43414C46) {
            bitstreamReader = new FlacBitstreamReader();
            return true;
        }

        // Each check consumes bytes, so the buffer is rewound before the next one.
        buffer.setPosition(0);
        try {
            // A ParserException from the Vorbis check is swallowed so that Opus is still tried.
            if (VorbisHeaderUtil.verifyHeaderCapturePattern(1, buffer, true)) {
                bitstreamReader = new VorbisBitstreamReader();
                return true;
            }
        } catch (ParserException e) {
            /* do nothing */
        }

        buffer.setPosition(0);
        byte[] signature = OpusBitstreamReader.OPUS_SIGNATURE;
        boolean isOpus;
        // A body shorter than the signature cannot be Opus; otherwise the leading bytes are copied
        // and compared with Arrays.equals.
        if (buffer.bytesLeft() < signature.length) {
            isOpus = false;
        } else {
            byte[] header = new byte[signature.length];
            int signatureLength = signature.length;
            System.arraycopy(buffer.data, buffer.position, header, 0, signatureLength);
            buffer.position += signatureLength;
            isOpus = Arrays.equals(header, signature);
        }
        if (isOpus) {
            bitstreamReader = new OpusBitstreamReader();
            return true;
        }
        return false;
    }

    @Override
    public void init(ExtractorOutput output) {
        // read asserts this output is set, so init has to come first.
        this.extractorOutput = output;
    }

    @Override
    public void seek(long position, long timeUs) {
        // Before a reader exists there is nothing to reposition.
        BitstreamReader reader = bitstreamReader;
        if (reader != null) {
            OggPacket packet = reader.oggPacket;
            // The partly assembled packet is discarded so the next populate starts from a fresh
            // page at the new position.
            packet.pageHeader.reset();
            packet.packetArray.reset(0);
            packet.currentSegmentIndex = -1;
            packet.populated = false;
            // A seek to the start resets the reader, passing true only while no seek map has been
            // sent yet.
            if (position == 0L) {
                reader.reset(!reader.seekMapSet);
            } else if (reader.state != 0) {
                // The time is turned into a granule target, e.g. 48000 Hz and 2,000,000 µs give
                // 96000; state 2 then lets the seeker work in read.
                long targetGranule = reader.targetGranule = reader.sampleRate * timeUs / 1000000L;
                OggSeeker seeker = reader.oggSeeker;
                int sdkInt = Util.SDK_INT;
                seeker.startSeek(targetGranule);
                reader.state = 2;
            }
        }
    }

    @Override
    public void release() {
        // Do nothing.
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        // Throws if init was never called.
        Assertions.checkStateNotNull(extractorOutput);
        if (bitstreamReader == null) {
            // When sniff was not called first, the stream is sniffed here and the peek position
            // reset so the peeked bytes are read again.
            if (!sniffInternal(input)) {
                throw new ParserException("Failed to determine bitstream type");
            }
            input.resetPeekPosition();
        }

        if (!readerInitialized) {
            // A single track with id 0 and type 1, the library's audio type, is declared, and
            // endTracks signals that no more follow.
            TrackOutput output = extractorOutput.track(/* id= */ 0, /* type= */ 1);
            extractorOutput.endTracks();
            BitstreamReader reader = bitstreamReader;
            reader.extractorOutput = extractorOutput;
            reader.trackOutput = output;
            reader.reset(true);
            readerInitialized = true;
        }

        BitstreamReader reader = bitstreamReader;
        Assertions.checkStateNotNull(reader.trackOutput);
        int sdkInt = Util.SDK_INT;
        // States: 0 reads headers, 1 skips to the payload start, 2 runs the seeker and emits
        // packets, 3 is end of input; any other value throws.
        int state = reader.state;
        if (state == 0) {
            boolean headersComplete;
            while (true) {
                // Each packet goes to readHeaders until it returns false; that last packet is the
                // first data packet, and its length stays in lengthOfReadPacket so state 2 emits
                // it without reading again.
                if (!reader.oggPacket.populate(input)) {
                    // Input ending inside the headers moves to state 3 and this call returns -1.
                    reader.state = 3;
                    headersComplete = false;
                    break;
                }
                long position = input.getPosition();
                long payloadStart = reader.payloadStartPosition;
                reader.lengthOfReadPacket = position - payloadStart;
                if (!reader.readHeaders(reader.oggPacket.packetArray, payloadStart, reader.setupData)) {
                    headersComplete = true;
                    break;
                }
                reader.payloadStartPosition = input.getPosition();
            }
            if (headersComplete) {
                Format format = reader.setupData.format;
                reader.sampleRate = format.sampleRate;
                // The format is sent to the track once, even if the reader is reset and headers
                // are parsed again.
                if (!reader.formatSet) {
                    reader.trackOutput.format(format);
                    reader.formatSet = true;
                }
                // A seeker from the setup data wins; an unknown length (-1) gives an unseekable
                // seeker; otherwise a DefaultOggSeeker spans from the payload start to the end,
                // using the current page's size, granule and its 0x04 flag.
                OggSeeker setupSeeker = reader.setupData.oggSeeker;
                if (setupSeeker != null) {
                    reader.oggSeeker = setupSeeker;
                } else if (input.getLength() == -1L) {
                    reader.oggSeeker = new BitstreamReader.UnseekableSeeker(null);
                } else {
                    OggPageHeader pageHeader = reader.oggPacket.pageHeader;
                    boolean lastPage = (pageHeader.type & 4) != 0;
                    reader.oggSeeker = new DefaultOggSeeker(reader, reader.payloadStartPosition, input.getLength(),
                            pageHeader.headerSize + pageHeader.bodySize, pageHeader.granulePosition, lastPage);
                }
                reader.state = 2;
                // Grow the packet buffer to the maximum Ogg page payload size.
                OggPacket packet = reader.oggPacket;
                ParsableByteArray packetArray = packet.packetArray;
                byte[] data = packetArray.data;
                // 65025 is 255 segments of 255 bytes; a buffer already that size is kept,
                // otherwise it is copied to at least that size with its limit preserved.
                if (data.length == 65025) {
                    return 0;
                }
                packetArray.reset(Arrays.copyOf(data, Math.max(65025, packetArray.limit)), packet.packetArray.limit);
                return 0;
            }
        } else {
            if (state == 1) {
                // Skips payloadStartPosition bytes, cast to int, so the header bytes are not read
                // as payload.
                input.skipFully((int) reader.payloadStartPosition);
                reader.state = 2;
                return 0;
            }
            // State 3 falls through to return -1; unknown states throw.
            if (state != 2) {
                if (state != 3) {
                    throw new IllegalStateException();
                }
            } else {
                // A result of 0 or more is a position the caller must seek to, reported with
                // return value 1; a result below -1 encodes a granule as -(result + 2), so -12
                // means granule 10; -1 means no action.
                long seekResult = reader.oggSeeker.read(input);
                if (seekResult >= 0L) {
                    seekPosition.position = seekResult;
                    return 1;
                }
                if (seekResult < -1L) {
                    reader.onSeekProcessed(-(seekResult + 2L));
                }
                // The seek map is sent once, after the seeker's first read in state 2.
                if (!reader.seekMapSet) {
                    SeekMap seekMap = reader.oggSeeker.createSeekMap();
                    Assertions.checkStateNotNull(seekMap);
                    reader.extractorOutput.seekMap(seekMap);
                    reader.seekMapSet = true;
                }
                // A pending packet from header parsing is used first; otherwise a new one is read,
                // and when none remains the state becomes 3.
                if (reader.lengthOfReadPacket > 0L || reader.oggPacket.populate(input)) {
                    reader.lengthOfReadPacket = 0L;
                    ParsableByteArray payload = reader.oggPacket.packetArray;
                    long granules = reader.preparePayload(payload);
                    if (granules >= 0L) {
                        long currentGranule = reader.currentGranule;
                        // Packets before the seek target are dropped; the timestamp comes from the
                        // granule before this packet, e.g. 96000 at 48000 Hz gives 2,000,000 µs.
                        if (currentGranule + granules >= reader.targetGranule) {
                            long timeUs = currentGranule * 1000000L / reader.sampleRate;
                            reader.trackOutput.sampleData(payload, payload.limit);
                            reader.trackOutput.sampleMetadata(timeUs, 1, payload.limit, 0, null);
                            // Clearing the target to -1 lets every later packet through, since
                            // currentGranule plus a non-negative count is at least 0.
                            reader.targetGranule = -1L;
                        }
                    }
                    reader.currentGranule += granules;
                    return 0;
                }
                reader.state = 3;
            }
        }
        return -1;
    }
}
