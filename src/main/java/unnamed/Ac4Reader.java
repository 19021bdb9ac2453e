/*
 * Splits an incoming byte stream into AC-4 sync frames and hands each frame to a TrackOutput as
 * one sample. consume runs a three-state machine. It scans for the two-byte sync word 0xAC
 * followed by 0x40 or 0x41, then gathers a 16-byte header that is parsed for frame size and sample
 * count. It then streams the rest of the frame and writes sample metadata with a running
 * timestamp. createTracks must run before consume, because consume requires trackOutput and uses
 * trackId. seek sets the time of the next sample, and reset returns the reader to sync search.
 */
package unnamed;

import com.google.android.exoplayer2.Format;

/**
 * Consumes AC-4 frames.
 */
public final class Ac4Reader implements TrackReader {

  /**
   * Bytes buffered before the header is parsed, counting the two sync bytes; these same bytes are
   * emitted as the start of each sample.
   */
  private static final int HEADER_SIZE = 16;

  /**
   * consume moves through these states in order and returns to STATE_FINDING_SYNC after each
   * complete frame.
   */
  private static final int STATE_FINDING_SYNC = 0;
  private static final int STATE_READING_HEADER = 1;
  private static final int STATE_READING_SAMPLE = 2;

  public final ParsableBitArray headerBits;
  /**
   * Shares headerBits' backing array, so bytes copied into headerData are exactly what the header
   * parser reads through headerBits.
   */
  public final ParsableByteArray headerData;
  public final String language;

  public String trackId;
  public TrackOutput trackOutput;

  public int state;
  public int bytesRead;

  /**
   * True when the last scanned byte was 0xAC, so a sync word split across two consume calls is
   * still recognised.
   */
  public boolean headerSeen;
  public boolean isSecondSync;

  public Format format;
  /**
   * Total sample length, including the 16 header bytes already counted in bytesRead.
   */
  public int frameSize;

  public long sampleDurationUs;
  /**
   * Presentation time of the next sample: set by seek and advanced by sampleDurationUs after each
   * complete frame.
   */
  public long timeUs;

  public Ac4Reader(String language) {
    headerBits = new ParsableBitArray(new byte[HEADER_SIZE], 1, null);
    headerData = new ParsableByteArray(headerBits.data);
    state = STATE_FINDING_SYNC;
    bytesRead = 0;
    headerSeen = false;
    isSecondSync = false;
    this.language = language;
  }

  @Override
  public void reset() {
    state = STATE_FINDING_SYNC;
    bytesRead = 0;
    headerSeen = false;
    isSecondSync = false;
  }

  @Override
  public void consume(ParsableByteArray data) {
    com.google.android.exoplayer2.util.a.f(trackOutput);
    // Each state returns here when it runs out of input or changes state, so one call can cover
    // several frames or only part of one.
    while (data.bytesLeft() > 0) {
      switch (state) {
        case STATE_FINDING_SYNC:
          while (data.bytesLeft() > 0) {
            if (!headerSeen) {
              // Bytes are read one at a time; for input AC AC 40, the second AC keeps headerSeen
              // true, so the 40 still completes the sync word.
              headerSeen = data.readUnsignedByte() == 0xAC;
            } else {
              int secondByte = data.readUnsignedByte();
              headerSeen = secondByte == 0xAC;
              if (secondByte == 0x40 || secondByte == 0x41) {
                isSecondSync = secondByte == 0x41;
                state = STATE_READING_HEADER;
                // The sync word has been consumed, so write it back to the start of the header.
                headerData.data[0] = (byte) 0xAC;
                headerData.data[1] = (byte) secondByte;
                bytesRead = 2;
                // This break leaves only the inner loop; the switch break below then lets the
                // outer loop continue in STATE_READING_HEADER.
                break;
              }
            }
          }
          break;
        case STATE_READING_HEADER:
          // Copies only the bytes still missing from the header; with bytesRead 2 and 5 bytes
          // left, 5 are copied and bytesRead becomes 7.
          int bytesToRead = Math.min(data.bytesLeft(), HEADER_SIZE - bytesRead);
          System.arraycopy(data.data, data.position, headerData.data, bytesRead, bytesToRead);
          data.position += bytesToRead;
          bytesRead += bytesToRead;
          if (bytesRead == HEADER_SIZE) {
            // The parser must start at bit 0, because headerBits may have been advanced by the
            // previous frame.
            headerBits.setPosition(0);
            Ac4HeaderParser.SyncFrameInfo frame = Ac4HeaderParser.parseSyncFrameInfo(headerBits);
            // A Format is built and sent only when none exists yet or the current one differs from
            // the values set below, so repeated identical headers do not resend it.
            if (format == null || 2 != format.E
                || frame.sampleRate != format.H
                || !"audio/ac4".equals(format.r)) {
              Format.b builder = new Format.b();
              builder.a = trackId;
              builder.k = "audio/ac4";
              builder.x = 2;
              builder.y = frame.sampleRate;
              builder.c = language;
              format = builder.a();
              trackOutput.format(format);
            }
            frameSize = frame.frameSize;
            // Multiplying by 1000000L in long arithmetic before dividing keeps precision;
            // frameCount 2048 and a divisor of 48000 give 42666 µs after truncation.
            sampleDurationUs = (frame.frameCount * 1000000L) / format.H;
            headerData.setPosition(0);
            // The header bytes were taken out of the input, so they are written first to begin the
            // sample.
            trackOutput.sampleData(headerData, HEADER_SIZE);
            state = STATE_READING_SAMPLE;
          }
          break;
        case STATE_READING_SAMPLE:
          // For frameSize 100, bytesRead starts at 16, so at most 84 more bytes are written,
          // possibly across several calls.
          int bytesToWrite = Math.min(data.bytesLeft(), frameSize - bytesRead);
          trackOutput.sampleData(data, bytesToWrite);
          bytesRead += bytesToWrite;
          if (bytesRead == frameSize) {
            trackOutput.sampleMetadata(timeUs, 1, frameSize, 0, null);
            timeUs += sampleDurationUs;
            // bytesRead is left as is here; it is set to 2 when the next sync word is found.
            state = STATE_FINDING_SYNC;
          }
          break;
      }
    }
  }

  @Override
  public void seek(long timeUs, int flags) {
    // Only the timestamp changes; the state machine and the flags are left untouched.
    this.timeUs = timeUs;
  }

  @Override
  public void createTracks(
          ExtractorOutput extractorOutput, TsPayloadReader.TrackIdGenerator idGenerator) {
    // A new ID must be generated before getFormatId and getTrackId are read.
    idGenerator.generateNewId();
    trackId = idGenerator.getFormatId();
    trackOutput = extractorOutput.track(idGenerator.getTrackId(), 1);
  }

  @Override
  public void release() {}
}
