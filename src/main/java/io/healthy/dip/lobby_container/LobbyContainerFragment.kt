/*
 * Adds an options menu to the base lobby container, with a history entry whose icon reflects
 * whether result history is available. ResultsMenuObserver watches that availability for the
 * lifetime of the view. Selecting the entry goes through the view model's openHistory, and this
 * class, as the view model's Navigator, opens ResultHistoryActivity in onOpenHistory.
 */
package io.healthy.dip.lobby_container

import io.healthy.dip.opening.OpeningActivity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.annotation.CallSuper
import androidx.core.content.res.ResourcesCompat
import io.healthy.dip.R
import io.healthy.dip.history.ResultHistoryActivity
import unnamed.LobbyContainerViewModel
import unnamed.ResultsMenuObserver

/**
 * Stateful container for the application lobby presenter,
 * with a menu entry that opens the result history.
 */

class LobbyContainerFragment : BaseLobbyContainerFragment(), LobbyContainerViewModel.Navigator {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call onCreateOptionsMenu is never invoked.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // A null or false value both select the inactive icon.
        val activeColor = if (lobbyContainerVM.resultHistory.observeAvailable().value == true)
            R.drawable.ic_record_audio_active else R.drawable.ic_record_audio_inactive
        inflater.inflate(R.menu.lobby_container, menu)
        // The icon goes on the first item of the inflated menu, so the menu resource must keep the
        // history entry first.
        val analytics = menu.getItem(0)
        analytics.icon = ResourcesCompat.getDrawable(this.resources, activeColor, null)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_history -> {
                // Returns true to consume the click; false lets other handlers see items that are
                // not recognised.
                lobbyContainerVM.openHistory("Menu Bar")
                true
            }
            else -> false
        }
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so observation stops when the view is destroyed even if the
        // fragment lives on.
        lobbyContainerVM.resultHistory.observeAvailable().observe(viewLifecycleOwner, ResultsMenuObserver(this))
    }

    /** The diagnosis alert was dismissed: the opening screen chooses again what it shows. */
    fun onDiagnosisDismissed() {
        (requireActivity() as OpeningActivity).openingVM.start()
    }

    override fun onOpenHistory() {
        startActivity(Intent(activity, ResultHistoryActivity::class.java))
        // Replaces the default activity transition with fades.
        activity?.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }


}
