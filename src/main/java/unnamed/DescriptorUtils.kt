@file:JvmName("DescriptorUtils")

package unnamed

import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Returns the names of all elements of this descriptor.
 */
public fun SerialDescriptor.elementNames(): Set<String> =
    (this as? KeySetProvider)?.keys() ?: HashSet<String>(elementsCount).let {
        // Used only when the descriptor is not a KeySetProvider. Duplicate names collapse in the
        // set.
        for (i in 0 until elementsCount) it += getElementName(i)
        it
    }

@JvmField
val EMPTY_DESCRIPTORS: Array<SerialDescriptor> = arrayOf()

/**
 * A null or empty list returns the shared empty array, so no new array is allocated.
 */
fun List<SerialDescriptor>?.toDescriptorArray(): Array<SerialDescriptor> =
    this?.takeIf { it.isNotEmpty() }?.toTypedArray() ?: EMPTY_DESCRIPTORS

/**
 * Returns the classifier of this type as a [KClass], failing for any other classifier.
 */
@Suppress("UNCHECKED_CAST")
fun KType.toKClass(): KClass<Any> = classifier
    ?.let { it as? KClass<Any> }
    ?: throw IllegalStateException("Only KClass supported as classifier, got $classifier")
