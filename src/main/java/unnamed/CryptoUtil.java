/*
 * Static byte and crypto helpers with no shared state: mapping API errors to Source failure
 * results, a Poly1305 one-time MAC, array concatenation, hex conversion, constant-time comparison,
 * little-endian 32-bit reads and writes, and xor over arrays and buffers. The MAC reads its key
 * and message blocks through readLe32 and emits its tag through writeLe32. The MAC and xor methods
 * reject bad lengths with IllegalArgumentException before touching data, while concat reports size
 * overflow as GeneralSecurityException.
 */
package unnamed;

import timber.log.Timber;

import android.app.Activity;
import android.content.Intent;

import io.healthy.urine.core.NetworkService;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public class CryptoUtil {

    /**
     * Converts api result error into a source result error.
     */
    public static final Source.Result toFailureResult(NetworkService.ApiResult error, String stackTrace) {
        // A null error throws, with stackTrace as the message text.
        Intrinsics.checkNotNull(error, stackTrace);
        boolean recoverable = true;
        // Only Empty and NetworkError count as recoverable; every other ApiResult becomes
        // Failure(false).
        if (!(error instanceof NetworkService.ApiResult.Empty) && !(error instanceof NetworkService.ApiResult.NetworkError)) {
            recoverable = false;
        }
        return new Source.Result.Failure(recoverable);
    }

    /**
     * Computes the Poly1305 MAC of {@code data} with a 32-byte key, using 26-bit limbs.
     */
    public static byte[] poly1305Mac(byte[] key, byte[] data) {
        if (key.length != 32) {
            throw new IllegalArgumentException("The key length in bytes must be 32.");
        }
        // Clamped r split into limbs
        long r0 = readLe32(key, 0) >> 0 & 0x3ffffffL & 0x3ffffffL;
        long r1 = readLe32(key, 3) >> 2 & 0x3ffffffL & 0x3ffff03L;
        long r2 = readLe32(key, 6) >> 4 & 0x3ffffffL & 0x3ffc0ffL;
        long r3 = readLe32(key, 9) >> 6 & 0x3ffffffL & 0x3f03fffL;
        long r4 = readLe32(key, 12) >> 8 & 0x3ffffffL & 0xfffffL;
        // Because 2^130 is congruent to 5 modulo the prime 2^130-5, product terms landing above
        // bit 130 are folded back by multiplying with 5, precomputed here.
        long s1 = r1 * 5L;
        long s2 = r2 * 5L;
        long s3 = r3 * 5L;
        long s4 = r4 * 5L;
        byte[] buffer = new byte[17];
        long h1 = 0L;
        int i = 0;
        long h2 = 0L;
        long h3 = 0L;
        long h4 = 0L;
        long h0 = 0L;
        // An empty message skips the loop, so h stays 0 and the tag is just key bytes 16-31.
        while (i < data.length) {
            int min = Math.min(16, data.length - i);
            System.arraycopy(data, i, buffer, 0, min);
            // Appends the 0x01 marker after the block. For a full block it lands in buffer[16] and
            // becomes bit 128.
            buffer[min] = 1;
            // For a short last block the marker sits right after the data and every later byte,
            // buffer[16] included, is zeroed, so a 5-byte block becomes its value plus 2^40.
            if (min != 16) {
                min++;
                Arrays.fill(buffer, min, 17, (byte) 0);
            }
            long m0 = h0 + (readLe32(buffer, 0) >> 0 & 0x3ffffffL);
            long m1 = h1 + (readLe32(buffer, 3) >> 2 & 0x3ffffffL);
            long m2 = h2 + (readLe32(buffer, 6) >> 4 & 0x3ffffffL);
            long m3 = h3 + (readLe32(buffer, 9) >> 6 & 0x3ffffffL);
            // Bit 128 lies 24 bits into limb 4, which covers bits 104 to 129.
            long m4 = h4 + (readLe32(buffer, 12) >> 8 & 0x3ffffffL | buffer[16] << 24);
            // Computes h*r mod 2^130-5 limb by limb: terms whose limb indices sum past 4 use s
            // instead of r, and each sum carries its bits above 26 into the next.
            long d0 = m4 * s1 + (m3 * s2 + (m2 * s3 + (m1 * s4 + m0 * r0)));
            long d1 = m4 * s2 + (m3 * s3 + (m2 * s4 + (m1 * r0 + m0 * r1))) + (d0 >> 26);
            long d2 = m4 * s3 + (m3 * s4 + (m2 * r0 + (m1 * r1 + m0 * r2))) + (d1 >> 26);
            long d3 = m4 * s4 + (m3 * r0 + (m2 * r1 + (m1 * r2 + m0 * r3))) + (d2 >> 26);
            long d4 = m4 * r0 + (m3 * r1 + (m2 * r2 + (m1 * r3 + m0 * r4))) + (d3 >> 26);
            h4 = d4 & 0x3ffffffL;
            // The carry out of limb 4 wraps into limb 0 times 5 and its overflow goes to limb 1,
            // leaving h only partly reduced between blocks.
            long carry = (d4 >> 26) * 5L + (d0 & 0x3ffffffL);
            i += 16;
            h2 = d2 & 0x3ffffffL;
            h3 = d3 & 0x3ffffffL;
            h0 = carry & 0x3ffffffL;
            h1 = (d1 & 0x3ffffffL) + (carry >> 26);
        }
        // Full carry pass so every limb is below 2^26 before the final comparison.
        long t2 = h2 + (h1 >> 26);
        long f2 = t2 & 0x3ffffffL;
        long t3 = h3 + (t2 >> 26);
        long f3 = t3 & 0x3ffffffL;
        long t4 = h4 + (t3 >> 26);
        long f4 = t4 & 0x3ffffffL;
        long t0 = (t4 >> 26) * 5L + h0;
        long f0 = t0 & 0x3ffffffL;
        long f1 = (h1 & 0x3ffffffL) + (t0 >> 26);
        // h - p; selected instead of h when it does not underflow
        long g0 = f0 + 5L;
        long g1 = f1 + (g0 >> 26);
        long g2 = f2 + (g1 >> 26);
        long g3 = f3 + (g2 >> 26);
        // Adding 5 with carries and taking 2^26 from the top limb computes h + 5 - 2^130; g4 is
        // negative exactly when h is below p.
        long g4 = f4 + (g3 >> 26) - 67108864L;
        // The arithmetic shift gives all ones when g4 is negative (keep h) and zero otherwise
        // (take g), choosing without a branch.
        long mask = g4 >> 63;
        long notMask = ~mask;
        long out1 = f1 & mask | g1 & 0x3ffffffL & notMask;
        long out2 = f2 & mask | g2 & 0x3ffffffL & notMask;
        long out3 = g3 & 0x3ffffffL & notMask | f3 & mask;
        // Repacks the 26-bit limbs into 32-bit words (limb 1 starts at bit 26 of word 0) and adds
        // key bytes 16-31 as s, passing each carry up through >> 32.
        long word0 = readLe32(key, 16) + ((f0 & mask | g0 & 0x3ffffffL & notMask | out1 << 26) & 0xffffffffL);
        long word1 = readLe32(key, 20) + ((out1 >> 6 | out2 << 20) & 0xffffffffL) + (word0 >> 32);
        long word2 = readLe32(key, 24) + ((out2 >> 12 | out3 << 14) & 0xffffffffL) + (word1 >> 32);
        // The final mask drops the carry out of bit 128, so the tag is (h + s) mod 2^128.
        long word3 = readLe32(key, 28) + ((out3 >> 18 | (g4 & notMask | f4 & mask) << 8) & 0xffffffffL) + (word2 >> 32) & 0xffffffffL;
        byte[] mac = new byte[16];
        writeLe32(mac, word0 & 0xffffffffL, 0);
        writeLe32(mac, word1 & 0xffffffffL, 4);
        writeLe32(mac, word2 & 0xffffffffL, 8);
        writeLe32(mac, word3, 12);
        return mac;
    }

    /**
     * Append input byte arrays into a single byte array.
     */
    public static byte[] concat(byte[]... arrays) throws GeneralSecurityException {
        int i = 0;
        for (byte[] array : arrays) {
            // Written as a subtraction so the check cannot overflow itself; with i at
            // Integer.MAX_VALUE - 1 and a 2-byte array it throws.
            if (i > Integer.MAX_VALUE - array.length) {
                throw new GeneralSecurityException("exceeded size limit");
            }
            i += array.length;
        }
        // No arguments give an empty array; arrays are copied in argument order.
        byte[] result = new byte[i];
        i = 0;
        for (byte[] array : arrays) {
            System.arraycopy(array, 0, result, i, array.length);
            i += array.length;
        }
        return result;
    }

    /**
     * Converts a hexadecimal string to a byte array.
     */
    public static byte[] hexToBytes(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("Expected a string of even length");
        }
        byte[] bytes = new byte[(hex.length() / 2)];
        for (int i = 0; i < bytes.length; i++) {
            // Character.digit accepts both letter cases and gives -1 for non-hex characters, so
            // "0aFF" becomes {0x0a, (byte) 0xff}.
            int digit = Character.digit(hex.charAt(i * 2), 16);
            int digit2 = Character.digit(hex.charAt((i * 2) + 1), 16);
            if (digit == -1 || digit2 == -1) {
                throw new IllegalArgumentException("input is not hexadecimal");
            }
            bytes[i] = (byte) ((digit * 16) + digit2);
        }
        return bytes;
    }

    /**
     * Converts a byte array to hexadecimal.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking makes the byte unsigned, so -1 becomes 255 and prints as "ff"; output is
            // lower case.
            int i = b & 0xff;
            builder.append("0123456789abcdef".charAt(i / 16));
            builder.append("0123456789abcdef".charAt(i % 16));
        }
        return builder.toString();
    }

    /**
     * Compares two byte arrays.
     *
     */
    public static final boolean constantTimeEquals(byte[] aByteArray, byte[] bByteArray) {
        // Null or unequal lengths return at once, so two nulls compare unequal while two empty
        // arrays compare equal.
        boolean comparable = (aByteArray == null || bByteArray == null || aByteArray.length != bByteArray.length) ? false : true;
        if (!comparable) {
            return false;
        }
        int diff = 0;
        for (int i2 = 0; i2 < aByteArray.length; i2++) {
            // Every byte is visited with no early exit, so timing depends on length, not on where
            // the arrays differ.
            diff |= aByteArray[i2] ^ bByteArray[i2];
        }
        return diff == 0;
    }

    /**
     * Reads a little endian 32-bit integer from an array at the given offset.
     */
    public static long readLe32(byte[] input, int offset) {
        // The outer mask removes sign extension from the int shift, so bytes {0, 0, 0, 0x80} give
        // 2147483648, not a negative value.
        return ((((long) ((input[offset + 3] & 255) << 24)) | ((long) ((input[offset + 2] & 255) << 16)) | ((long) ((input[offset + 1] & 255) << 8)) | ((long) (input[offset] & 0xff))) & 4294967295L);
    }

    /**
     * Writes a little endian 32-bit integer to an array at the given offset.
     */
    public static void writeLe32(byte[] output, long value, int offset) {
        for (int i = 0; i < 4; i++) {
            // Low byte first; bits above 32 are dropped after four bytes.
            output[offset + i] = (byte) ((int) (0xffL & value));
            value >>= 8;
        }
    }

    /**
     * Computes the xor of two {@code ByteBuffer}s.
     * The methods fills {@code output} with {@code first xor second}.
     */
    public static final void xorBuffers(ByteBuffer output, ByteBuffer first, ByteBuffer second, int len) {
        // Each buffer needs len bytes remaining; the loop then advances all three positions by
        // len.
        if (len < 0 || first.remaining() < len || second.remaining() < len || output.remaining() < len) {
            throw new IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
        }
        for (int i = 0; i < len; i++) {
            output.put((byte) (first.get() ^ second.get()));
        }
    }

    /**
     * Computes the xor of two byte arrays.
     * The methods returns the byte wise xor of {@code len} bytes of both arrays.
     */
    public static final byte[] xorBytes(byte[] byte1, int aOffset, byte[] byte2, int yOffset, int len) {
        // Requires aOffset + len within byte1 and yOffset + len within byte2, written as
        // subtractions so the sums cannot overflow.
        if (len < 0 || byte1.length - len < aOffset || byte2.length - len < yOffset) {
            throw new IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
        }
        byte[] output = new byte[len];
        for (int i = 0; i < len; i++) {
            output[i] = (byte) (byte1[i + aOffset] ^ byte2[i + yOffset]);
        }
        return output;
    }

    /**
     * Computes the xor of two byte arrays that are of the same length.
     * The methods returns the byte wise xor of both arrays.
     */
    public static final byte[] xorBytes(byte[] byte1, byte[] byte2) {
        if (byte1.length == byte2.length) {
            return xorBytes(byte1, 0, byte2, 0, byte1.length);
        }
        throw new IllegalArgumentException("The lengths of x and y should match.");
    }
}
