package unnamed;

/**
 * A chunk of bytes that a ByteStringReader consumes.
 */
public interface ByteStringChunk {
}
