/*
 * Builds the standard Base64 alphabet and its reverse lookup once, in the static initializer, when
 * the class is first loaded. The alphabet runs A–Z, a–z, 0–9, then '+' and '/'. A 128-entry table
 * maps each ASCII code back to its six-bit value.
 */
package unnamed;

public class Base64 {
    public static char[] ALPHABET = new char[64];
    public static byte[] DECODE_TABLE = new byte[128];

    static {
        int c = 65;
        int pos = 0;
        while (c <= 90) {
            int next = pos + 1;
            ALPHABET[pos] = (char) c;
            c = (char) (c + 1);
            pos = next;
        }
        int lower = 97;
        while (lower <= 122) {
            int next = pos + 1;
            ALPHABET[pos] = (char) lower;
            lower = (char) (lower + 1);
            pos = next;
        }
        int digit = 48;
        while (digit <= 57) {
            int next = pos + 1;
            ALPHABET[pos] = (char) digit;
            digit = (char) (digit + 1);
            pos = next;
        }
        int slashPos = pos + 1;
        char[] alphabet = ALPHABET;
        alphabet[pos] = '+';
        alphabet[slashPos] = '/';
        // Every ASCII code starts as -1 so characters outside the alphabet read as invalid. The
        // loop after this one overwrites the 64 valid entries: for example, 'a' (97) becomes 26
        // and '/' becomes 63.
        int index = 0;
        while (true) {
            byte[] table = DECODE_TABLE;
            if (index >= table.length) {
                break;
            }
            table[index] = -1;
            index++;
        }
        for (int value = 0; value < 64; value++) {
            DECODE_TABLE[ALPHABET[value]] = (byte) value;
        }
    }
}
