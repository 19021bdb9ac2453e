package unnamed

import android.view.View
import io.healthy.dip.lobby_container.BaseLobbyContainerFragment

/** The lobby toolbar's navigation click: a back press on the fragment's activity. */
class BackPressClickListener(private val fragment: BaseLobbyContainerFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // A detached fragment has no activity, so the click is ignored.
        fragment.activity?.onBackPressed()
    }
}
