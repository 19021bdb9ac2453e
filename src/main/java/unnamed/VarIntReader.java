/*
 * Reads integers packed into the chars of a string, advancing position past every char consumed.
 */
package unnamed;

public class VarIntReader {
    public int position;
    public String text;

    public VarIntReader(int position, String text, int mode) {
        if (mode != 2) {
            this.position = position;
            this.text = text;
            return;
        }
        this.position = position;
        this.text = text;
    }

    public VarIntReader(String s) {
        this.text = s;
    }

    public int readVarInt() {
        char ch = text.charAt(position++);
        // A char below 0xD800 ends the value; any other char adds its low 13 bits and continues,
        // with each next group shifted 13 bits further: 0xD805 then 0x0002 gives 6149 | 16384 =
        // 22533.
        if (ch < 0xD800) {
            return ch;
        }
        int res = ch & 0x1fff;
        int shift = 13;
        while (true) {
            ch = text.charAt(position++);
            if (ch < 0xD800) {
                return res | (ch << shift);
            }
            res |= (ch & 0x1fff) << shift;
            shift += 13;
        }
    }
}
