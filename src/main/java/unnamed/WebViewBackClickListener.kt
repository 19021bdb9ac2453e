package unnamed

import android.view.View
import io.healthy.dip.web.WebViewActivity

/** The web view screen's toolbar navigation: goes back as the Back key does. */
class WebViewBackClickListener(private val activity: WebViewActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.onBackPressed()
    }
}
