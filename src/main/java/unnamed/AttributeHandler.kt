package unnamed

/** Applies a custom view's layout attributes to [V] and returns the result. */
interface AttributeHandler<V, R> {
    fun handle(attrs: AttributeSetWrapper): R
}
