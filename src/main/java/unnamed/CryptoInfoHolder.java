/*
 * Holds a MediaCodec.CryptoInfo together with the per-sample encryption fields that describe it.
 * On API 24 and later it also holds a pattern holder that shares the same CryptoInfo instance.
 */
package unnamed;

import android.media.MediaCodec;

public final class CryptoInfoHolder {
    public final MediaCodec.CryptoInfo cryptoInfo;
    public final PatternHolder patternHolder;
    public int encryptedBlocks;
    public int numSubSamples;
    public int[] numBytesOfClearData;
    public int[] numBytesOfEncryptedData;
    public byte[] key;
    public byte[] iv;
    public int mode;
    public int clearBlocks;

    public CryptoInfoHolder() {
        MediaCodec.CryptoInfo info = new MediaCodec.CryptoInfo();
        cryptoInfo = info;
        CryptoInfoHolder.PatternHolder holder;
        // MediaCodec.CryptoInfo.Pattern exists only from API 24, so below that level patternHolder
        // stays null and users must check it.
        if (DeviceUtil.SDK_INT >= 24) {
            holder = new CryptoInfoHolder.PatternHolder(info);
        } else {
            holder = null;
        }
        patternHolder = holder;
    }

    public static final class PatternHolder {
        public final MediaCodec.CryptoInfo cryptoInfo;
        public final MediaCodec.CryptoInfo.Pattern pattern;

        private PatternHolder(MediaCodec.CryptoInfo cryptoInfo) {
            this.cryptoInfo = cryptoInfo;
            pattern = new MediaCodec.CryptoInfo.Pattern(0, 0);
        }

    }
}
