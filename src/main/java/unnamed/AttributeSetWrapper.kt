package unnamed

import android.util.AttributeSet

/** Reads a custom view's own attributes (app namespace) from the layout by name. */
class AttributeSetWrapper(val attrs: AttributeSet) {
    fun getString(name: String): String? = attrs.getAttributeValue(APP_NAMESPACE, name)

    fun getInt(name: String): Int? = getString(name)?.let { attrs.getAttributeIntValue(APP_NAMESPACE, name, 0) }

    fun getBoolean(name: String): Boolean? = getString(name)?.let { attrs.getAttributeBooleanValue(APP_NAMESPACE, name, false) }

    companion object {
        const val APP_NAMESPACE = "http://schemas.android.com/apk/res-auto"
    }
}
