/*
 * Builds a fixed seven-byte header around a frame length, and parses a bit-packed stream header
 * into an AacConfig. parseConfig reads the BitReader strictly in order, so each read depends on
 * the flags read before it. It works out a size from the first fields, an extended 2-bit value, a
 * rate chosen by one bit, and a per-frame count looked up in SAMPLE_RATES and adjusted by a
 * counter.
 */
package unnamed;

public final class AacHeaderUtil {
    /**
     * Fourteen counts indexed by a 4-bit value, so indices 14 and 15 fall outside the table and
     * give a count of zero.
     */
    public static final int[] SAMPLE_RATES = {2002, 2000, 1920, 1601, 1600, 1001, 1000, 960, 800, 800, 480, 400, 400, 2048};

    public static void writeAdtsHeader(int frameLength, ParsableBytes packetBuffer) {
        // The buffer is reset to exactly seven bytes; the first four are constant and the last
        // three carry frameLength.
        packetBuffer.reset(7);
        byte[] data = packetBuffer.data;
        data[0] = -84;
        data[1] = 64;
        data[2] = -1;
        data[3] = -1;
        // Big-endian low 24 bits: a frameLength of 70000 gives bytes 1, 17, 112, and any bits
        // above 24 are dropped.
        data[4] = ((byte)(frameLength >> 16 & 255));
        data[5] = ((byte)(frameLength >> 8 & 255));
        data[6] = ((byte)(frameLength & 255));
    }

    public static AacConfig parseConfig(BitReader frame) {
        int sampleRate;
        int frameCount;
        int frameSize;
        int streamSize;
        int frameLength = frame.readBits(16);
        int syncWord = frame.readBits(16);
        // An all-ones 16-bit value means the real size follows in 24 bits, and the header then
        // counts as seven bytes instead of four.
        if (syncWord == 65535) {
            syncWord = frame.readBits(24);
            frameSize = 7;
        } else {
            frameSize = 4;
        }
        streamSize = syncWord + frameSize;
        if (frameLength == 44097) {
            streamSize += 2;
        }

        int clearness = frame.readBits(2);
        if (clearness == 3) {
            // Variable-length value: 2-bit groups, each followed by a continuation bit.
            int value = 0;
            while (true) {
                // Trace: groups 2 then 1, with continuation bits 1 then 0, give value (2+1)<<2 =
                // 12, then bits = 1 + 12 = 13, so clearness becomes 3 + 13 = 16.
                int bits = frame.readBits(2) + value;
                if (!frame.readBit()) {
                    clearness += bits;
                    break;
                }
                value = (bits + 1) << 2;
            }
        }
        int sequenceCounter = frame.readBits(10);

        // Because of short-circuit evaluation, the 3-bit field is read only when the flag bit is
        // set.
        if (frame.readBit() && frame.readBits(3) > 0) {
            frame.skipBits(2);
        }

        if (frame.readBit()) {
            sampleRate = 48000;
        } else {
            sampleRate = 44100;
        }

        int frameRateIndex = frame.readBits(4);
        // At 44100 only index 13 yields a count; every other index at that rate falls through to
        // zero below.
        if (sampleRate == 44100 && frameRateIndex == 13) {
            frameCount = SAMPLE_RATES[frameRateIndex];
        } else {
            if (sampleRate != 48000 || frameRateIndex >= SAMPLE_RATES.length) {
                frameCount = 0;
            } else {
                frameCount = SAMPLE_RATES[frameRateIndex];
                // The counter's remainder mod 5 adds one for certain indices; e.g. counter 7 gives
                // remainder 2, so index 8 yields 800 + 1 = 801, while remainder 0 never adjusts.
                int remainder = sequenceCounter % 5;
                if (remainder == 1 || remainder == 3) {
                    if (frameRateIndex == 3 || frameRateIndex == 8) {
                        frameCount += 1;
                    }
                } else if (remainder == 2) {
                    if (frameRateIndex == 8 || frameRateIndex == 11) {
                        frameCount += 1;
                    }
                } else if (remainder == 4) {
                    if (frameRateIndex == 3
                            || frameRateIndex == 8
                            || frameRateIndex == 11) {
                        frameCount += 1;
                    }
                }
            }
        }
        // With the constructor's positional mapping, the result holds sampleRate, a channelCount
        // of 2, and frameCount as sampleCount.
        return new AacConfig(clearness, 2, sampleRate, streamSize, frameCount);
    }

    public static final class AacConfig {
        public final int sampleRate;
        public final int channelCount;
        public final int sampleCount;

        /**
         * Fields are taken by position: the second argument goes to channelCount and the fifth to
         * sampleCount. The first and fourth are not stored.
         */
        AacConfig(int channelCount, int sampleSize, int sampleRate, int frameCount, int streamSize) {
            this.sampleRate = sampleRate;
            this.channelCount = sampleSize;
            this.sampleCount = streamSize;
        }
    }
}
