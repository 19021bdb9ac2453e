/*
 * Turns a ByteString into a printable string, using C-style backslash escapes for control
 * characters, quotes and backslash, and octal escapes for other non-printable bytes.
 */
package unnamed;

public final class BytesEscaper {

	public static String escape(ByteString byteString) {
		StringBuilder output = new StringBuilder(byteString.size());
		for (int i = 0; i < byteString.size(); i++) {
			byte b = byteString.byteAt(i);
			switch (b) {
				// Java does not recognize \a or \v, apparently.
				case '\007':
					output.append("\\a");
					break;
				case '\b':
					output.append("\\b");
					break;
				case '\f':
					output.append("\\f");
					break;
				case '\n':
					output.append("\\n");
					break;
				case '\r':
					output.append("\\r");
					break;
				case '\t':
					output.append("\\t");
					break;
				case '\013':
					output.append("\\v");
					break;

				case '\\':
					output.append("\\\\");
					break;

				case '\'':
					output.append("\\\'");
					break;

				case '"':
					output.append("\\\"");
					break;

				default:
					// Only printable ASCII passes through unchanged; bytes above 0x7e are negative
					// as Java bytes, so they fail the lower bound.
					if (b >= 0x20 && b <= 0x7e) {
						output.append((char) b);
					} else {
						// Non-printable bytes are written as three-digit octal escapes
						output.append('\\');
						// The byte is widened to int before shifting, so -1 (0xFF) gives the
						// digits 3, 7 and 7 and is written as \377.
						output.append((char) ('0' + ((b >>> 6) & 3)));
						output.append((char) ('0' + ((b >>> 3) & 7)));
						output.append((char) ('0' + (b & 7)));
					}
					break;
			}
		}
		return output.toString();
	}

}
