/*
 * Hosts the opening flow: it builds an OpeningViewModel, makes itself the presenter, and the view
 * model then pushes fragments into the opening container through onFragmentReady. Chat calls are
 * forwarded to whichever attached fragment implements ChatFragment.Host. onCreate first handles an
 * optional retake-survey request, then passes any intent data to the order manager as a partner
 * link, and starts the view model last.
 */
package io.healthy.dip.opening

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.fragment.app.Fragment
import io.healthy.dip.R
import io.healthy.dip.base.BaseActivity
import io.healthy.dip.lobby_container.BaseLobbyContainerFragment
import io.healthy.dip.welcome.BaseWelcomeLobbyFragment
import io.healthy.dip.survey.SurveyActivity
import unnamed.App
import unnamed.AppComponent
import timber.log.Timber
import unnamed.ChatFragment
import unnamed.ChatItemState
import unnamed.ChatSession
import unnamed.FragmentHost
import unnamed.OpeningViewModel
import unnamed.addFragmentWithAnimation

class OpeningActivity : BaseActivity(), FragmentHost.FragmentCallback, ChatFragment.Host {

    /**
     * Returns the style of the first attached fragment that implements ChatFragment.Host; when no
     * such fragment is attached, the getter throws IllegalStateException instead of returning
     * null.
     */
    override val chatStyle: ChatItemState
        get() = supportFragmentManager.fragments.filterIsInstance<ChatFragment.Host>().firstOrNull()?.chatStyle
            ?: throw IllegalStateException("Shouldn't call provide chat style in non chat activity")

    /**
     * Resolved the same way as chatStyle, so it also throws when no chat host fragment is
     * attached.
     */
    override val chat: ChatSession
        get() = supportFragmentManager.fragments.filterIsInstance<ChatFragment.Host>().firstOrNull()?.chat
            ?: throw IllegalStateException("Shouldn't call provide chat style in non chat activity")

    override fun onFragmentReady(fragment: Fragment) {
        // The last argument is false only for the first fragment, while the manager still holds
        // none, and true for every later one.
        addFragmentWithAnimation(R.id.opening_fragment_container, fragment, supportFragmentManager.fragments.isNotEmpty())
    }

    override fun onNavigateBack() {
        // Does nothing when no attached fragment implements ChatFragment.Host.
        supportFragmentManager.fragments.filterIsInstance<ChatFragment.Host>().firstOrNull()?.onNavigateBack()
    }

    lateinit var openingVM: OpeningViewModel
    /**
     * Moving the whole task to the background keeps this activity and its fragments alive rather
     * than finishing them.
     */
    override fun onBackPressed() {
        // Dont allow back button press
        moveTaskToBack(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inject dependencies
        val component = App.component as AppComponent
        // These are assigned before super.onCreate, so they are already set when the base class's
        // onCreate runs.
        activityDelegate = component.activityDelegate()
        analytics = component.analyticsProvider.get()
        component.preferencesProvider.get()
        openingVM = OpeningViewModel(component.serializerProvider.get(), component.modelProvider.get(), component.orderManagerProvider.get())
        super.onCreate(savedInstanceState)
        // A launcher MAIN intent reaching an activity that is not its task's root means the task
        // already exists, so this copy finishes at once instead of stacking a second opening
        // screen.
        if (!isTaskRoot &&
            intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
            intent.action != null &&
            intent.action == Intent.ACTION_MAIN
        ) {

            finish()
            return
        }



        setContentView(R.layout.activity_opening)


        // Set before start() so that the view model can reach this activity from its first call.
        openingVM.presenter = this

        // Read the optional restart action passed in the intent
        val restartAction: RestartActions? = try {
            val restartType = intent.getStringExtra("restartAction")
            if (restartType != null)
                // valueOf throws for any name that is not a RestartActions constant; the catch
                // logs that case and treats it as no restart action.
                RestartActions.valueOf(restartType)
            else
                null

        } catch (e: Exception) {
            Timber.e(e.toString())
            null
        }
        when (restartAction) {
            RestartActions.RetakeSurvey -> {
                // The survey opens on top, but onCreate still goes on to read the partner link and
                // start the view model underneath.
                startActivity(Intent(this@OpeningActivity, SurveyActivity::class.java))
                @Suppress("DEPRECATION")
                overridePendingTransition(R.anim.lazy_youtuber, R.anim.riseup)
            }

            else -> {}
        }

        // A partner link (from PartnerSDKActivity) names the order to start
        intent.data?.let { component.orderManagerProvider.get().readPartnerLink(it) }

        openingVM.start()
    }

    /**
     * The welcome lobby asks for the camera on this activity (request code 100): once granted, its
     * Start test goes on.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A cancelled request gives an empty grantResults array, so firstOrNull returns null and
        // the permission counts as not granted.
        if (requestCode == 100 && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            val lobby = (openingVM.currentFragment as? BaseLobbyContainerFragment)?.presenterFragment
            (lobby as? BaseWelcomeLobbyFragment)?.getWelcomeViewModel()?.startTest()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Clear the bundle for this activity
        super.onSaveInstanceState(outState)
        // Clearing after super discards the fragment and view state it just wrote, so a recreated
        // activity restores nothing and onCreate rebuilds the screen from a new view model.
        outState.clear()
    }
}
