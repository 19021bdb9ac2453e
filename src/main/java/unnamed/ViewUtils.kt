package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import com.airbnb.lottie.LottieAnimationView

fun View.setDebouncedClickListener(debounceTime: Long = 500, action: () -> Unit) {
    // Each call creates its own throttle, so debouncing applies per listener.
    val throttle = ClickThrottle()
    setOnClickListener(DebouncedClickListener(
        throttle, debounceTime, action))
}

fun Button.setButtonSelected(isSelected: Boolean) {
    this.isSelected = isSelected
    if(this.isSelected) {
        setTextColor(ColorResolver.getColor(context.resources, android.R.color.white))
    } else {
        setTextColor(ColorResolver.getColor(context.resources, R.color.lightGrey))
    }
}
