/*
 * Keeps a button's selected flag and its text colour in step: white when selected, light grey
 * otherwise.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import io.healthy.dip.R

fun Button.setButtonSelected(isSelected: Boolean) {
    this.isSelected = isSelected
    if(this.isSelected) {
        setTextColor(ContextCompat.getColor(context, android.R.color.white))
    } else {
        setTextColor(ContextCompat.getColor(context, R.color.lightGrey))
    }
}
