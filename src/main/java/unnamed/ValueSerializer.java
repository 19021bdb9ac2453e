/*
 * Declares writing a T through a kotlinx Encoder and exposing the SerialDescriptor for its form.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;

public interface ValueSerializer<T> {

    public void serialize(Encoder encoder, T value);

    public SerialDescriptor getDescriptor();
}
