/*
 * Value object pairing a numeric id with a non-null TransportContext and event. The constructor
 * rejects a null context or event with NullPointerException, so the getters never return null.
 * equals and hashCode use all three values and accept any StoredEvent, making instances equal to
 * other StoredEvent implementations with the same values.
 */
package unnamed;

public final class PersistedEvent extends StoredEvent {
    public final long eventId;
    public final TransportContext transportContext;
    public final EventBuilder event;

    public PersistedEvent(long id, TransportContext transportContext, EventBuilder event) {
        this.eventId = id;
        // The context is checked before the event, so if both are null the message names
        // transportContext.
        if (transportContext != null) {
            this.transportContext = transportContext;
            if (event != null) {
                this.event = event;
            } else {
                throw new NullPointerException("Null event");
            }
        } else {
            throw new NullPointerException("Null transportContext");
        }
    }

    @Override
    public EventBuilder getEvent() {
        return this.event;
    }

    @Override
    public long getId() {
        return this.eventId;
    }

    @Override
    public TransportContext getTransportContext() {
        return this.transportContext;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference returns true at once without comparing fields.
        if (obj != this) {
            if (!(obj instanceof StoredEvent)) {
                return false;
            }
            StoredEvent other = (StoredEvent) obj;
            // Any one of id, context or event differing makes the result false.
            if (this.eventId != other.getId() || !this.transportContext.equals(other.getTransportContext()) || !this.event.equals(other.getEvent())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        long id = this.eventId;
        // The long id folds to an int by XORing its high and low halves, then each part is mixed
        // in with multiplications by 1000003. Example: id 1 folds to 1, and 1 ^ 1000003 = 1000002.
        // Overflow wraps.
        return this.event.hashCode() ^ ((((((int) (id ^ (id >>> 32))) ^ 1000003) * 1000003) ^ this.transportContext.hashCode()) * 1000003);
    }

    @Override
    public String toString() {
        StringBuilder builder = Strings.builder("PersistedEvent{id=");
        builder.append(this.eventId);
        builder.append(", transportContext=");
        builder.append(this.transportContext);
        builder.append(", event=");
        builder.append(this.event);
        builder.append("}");
        return builder.toString();
    }
}
