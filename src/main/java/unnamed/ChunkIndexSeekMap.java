/*
 * Answers seek requests from the time and offset arrays of a ci0 chunk table. It turns the found
 * chunk into one or two qb2 seek points, and makes their byte positions absolute by adding
 * firstChunkOffset.
 */
package unnamed;

/** Seek map implementation that uses the seek table of a {@link ci0} to seek within the file. */
public final class ChunkIndexSeekMap implements ob2 {

  public final ci0 chunkIndex;
  public final long firstChunkOffset;

  public ChunkIndexSeekMap(ci0 chunkIndex, long firstChunkOffset) {
    this.chunkIndex = chunkIndex;
    this.firstChunkOffset = firstChunkOffset;
  }

  @Override
  public boolean d() {
    return true;
  }

  @Override
  public long h() {
    return chunkIndex.d();
  }

  @Override
  public ob2.a g(long timeUs) {
    com.google.android.exoplayer2.util.a.f(chunkIndex.k);
    ci0 metadata = chunkIndex;
    ci0.a seekTable = metadata.k;
    long[] chunkTimesUs = seekTable.a;
    long[] chunkOffsets = seekTable.b;
    // A result of -1 is mapped below to a point at time 0 and offset 0. Unless that point already
    // matches, it is then paired with the first chunk's point.
    int chunkIndex = ny2.e(chunkTimesUs, metadata.g(timeUs), true, false);

    qb2 seekPoint =
        createSeekPoint(
            chunkIndex == -1 ? 0 : chunkTimesUs[chunkIndex],
            chunkIndex == -1 ? 0 : chunkOffsets[chunkIndex]);

    // A single point is returned when its a value equals timeUs, or when the chunk is the last one
    // and so has no next chunk to pair with.
    if (seekPoint.a == timeUs || chunkIndex == chunkTimesUs.length - 1) {
      return new ob2.a(seekPoint);
    } else {
      qb2 secondSeekPoint =
          createSeekPoint(chunkTimesUs[chunkIndex + 1], chunkOffsets[chunkIndex + 1]);
      return new ob2.a(seekPoint, secondSeekPoint);
    }
  }

  public final qb2 createSeekPoint(long sampleNumber, long offset) {
    // Multiplying before dividing keeps precision: with chunkIndex.e of 1000, a value of 2500
    // gives 2,500,000.
    long timeUs = sampleNumber * 1000000L / chunkIndex.e;
    return new qb2(timeUs, firstChunkOffset + offset);
  }
}
