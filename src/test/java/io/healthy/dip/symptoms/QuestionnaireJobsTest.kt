package io.healthy.dip.symptoms

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewRootImpl
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import io.healthy.dip.R
import io.healthy.dip.camera.CameraActivity
import io.healthy.dip.camera.dippedWithCamera
import io.healthy.dip.camera.waitFor
import io.healthy.dip.diagnosis.DiagnosisLobbyFragment
import io.healthy.dip.eligibility.EligibilityActivity
import io.healthy.dip.history.ResultHistoryActivity
import io.healthy.dip.lobby_container.LobbyContainerFragment
import io.healthy.dip.opening.OpeningActivity
import io.healthy.dip.questionnaire.QuestionnaireRepository
import io.healthy.dip.troubleshooting.TroubleshootingActivity
import io.healthy.stubs.backend.BackendServer
import io.healthy.urine.core.NetworkService.ApiResult
import io.healthy.urine.model.PreScanFlowState.InitializationFlowState
import io.healthy.urine.model.State
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import unnamed.AlertDialogFragment
import unnamed.App
import unnamed.DealBreakerFragment
import unnamed.DialogHelper
import unnamed.ErrorBlock
import unnamed.GetQuestionnairesRequest
import unnamed.Order
import unnamed.QuestionnaireBottomSheet
import unnamed.ScopedSingletonProvider
import unnamed.SetInitializationFlowAction
import unnamed.ViewIds
import unnamed.startedWithPartner

/** Eligibility and symptoms run from the lobby as a user would, signed in against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class QuestionnaireJobsTest {
    private val backend = BackendServer.start(0)

    @After
    fun stop() = backend.stop()

    /**
     * A patient of the stand-in's symptoms flow, whose start-up fetched the questionnaires, has
     * scanned: once the exam's results are in, the stand-in's next flow names the symptoms.
     */
    private fun signedInWithSymptomsDue(consented: Boolean) {
        dippedWithCamera(backend, "symptomspartner")
        Robolectric.buildActivity(CameraActivity::class.java).setup()
        waitFor(30) { App.component.orderManagerProvider.get().currentOrder?.status == Order.OrderStatus.HAS_RESULTS }
        (App.component.modelProvider.get().state as State).clientState.isConsented = consented
    }

    /** A new repository over the questionnaires' files, once they hold what [kept] asks for (they are written in the background). */
    private fun reopened(kept: (QuestionnaireRepository) -> Boolean): QuestionnaireRepository {
        val old = App.component.questionnaireRepositoryProvider.get()
        val end = System.currentTimeMillis() + 5000
        var repository: QuestionnaireRepository
        do {
            repository = QuestionnaireRepository(old.oldServer, App.component.serverProvider.get(), old.preferences, App.component.serializerProvider.get())
        } while (!kept(repository) && System.currentTimeMillis() < end)
        return repository
    }

    /** A new start of the app: the questionnaires are read back from their files, and the lobby's start-up runs again. */
    private fun newStart(kept: (QuestionnaireRepository) -> Boolean = { true }) {
        @Suppress("UNCHECKED_CAST")
        (App.component.questionnaireRepositoryProvider as ScopedSingletonProvider<QuestionnaireRepository>).instance = reopened(kept)
        App.component.modelProvider.get().dispatch(SetInitializationFlowAction(InitializationFlowState.INITIAL))
    }

    private fun idle(ms: Long = 500) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Robolectric tells no window that it shows, so the lobby's splash would not play: the activity's window shows,
     * and a frame comes at each step of the clock (see [play]), not all frames at the next idle. (Robolectric repeats
     * an endless animation once.)
     */
    private fun shown(activity: OpeningActivity): OpeningActivity = activity.also {
        ShadowChoreographer.setPaused(true)
        (it.window.decorView.parent as ViewRootImpl).dispatchAppVisibility(true)
    }

    /** Lets the clock run for [ms] in steps, a frame each. */
    private fun play(ms: Long) = repeat((ms / 50).toInt()) { idle(50) }

    private fun lobbyPresenter(opening: OpeningActivity): Fragment? =
        (opening.supportFragmentManager.findFragmentById(R.id.opening_fragment_container) as? LobbyContainerFragment)
            ?.childFragmentManager?.findFragmentById(R.id.lobby_presenter_container)

    /**
     * Opens the lobby; once its start-up has the next flow it shows the symptoms presenter. The splash's first part
     * comes round, then the app bar and the presenter's text and button show, and the button is pressed.
     */
    private fun pressCompleteSymptomsInTheLobby(): OpeningActivity {
        val opening = Robolectric.buildActivity(OpeningActivity::class.java).setup().get()
        waitFor(10) { lobbyPresenter(opening) is SymptomsLobbyFragment }
        shown(opening)
        val presenter = lobbyPresenter(opening)
        assertTrue(presenter is SymptomsLobbyFragment)
        assertEquals(View.INVISIBLE, opening.findViewById<View>(R.id.app_bar).visibility)
        play(2000)
        assertEquals(View.VISIBLE, opening.findViewById<View>(R.id.app_bar).visibility)
        assertEquals(1f, presenter!!.requireView().findViewById<View>(R.id.symptoms_text).alpha)
        assertEquals(View.VISIBLE, presenter.requireView().findViewById<View>(R.id.button_complete_symptoms).visibility)
        presenter.requireView().findViewById<View>(R.id.button_complete_symptoms).performClick()
        idle()
        return opening
    }

    private fun <T : Activity> nextScreen(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    private fun question(activity: FragmentActivity): View =
        activity.findViewById<android.widget.FrameLayout>(R.id.questionnaireFrame).getChildAt(0)

    private fun click(view: View, id: Int) {
        view.findViewById<View>(id).performClick()
        idle()
    }

    private fun chooseRow(activity: FragmentActivity, row: Int) {
        val list = question(activity).findViewById<RecyclerView>(ViewIds.recyclerSelectables)
        // The rows are diffed off the main thread; they are laid out once they arrive.
        val end = System.currentTimeMillis() + 5000
        while (list.adapter!!.itemCount == 0 && System.currentTimeMillis() < end) idle(10)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.getChildAt(row).performClick()
        click(question(activity), ViewIds.nextButton)
    }

    @Test
    fun eligibilityIsAnsweredKindByKindAndLeadsToSymptoms() {
        signedInWithSymptomsDue(consented = false)
        newStart()
        val opening = pressCompleteSymptomsInTheLobby()
        // Not consented: the consent alert's positive button leads to eligibility.
        val consent = opening.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        consent.requireView().findViewById<View>(R.id.button_positive).performClick()
        idle()
        val eligibility = nextScreen(opening, EligibilityActivity::class.java)

        assertEquals("Are you 16 or older?", question(eligibility).findViewById<TextView>(ViewIds.titleText).text.toString())
        click(question(eligibility), ViewIds.btnRightOption) // no: a deal-breaker
        assertTrue(eligibility.supportFragmentManager.fragments.any { it is DealBreakerFragment })
        eligibility.findViewById<View>(R.id.dealBreakerBackButton).performClick()
        idle()
        click(question(eligibility), ViewIds.btnLeftOption) // yes
        click(question(eligibility), ViewIds.btnRightOption) // not pregnant
        chooseRow(eligibility, 0) // female
        chooseRow(eligibility, 2) // none of these conditions

        // The date is required: refused until one is chosen.
        click(question(eligibility), ViewIds.nextButton)
        assertEquals(View.VISIBLE, question(eligibility).findViewById<View>(ViewIds.errorMessageTv).visibility)
        click(question(eligibility), ViewIds.dateEt)
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(2026, 0, 5)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        click(question(eligibility), ViewIds.nextButton)

        // The age is out of range, refused with the field's error, then accepted.
        val ageField = question(eligibility).findViewById<AppCompatEditText>(R.id.formEditText)
        ageField.setText("12")
        click(question(eligibility), ViewIds.nextButton)
        assertTrue(question(eligibility).findViewById<TextView>(R.id.errorTextView).text.isNotEmpty())
        ageField.setText("34")
        click(question(eligibility), ViewIds.nextButton)

        nextScreen(eligibility, SymptomsActivity::class.java)
        val answers = App.component.questionnaireRepositoryProvider.get().getEligibilityAnswers()!!.answers!!
        assertEquals(listOf("adult", "pregnant", "sex", "conditions", "symptoms_start", "details"), answers.keys().asSequence().toList())
    }

    @Test
    fun afterANewStartSymptomsAreAnsweredFromTheLobbySentWithTheEligibilityAnswersAndTheDiagnosisFollows() {
        signedInWithSymptomsDue(consented = true)
        // Eligibility was answered before: the repository holds its answers, and keeps them in its files.
        val repository = App.component.questionnaireRepositoryProvider.get()
        repository.initializeFromTemplate(QuestionnaireRepository.QuestionType.ELIGIBILITY)
        reopened { it.getEligibilityAnswers() != null }
        repository.updateAnswers(QuestionnaireRepository.QuestionType.ELIGIBILITY, false,
            JSONObject("""{"adult":{"type":"boolean","selection":{"option":"yes"}}}"""))
        newStart { it.getEligibilityAnswers()?.answers != null }
        val opening = pressCompleteSymptomsInTheLobby()
        val symptoms = nextScreen(opening, SymptomsActivity::class.java)

        click(question(symptoms), ViewIds.btnLeftOption) // burning: yes
        click(question(symptoms), ViewIds.btnRightOption) // no fever
        click(question(symptoms), ViewIds.btnLeftOption) // medication: yes, which opens its elaborating form
        val sheet = symptoms.supportFragmentManager.fragments.filterIsInstance<QuestionnaireBottomSheet>().single()
        sheet.requireView().findViewById<AppCompatEditText>(R.id.formEditText).setText("Ibuprofen")
        sheet.requireView().findViewById<Button>(ViewIds.saveButton).performClick()
        idle()
        chooseRow(symptoms, 1) // 3 to 7 days

        // Complete: the answers are sent while the chat shows, then the app goes home.
        waitFor(10) { shadowOf(symptoms).peekNextStartedActivity() != null }
        val home = shadowOf(symptoms).nextStartedActivity
        assertEquals(OpeningActivity::class.java.name, home.component!!.className)
        val orderId = App.component.orderManagerProvider.get().currentOrder!!.id!!
        val served = runBlocking { (App.component.serverProvider.get().getQuestionnaires(GetQuestionnairesRequest(orderId)) as ApiResult.Success).response }
        val sent = served.symptoms.answers!!.toString()
        assertTrue(sent, sent.contains("Ibuprofen") && sent.contains("3_7"))
        assertTrue(served.eligibility.answers!!.toString().contains("adult"))

        // Home shows the diagnosis lobby; the stand-in's diagnosis comes in, and the result history shows its card.
        val lobby = Robolectric.buildActivity(OpeningActivity::class.java, home).setup().get()
        assertTrue(lobbyPresenter(lobby) is DiagnosisLobbyFragment)
        waitFor(10) { App.component.orderManagerProvider.get().currentOrder?.status == Order.OrderStatus.HAS_DIAGNOSIS }
        val diagnosisText = lobbyPresenter(lobby)!!.requireView().findViewById<View>(ViewIds.diagnosis_text)
        assertEquals(1f, diagnosisText.alpha)
        shown(lobby)
        // With the diagnosis in, the text fades out at the splash's next repeat, and the splash stops on its last marker
        // (on a device at the repeat after; Robolectric ends the endless splash there once it has repeated).
        play(2500)
        assertEquals(0f, diagnosisText.alpha)
        val splash = lobby.findViewById<LottieAnimationView>(ViewIds.splash_animation)
        assertFalse(splash.isAnimating)
        assertEquals(splash.composition!!.getMarker("3")!!.startFrame.toInt(), splash.frame)
        val history = Robolectric.buildActivity(ResultHistoryActivity::class.java).setup().get()
        assertTrue(history.findViewById<TextView>(R.id.results_header_title).text.isNotEmpty())
    }

    @Test
    fun expiredSymptomsLeadToTroubleshooting() {
        startedWithPartner(backend, "+447700900789", "symptomspartner")
        // The stand-in lets no symptoms expire: the order is marked so, as a next flow would.
        App.component.orderManagerProvider.get().updateStatus(Order.OrderStatus.CLIENT_EXPIRED_SYMPTOMS)
        val opening = pressCompleteSymptomsInTheLobby()
        val next = shadowOf(opening).nextStartedActivity
        assertEquals(TroubleshootingActivity::class.java.name, next.component!!.className)
        assertEquals("SYMPTOMS_EXPIRED", next.getStringExtra("FLOW"))
    }

    /** A questionnaire's alert is shown as QuestionnaireFragment shows it, and stays up while its screen pauses. */
    @Test
    fun aQuestionnaireAlertThatTheSystemRecreatesClosesItself() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        DialogHelper.showDialog(screen.get().supportFragmentManager, AlertDialogFragment(screen.get(), ErrorBlock.NoNetwork(), null), "")
        idle()
        screen.recreate()
        idle()
        assertTrue(screen.get().supportFragmentManager.fragments.none { it is AlertDialogFragment })
    }
}
