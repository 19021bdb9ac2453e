/*
 * Consumer of ByteStringChunk values under its own interface type.
 */
package unnamed;

import java.util.function.Consumer;

public interface ByteStringReader extends Consumer<ByteStringChunk> {

}
