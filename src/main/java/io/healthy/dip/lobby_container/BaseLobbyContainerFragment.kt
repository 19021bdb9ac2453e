/*
 * Hosts a lobby presenter child fragment inside a drawer layout, with a collapsible app bar and a
 * Lottie splash animation. onCreate pulls dependencies from the app component and builds the view
 * model. onStart asks the opening activity's view model for a presenter, attaches it through
 * showLobbyPresenter and then takes either the restart path or the first-start path. onStop
 * detaches the view model's host and sets restarted, so every later onStart takes the restart
 * path. onViewCreated installs the toolbar, the drawer toggle and the drawer buttons, whose clicks
 * reach the onStartChat and onOpenWeb callbacks.
 */
package io.healthy.dip.lobby_container

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.IdRes
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import io.healthy.dip.R
import io.healthy.dip.opening.OpeningActivity
import io.healthy.dip.web.WebActivity
import kotlinx.android.synthetic.main.lobby_container_fragment.*
import unnamed.AnalyticsEvent
import unnamed.App
import unnamed.AppComponent
import unnamed.AppUtils
import unnamed.BaseAlertFragment
import unnamed.BackPressClickListener
import unnamed.DrawerMenu
import unnamed.LobbyContainerViewModel
import unnamed.LobbyPresenter
import unnamed.DrawerItemClickListener
import unnamed.TermsOfServiceAction
import unnamed.PrivacyMenuItem
import unnamed.MenuSupportAction
import unnamed.ChatSupportAction
import unnamed.ReportAction
import unnamed.ProfileAction
import unnamed.SplashEndListener
import unnamed.resolveDimension
import unnamed.startChatSupport

/**
 * Stateful container for the application lobby presenter.
 */

abstract class BaseLobbyContainerFragment : BaseAlertFragment(), DrawerMenu.LobbyHost {

    /**
     * Built in onCreate; its host points at this fragment only between onStart and onStop.
     */
    lateinit var lobbyContainerVM: LobbyContainerViewModel
    lateinit var appUtils: AppUtils
    /**
     * Set only by showLobbyPresenter and read through getPresenter.
     */
    var presenterFragment: Fragment? = null
    /**
     * Chooses the branch in onStart: false on first creation, true after any onStop or when the
     * activity intent carries RESTART_ACTION.
     */
    var restarted: Boolean = false

    /**
     * Injects dependencies and creates [lobbyContainerVM].
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (App.component as AppComponent).apply {
            // Everything is assigned before super.onCreate, so these fields are already set when
            // the base class's onCreate runs.
            alertManager = provideAlertManager()
            analytics = analyticsProvider.get()
            alertUiState = alertUiStateProvider.get()
            initAlerts()
            lobbyContainerVM = LobbyContainerViewModel(
                resultHistoryProvider.get(),
                preferencesProvider.get(),
                modelProvider.get(),
                analyticsProvider.get()
            )
            appUtils = appUtilsProvider.get()
        }
        super.onCreate(savedInstanceState)
        // Only the presence of the extra is checked; its value is ignored.
        restarted = restarted || requireActivity().intent.hasExtra(RESTART_ACTION)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.lobby_container_fragment, container, false)

    override fun onStart() {
        super.onStart()
        // The host activity must be an OpeningActivity, otherwise this cast throws.
        val openingVM = (requireActivity() as OpeningActivity).openingVM
        showLobbyPresenter(openingVM.lobbyPresenter())
        // The animation comes from the presenter, so showLobbyPresenter has to run first.
        splash_animation.setAnimation(getPresenter().splashAnimation())
        if (restarted) {
            getPresenter().onRestarted()
            app_bar.setExpanded(true)
            app_bar.visibility = View.VISIBLE
            playSplashAnimation()
        } else {
            getPresenter().onFirstStart()
            app_bar.setExpanded(true)
            app_bar.visibility = View.INVISIBLE
            if (!appUtils.skipSplash.value) {
                splash_animation.apply {
                    // These strings are Lottie marker names: playback is limited to the range that
                    // starts at marker "0", and its end is then moved to the end of marker "1";
                    // SplashEndListener is notified when that range ends.
                    setMinAndMaxFrame("0")
                    setMaxFrame("1")
                    addAnimatorListener(SplashEndListener(this@BaseLobbyContainerFragment))
                }
            } else {
                app_bar.visibility = View.VISIBLE
                // Moves the bar above its resting place by its own height plus the extra
                // dimension; for example a 150 px bar and a dimension of 20 give a translationY of
                // -170.
                app_bar.translationY =
                    -app_bar.height.toFloat() -
                            resolveDimension(activity, R.dimen.task_container_extra_translate_y)
                getPresenter().onSplashSkipped()
            }
        }
        // Set last, so the view model reaches this fragment only after the presenter is attached
        // and started.
        lobbyContainerVM.host = this
    }

    override fun onStop() {
        lobbyContainerVM.host = null
        // Returning from another activity will therefore replay the splash from marker "1" instead
        // of starting it again.
        restarted = true
        super.onStop()
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title view is looked up in the activity, not in this fragment's layout.
        requireActivity().findViewById<TextView>(R.id.toolbar_title).text =
            appUtils.lobbyTitle.value
        toolbar.setTitle(R.string.app_name)
        val activity = requireActivity() as AppCompatActivity
        activity.setSupportActionBar(toolbar)
        drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        // The anonymous subclass exists only to log an analytics event each time the drawer opens.
        val actionDrawerToggle = object : ActionBarDrawerToggle(
            this@BaseLobbyContainerFragment.activity, drawer_layout, toolbar,
            R.string.navigation_drawer_open, R.string.navigation_drawer_close
        ) {

            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                analytics.logEvent(false, AnalyticsEvent.NAVIGATION_DRAWER_OPEN)
            }

        }
        drawer_layout.addDrawerListener(actionDrawerToggle)
        actionDrawerToggle.syncState()
        actionDrawerToggle.setToolbarNavigationClickListener(BackPressClickListener(this))
        actionDrawerToggle.isDrawerSlideAnimationEnabled = false
        actionDrawerToggle.isDrawerIndicatorEnabled = true
        actionDrawerToggle.setHomeAsUpIndicator(null)
        // A true state shows the button and wires its click; false hides it with GONE and sets no
        // listener, so report and profile stay hidden.
        setupOptionalButton(view, R.id.chat_support, true, ChatSupportAction(this, view))
        setupOptionalButton(view, R.id.terms, true, TermsOfServiceAction(this, view))
        setupOptionalButton(view, R.id.privacy, true, PrivacyMenuItem(this, view))
        setupOptionalButton(view, R.id.report, false, ReportAction(this, view))
        setupOptionalButton(view, R.id.profile, false, ProfileAction(this))
        setupOptionalButton(view, R.id.support, true, MenuSupportAction(this))
    }

    override fun onStartChat() {
        // When the fragment is detached, activity is null and nothing starts.
        activity?.startChatSupport()
    }

    override fun onOpenWeb(url: String, title: String) {
        activity?.let { WebActivity.launch(it, url, title) }
    }

    /**
     * Throws if no presenter has been attached yet.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun getPresenter(): LobbyPresenter = presenterFragment as LobbyPresenter

    /**
     * Attaches the requested presenter unless one with the same tag is already attached.
     */

     fun showLobbyPresenter(
        fragment: Fragment?
    ) {

        // Throws an Error, not an Exception, so handlers that catch Exception will not catch it; a
        // null fragment fails here too.
        if (fragment !is LobbyPresenter) throw Error(SUB_LOBBY_EXCEPTION)
        // The tag is the simple class name, so each presenter class is attached at most once. If
        // one is already attached, presenterFragment is set to that attached instance.
        val attached = childFragmentManager.findFragmentByTag(fragment.javaClass.simpleName)
        if (attached != null) {
            presenterFragment = attached
            return
        }
        presenterFragment = fragment
        childFragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .add(R.id.lobby_presenter_container, fragment, fragment.javaClass.simpleName)
            // now, so that the presenter's views exist when onStart goes on to call it
            .commitNow()
    }

    /**
     * Starts playback, then narrows the range to markers "1" through "2"; resumeAnimation runs
     * only if the animation is not already running.
     */
    fun playSplashAnimation() {
        splash_animation.apply {
            playAnimation()
            setMinAndMaxFrame("1")
            setMaxFrame("2")
            if (isAnimating) return
            resumeAnimation()
        }
    }

    fun setupOptionalButton(
        parent: View,
        @IdRes id: Int,
        state: Boolean,
        clickAction: () -> Unit
    ) {
        // If the parent has no view with this id, the call does nothing.
        parent.findViewById<View?>(id)?.let { menuButton ->
            menuButton.visibility = if (state) View.VISIBLE else View.GONE
            if (state) menuButton.setOnClickListener(DrawerItemClickListener(clickAction, this))
        }
    }

    companion object {
        /**
         * Intent extra key; onCreate checks only whether it is present.
         */
        private const val RESTART_ACTION = "restartAction"
        private const val SUB_LOBBY_EXCEPTION = "Sub-Lobby fragment must implement LobbyPresenter interface"
    }
}
