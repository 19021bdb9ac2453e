package unnamed

/** A text inside a TextView's text and what a click on it does (TextViewUtils.makeClickable). */
class ClickableArg(@JvmField val text: String, @JvmField val action: () -> Unit)
