/*
 * Input filter that accepts an insertion only if every inserted character is a digit.
 */
package io.healthy.dip.view

import android.text.InputFilter
import android.text.Spanned

class OnlyDigitsFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        for (i in start until end) {
            if (!Character.isDigit(source[i])) {
                // An empty result drops the whole inserted range, so pasting "12a" inserts
                // nothing, while null keeps the source as typed.
                return ""
            }
        }
        return null
    }
}
