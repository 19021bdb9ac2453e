/*
 * Tests the date-of-birth check twice against a BackendServer on a free loopback port: once
 * through DobValidationViewModel directly and once through DobActivity's screens. JUnit makes a
 * new instance for each test, so each test gets its own backend, model and UrineApiServer, and the
 * @After method stops that backend. Both tests sign in first. The first date submitted is then
 * accepted, and the wrong dates that follow return WRONG_DOB until the third, which returns
 * MAX_ATTEMPTS. The screen test also walks the chat button, the date picker, the limit alert and
 * the activities each path starts.
 */
package unnamed

import android.app.Application
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import io.healthy.dip.R
import io.healthy.dip.dob.DobActivity
import io.healthy.dip.dob.DobContext
import io.healthy.dip.dob.DobErrorType
import io.healthy.dip.opening.OpeningActivity
import io.healthy.dip.support.ChatSupportActivity
import io.healthy.stubs.backend.BackendServer
import io.healthy.urine.core.NetworkService
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The date-of-birth check against the stand-in backend, which keeps the first date it is given. */
@RunWith(RobolectricTestRunner::class)
class DobValidationTest {
    /**
     * Port 0 picks a free port, which is read back through backend.port() when the server is
     * configured.
     */
    private val backend = BackendServer.start(0)
    private val context = RuntimeEnvironment.getApplication()
    private val model = AppModel(AppStateReducer.reducer)
    private val callbacks = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Application.ActivityLifecycleCallbacks::class.java)) { _, _, _ -> null }
    /**
     * UrineApiServer sends every request to this test's own backend through the configured local
     * URL.
     */
    private val server = UrineApiServer(model, NetworkService(AppUtils(context)),
        AppConfiguration({ Environment.DEVELOP }, "http://127.0.0.1:${backend.port()}", callbacks as Application.ActivityLifecycleCallbacks))

    @After
    fun stop() = backend.stop()

    /**
     * Runs the view model's submit and keeps idling the main looper until loading ends or 5
     * seconds pass; the state is returned either way, so a hung request shows up as a failed
     * assertion rather than a stalled test.
     */
    private fun submit(vm: DobValidationViewModel, date: String): DobValidationViewModel.DobState {
        vm.submit(date)
        val end = System.currentTimeMillis() + 5000
        while (vm.dobState.loading && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        return vm.dobState
    }

    /**
     * Both tests sign in with the same number through the shared signIn helper, using this test's
     * server, backend and model.
     */
    private fun signIn() = signIn(server, backend, model, "+447700900124")

    @Test
    fun theFirstDateIsAcceptedAndOthersAreWrongUntilTheAttemptsRunOut() {
        signIn()
        val vm = DobValidationViewModel(context, App.component.analyticsProvider.get(), DobRepository(server))

        // The first date sets the answer, and a second time on the same day also passes. Wrong
        // dates then count up: wrong tries one and two give WRONG_DOB, and the third gives
        // MAX_ATTEMPTS.
        assertTrue(submit(vm, "1980-01-01T00:00Z").success)
        assertTrue(submit(vm, "1980-01-01T09:30Z").success)
        assertEquals(DobErrorType.WRONG_DOB, submit(vm, "1981-02-03T00:00Z").error)
        assertEquals(DobErrorType.WRONG_DOB, submit(vm, "1981-02-03T00:00Z").error)
        assertEquals(DobErrorType.MAX_ATTEMPTS, submit(vm, "1981-02-03T00:00Z").error)
    }

    /**
     * Moves the paused main looper's clock on by the given seconds and runs what falls due.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Picks the 1st of January of the year in the field's date picker, and submits it. */
    private fun enter(fragment: DobValidationFragment, year: Int) {
        // Tapping the date field opens a DatePickerDialog, which ShadowDialog reports as the
        // latest dialog shown.
        fragment.dobInputView.findViewById<View>(ViewIds.dateEt).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(year, Calendar.JANUARY, 1)
        // Confirming the picker fills the field; the one-second idle lets that update enable the
        // submit button.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(1)
        assertTrue(fragment.submitButton.isEnabled)
        fragment.submitButton.performClick()
        val end = System.currentTimeMillis() + 5000
        // The do-while idles at least once, so the request the click started can begin before the
        // loading flag is read.
        do {
            idle(1)
            Thread.sleep(5)
        } while (fragment.dobVM.dobState.loading && System.currentTimeMillis() < end)
    }

    @Test
    fun theScreenGoesFromItsChatToTheDateEntryRefusesWrongDatesUpToTheLimitAndGoesOnWithTheRightOne() {
        // The cast gives access to the app-wide server provider's instance, which is set so the
        // activity's screens use this test's server.
        @Suppress("UNCHECKED_CAST")
        (App.component.serverProvider as ScopedSingletonProvider<UrineApiServer>).instance = server
        signIn()
        // The patient's date of birth, as the stand-in first learns it.
        assertTrue(submit(DobValidationViewModel(context, App.component.analyticsProvider.get(), DobRepository(server)), "1980-01-01T00:00Z").success)

        val activity = Robolectric.buildActivity(DobActivity::class.java).setup().get()
        // Thirty seconds lets the chat run until it shows its continue button.
        idle(30)
        val chat = activity.supportFragmentManager.findFragmentByTag("CHAT") as ChatFragment
        assertEquals(activity.getString(R.string.chat_dob_button_continue), chat.buttonView.singleButtonText.text.toString())
        chat.buttonView.singleButton.performClick()
        idle(5)
        assertEquals(DobContext.Tab.VALIDATION, activity.viewModel.state.tab)
        val fragment = activity.supportFragmentManager.findFragmentByTag("DOB") as DobValidationFragment
        // Submit stays disabled until a date has been picked.
        assertFalse(fragment.submitButton.isEnabled)

        // The first wrong date only shows the inline error and starts no activity.
        enter(fragment, 1981)
        assertEquals(DobErrorType.WRONG_DOB, fragment.dobVM.dobState.error)
        assertEquals(View.VISIBLE, fragment.dobInputView.findViewById<View>(ViewIds.errorMessageTv).visibility)
        assertTrue(shadowOf(activity).nextStartedActivity == null)
        // The third wrong date uses the attempts up: an alert says so and offers support.
        enter(fragment, 1981)
        // After the second wrong date there is still no alert; it comes with the third.
        assertTrue(fragment.networkWarningDialog == null)
        enter(fragment, 1981)
        assertEquals(activity.getString(R.string.error_dob_max_attempts_title), fragment.networkWarningDialog!!.titleView.value.text.toString())
        // The alert's positive button starts ChatSupportActivity.
        fragment.networkWarningDialog!!.positiveButtonView.value.performClick()
        idle(1)
        assertEquals(ChatSupportActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // nextStartedActivity takes intents off a queue, so the support intent has already been
        // taken and this reads the intent started after the right date.
        enter(fragment, 1980)
        assertEquals(OpeningActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
