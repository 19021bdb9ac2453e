package unnamed

import android.view.Gravity
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import io.healthy.dip.lobby_container.BaseLobbyContainerFragment

/** A drawer entry's click: its action runs, then the drawer closes. */
class DrawerItemClickListener(
    private val onClick: () -> Unit,
    private val fragment: BaseLobbyContainerFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        onClick.invoke()
        fragment.view!!.findViewById<DrawerLayout>(ViewIds.drawer_layout).closeDrawer(Gravity.START)
    }
}
