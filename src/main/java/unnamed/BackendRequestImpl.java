/*
 * Holds an event iterable and a byte array as the concrete request type b, returning them
 * unchanged from a() and b(). Equality, hashing and toString treat the array by its contents
 * rather than by identity.
 */
package unnamed;

import java.util.Arrays;

public final class BackendRequestImpl extends com.google.android.datatransport.runtime.backends.b {

    public final Iterable<EventBuilder> events;
    public final byte[] extras;

    public BackendRequestImpl(Iterable<EventBuilder> events, byte[] extras, BackendRequestBuilder builder) {
        this.events = events;
        this.extras = extras;
    }

    @Override
    public Iterable<EventBuilder> a() {
        return this.events;
    }

    @Override
    public byte[] b() {
        return this.extras;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof com.google.android.datatransport.runtime.backends.b)) {
            return false;
        }
        com.google.android.datatransport.runtime.backends.b other = (com.google.android.datatransport.runtime.backends.b) obj;
        // Events compare with equals and extras element by element through Arrays.equals, so two
        // null arrays match. For another BackendRequestImpl the field is read directly; for any
        // other b, its b() result is used.
        return this.events.equals(other.a()) && Arrays.equals(this.extras, other instanceof BackendRequestImpl ? ((BackendRequestImpl) other).extras : other.b());
    }

    @Override
    public int hashCode() {
        // Mixes the two hashes with the multiplier 1000003. Arrays.hashCode gives 0 for a null
        // array, but a null events field throws here and in equals.
        return ((this.events.hashCode() ^ 1000003) * 1000003) ^ Arrays.hashCode(this.extras);
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.newBuilder("BackendRequest{events=");
        builder.append(this.events);
        builder.append(", extras=");
        builder.append(Arrays.toString(this.extras));
        builder.append("}");
        return builder.toString();
    }
}
