/*
 * Implements MediaSourceInfo with no behaviour, so an instance can be passed around but must never
 * be queried; NoSuchMethodError is an Error, which catch blocks for Exception do not catch.
 */
package unnamed;

/**
 * Every method throws {@link NoSuchMethodError}.
 */
public final class UnsupportedMediaSource implements MediaSourceInfo {

    @Override
    public final TrackGroups getTrackGroups() {
        throw new NoSuchMethodError();
    }

    @Override
    public final int getType() {
        throw new NoSuchMethodError();
    }

    @Override
    public final boolean isEnabled() {
        throw new NoSuchMethodError();
    }
}
