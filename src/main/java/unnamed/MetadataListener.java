package unnamed;

import com.google.android.exoplayer2.metadata.Metadata;

/** A listener for metadata events. */
public interface MetadataListener {

  /**
   * Called with emitted metadata.
   *
   * @param metadata The metadata.
   */
  void onMetadata(Metadata metadata);

}
