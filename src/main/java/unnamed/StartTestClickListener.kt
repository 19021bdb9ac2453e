package unnamed

import android.view.View
import io.healthy.dip.welcome.BaseWelcomeLobbyFragment

/** The welcome lobby's "Start test" button was clicked. */
class StartTestClickListener(private val fragment: BaseWelcomeLobbyFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.getWelcomeViewModel().onStartTestClicked()
    }
}
