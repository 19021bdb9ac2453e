package io.healthy.dip.symptoms

import android.app.Activity
import android.app.Application
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import io.healthy.dip.R
import io.healthy.dip.eligibility.EligibilityActivity
import io.healthy.dip.lobby_container.LobbyContainerFragment
import io.healthy.dip.core.Server
import io.healthy.dip.opening.OpeningActivity
import io.healthy.dip.questionnaire.QuestionnaireRepository
import io.healthy.dip.troubleshooting.TroubleshootingActivity
import io.healthy.stubs.backend.BackendServer
import io.healthy.urine.core.NetworkService
import io.healthy.urine.core.NetworkService.ApiResult
import io.healthy.urine.model.State
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.App
import unnamed.AppConfiguration
import unnamed.BearerTokenAction
import unnamed.CreatePatientRequest
import unnamed.DealBreakerFragment
import unnamed.Environment
import unnamed.FetchResult
import unnamed.InitRequest
import unnamed.NextFlowRequest
import unnamed.GetQuestionnairesRequest
import unnamed.Order
import unnamed.PinCodeValidationRequest
import unnamed.QuestionnaireBottomSheet
import unnamed.ScopedSingletonProvider
import unnamed.SendVerificationCodeRequest
import unnamed.UpdateOrderStatusRequest
import unnamed.UrineApiServer
import unnamed.ViewIds

/** Eligibility and symptoms run from the lobby as a user would, signed in against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class QuestionnaireJobsTest {
    private val backend = BackendServer.start(0)
    private lateinit var api: UrineApiServer
    private lateinit var orderId: String

    @After
    fun stop() = backend.stop()

    /** Signs in, starts the order (questionnaires fetched) and makes its symptoms due. */
    private fun signedInWithSymptomsDue(consented: Boolean, status: Order.OrderStatus = Order.OrderStatus.PENDING_SYMPTOMS) = runBlocking {
        val callbacks = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Application.ActivityLifecycleCallbacks::class.java)) { _, _, _ -> null }
        val configuration = AppConfiguration({ Environment.DEVELOP }, "http://127.0.0.1:${backend.port()}", callbacks as Application.ActivityLifecycleCallbacks)
        @Suppress("UNCHECKED_CAST")
        (App.component.appConfigurationProvider as ScopedSingletonProvider<AppConfiguration>).instance = configuration
        val model = App.component.modelProvider.get()
        api = UrineApiServer(model, NetworkService(App.component.appUtilsProvider.get()), configuration)
        // The app's questionnaire repository on both HTTP stacks, pointed at the stand-in.
        @Suppress("UNCHECKED_CAST")
        (App.component.questionnaireRepositoryProvider as ScopedSingletonProvider<QuestionnaireRepository>).instance = QuestionnaireRepository(
            Server(model, App.component.appUtilsProvider.get(), configuration), api,
            App.component.preferencesProvider.get(), App.component.serializerProvider.get())
        val phone = "+447700900789"
        api.sendVerificationCode(SendVerificationCodeRequest(phone))
        val nonce = (api.validatePinCode(PinCodeValidationRequest(phone, backend.verificationCode(phone))) as ApiResult.Success).response.sessionNonce
        val session = (api.createPatient(CreatePatientRequest(nonce, phone)) as ApiResult.Success).response
        model.dispatch(BearerTokenAction(session.sessionToken, session.patientId))
        // The order is started and its questionnaires fetched, as the start-up flow does for a new order.
        orderId = (api.startSession(InitRequest(emptyMap(), "examplepartner", null, null, null, null)) as ApiResult.Success).response.orderId!!
        api.getNextFlow(NextFlowRequest(orderId))
        assertEquals(FetchResult.Success, App.component.questionnaireRepositoryProvider.get().fetchQuestions(orderId))
        api.updateOrderStatus(UpdateOrderStatusRequest(orderId, status.toLowerCaseName()))
        App.component.orderManagerProvider.get().saveOrder(Order(orderId, "examplepartner", 0).also { it.status = status })
        (model.state as State).clientState.isConsented = consented
        App.component.serializerProvider.get().writeObject(JSONObject().put("onboardingSeen", true), "", "OpeningViewModel", false)
    }

    private fun idle(ms: Long = 500) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Opens the lobby, checks that it shows the symptoms presenter and presses its button. */
    private fun pressCompleteSymptomsInTheLobby(): OpeningActivity {
        val opening = Robolectric.buildActivity(OpeningActivity::class.java).setup().get()
        idle()
        val lobby = opening.supportFragmentManager.findFragmentById(R.id.opening_fragment_container) as LobbyContainerFragment
        val presenter = lobby.childFragmentManager.findFragmentById(R.id.lobby_presenter_container)
        assertTrue(presenter is SymptomsLobbyFragment)
        presenter!!.requireView().findViewById<View>(R.id.button_complete_symptoms).performClick()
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
    fun symptomsAreAnsweredFromTheLobbyAndSentWithTheEligibilityAnswers() {
        signedInWithSymptomsDue(consented = true)
        // Eligibility was answered before: the repository holds its answers.
        val repository = App.component.questionnaireRepositoryProvider.get()
        repository.initializeFromTemplate(QuestionnaireRepository.QuestionType.ELIGIBILITY)
        repository.updateAnswers(QuestionnaireRepository.QuestionType.ELIGIBILITY, false,
            JSONObject("""{"adult":{"type":"boolean","selection":{"option":"yes"}}}"""))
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
        val end = System.currentTimeMillis() + 10000
        var next = shadowOf(symptoms).nextStartedActivity
        while (next == null && System.currentTimeMillis() < end) {
            idle(20)
            next = shadowOf(symptoms).nextStartedActivity
        }
        assertEquals(OpeningActivity::class.java.name, next!!.component!!.className)
        val served = runBlocking { (api.getQuestionnaires(GetQuestionnairesRequest(orderId)) as ApiResult.Success).response }
        val sent = served.symptoms.answers!!.toString()
        assertTrue(sent, sent.contains("Ibuprofen") && sent.contains("3_7"))
        assertTrue(served.eligibility.answers!!.toString().contains("adult"))
    }

    @Test
    fun expiredSymptomsLeadToTroubleshooting() {
        signedInWithSymptomsDue(consented = true, status = Order.OrderStatus.CLIENT_EXPIRED_SYMPTOMS)
        val opening = pressCompleteSymptomsInTheLobby()
        val next = shadowOf(opening).nextStartedActivity
        assertEquals(TroubleshootingActivity::class.java.name, next.component!!.className)
        assertEquals("SYMPTOMS_EXPIRED", next.getStringExtra("FLOW"))
    }
}
