package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.b
import kotlin.reflect.jvm.internal.impl.descriptors.h

/**
 * Holds one descriptor, so every item tested gets the same answer.
 */
internal class DobKeyPredicate(private val descriptor: h) : Function1<b, Boolean> {
    // Checks the captured descriptor's signature against the known keys; the argument itself is ignored
    override fun invoke(item: b): Boolean {
        return SignatureKeys.keysOfParameter.containsKey(descriptorSignature(descriptor))
    }
}
