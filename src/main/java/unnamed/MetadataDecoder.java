package unnamed;

import com.google.android.exoplayer2.metadata.Metadata;

/**
 * Decodes metadata from binary data.
 */
public interface MetadataDecoder {

  /**
   * Decodes the given input buffer containing metadata data to a {@link Metadata} object.
   *
   * @param inputBuffer The metadata input buffer to decode.
   * @return The decoded metadata object.
   */
  Metadata decode(dh1 inputBuffer);
}
