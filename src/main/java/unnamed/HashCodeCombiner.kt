package unnamed

/** S2: the hashCode/toString steps Kotlin data classes compile to, as the question classes call them. */
object HashCodeCombiner {
    @JvmStatic fun combine(value: Any?, hash: Int, multiplier: Int) = (hash + value.hashCode()) * multiplier
}

object StringBuilderFactory {
    @JvmStatic fun create(start: String) = StringBuilder(start)
}

object StringBuilderFinisher {
    @JvmStatic fun appendAndBuild(sb: StringBuilder, value: Any?, end: Char) = sb.append(value).append(end).toString()
}
