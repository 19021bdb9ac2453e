/*
 * Seek map kept as two parallel queues, times and positions, that start with time 0 paired with
 * the first segment's position. e looks up a position with ny2.c and returns the time at the same
 * index; g looks up a time and returns that entry as a seek point, plus the next entry when the
 * time falls short of the last one. b and h return constructor values unchanged.
 */
package unnamed;

public final class SegmentSeekMap implements rb2 {

    public final LongArrayQueue positionsUs;

    public final LongArrayQueue timesUs;

    public final long endTimeUs;

    public long durationUs;

    /**
     * The arguments land in differently named fields: startPositionUs goes to durationUs, which h
     * returns, and duration goes to endTimeUs, which b returns.
     */
    public SegmentSeekMap(long startPositionUs, long firstSegmentStartTimeUs, long duration) {
        durationUs = startPositionUs;
        endTimeUs = duration;
        this.timesUs = new LongArrayQueue(1, null);
        this.positionsUs = new LongArrayQueue(1, null);
        timesUs.add(0L);
        positionsUs.add(firstSegmentStartTimeUs);
    }

    @Override
    public boolean d() {
        return true;
    }

    @Override
    public long b() {
        return endTimeUs;
    }

    @Override
    public long e(long positionUs) {
        int index = ny2.c(positionsUs, positionUs, true, true);
        return timesUs.get(index);
    }

    @Override
    public ob2.a g(long timeUs) {
        int index = ny2.c(timesUs, timeUs, true, true);
        long pointTimeUs = timesUs.get(index);
        qb2 seekPoint = new qb2(pointTimeUs, positionsUs.get(index));
        // An exact hit or the last entry gives a single point; otherwise the point and the next
        // entry are returned as a pair.
        if (pointTimeUs == timeUs || index == this.timesUs.size - 1) {
            return new ob2.a(seekPoint);
        }
        return new ob2.a(seekPoint, new qb2(timesUs.get(index + 1), positionsUs.get(index + 1)));
    }

    @Override
    public long h() {
        return durationUs;
    }

    public boolean isNearEnd(long timeUs) {
        LongArrayQueue times = this.timesUs;
        // True when timeUs is less than 100000 past the last recorded time: last 5000000 and
        // timeUs 5050000 give 50000, so true. Earlier times give negative differences and are also
        // true.
        return timeUs - times.get(times.size - 1) < 100000;
    }
}
