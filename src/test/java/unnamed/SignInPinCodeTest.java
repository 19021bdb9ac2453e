/*
 * Runs sign-in against a local BackendServer through the view models. phoneStep verifies the
 * number with PhoneVerificationViewModel, then pinScreen builds a PincodeValidationViewModelImpl
 * whose view sets closed when the screen closes. Results arrive asynchronously, so await
 * alternately idles the main looper and sleeps until its condition holds. A successful sign-in
 * writes the bearer token, patient id and partner to the shared model, and the test then uses that
 * model for an authenticated startSession call. The last test goes through OpeningActivity
 * instead, with the code delivered by an SMS broadcast.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import io.healthy.dip.DipApplication;
import io.healthy.dip.R;
import io.healthy.dip.opening.OpeningActivity;
import io.healthy.dip.opening.StartUpTest;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import io.healthy.stubs.backend.BackendServer;
import io.healthy.urine.core.NetworkService;
import io.healthy.dip.authentication.LoginError;
import io.healthy.urine.model.State;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Sign-in against the stand-in backend through AuthenticationRepositoryImpl and UrineApiServer: the phone
 * step sends a code, the PIN step checks it, creates the patient and stores the session.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignInPinCodeTest {
    private static final String PHONE = "+447911123456";

    /**
     * One model is shared by the view models and UrineApiServer, so a session written by sign-in
     * is seen by later API calls.
     */
    private final AppModel model = new AppModel(AppStateReducer.reducer);
    /**
     * Declared before server because server's initializer calls configuration(), which reads
     * backend.port(). Field initializers run top to bottom.
     */
    private final BackendServer backend = BackendServer.start(0);
    private final UrineApiServer server = new UrineApiServer(
            model, new NetworkService(new AppUtils(RuntimeEnvironment.getApplication())), configuration());
    private final AuthenticationRepositoryImpl authService = new AuthenticationRepositoryImpl(server);
    /**
     * Set by closeScreen; the first test waits on it, and the second checks that it stayed false.
     */
    private final boolean[] closed = {false};

    private AppConfiguration configuration() {
        Application.ActivityLifecycleCallbacks callbacks = (Application.ActivityLifecycleCallbacks) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{Application.ActivityLifecycleCallbacks.class}, (p, m, a) -> null);
        return new AppConfiguration(() -> Environment.DEVELOP, "http://127.0.0.1:" + backend.port(), callbacks);
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** The phone step: the number is stored and the backend texts it a code. */
    private void phoneStep() {
        PhoneVerificationViewModel phoneVm = new PhoneVerificationViewModel(authService, RuntimeEnvironment.getApplication(),
                new AnalyticsTracker(null), model);
        // verifyPhoneNumber returns before the backend answers, so the await below waits for
        // either success or an error.
        phoneVm.verifyPhoneNumber(PHONE);
        await(() -> phoneVm.verificationState.success || phoneVm.verificationState.error != null);
        assertTrue(phoneVm.verificationState.success);
    }

    private PincodeValidationViewModelImpl pinScreen() {
        phoneStep();
        PincodeValidationViewModelImpl vm = new PincodeValidationViewModelImpl(
                model, RuntimeEnvironment.getApplication(), authService);
        vm.view = new PinCodeView() {
            @Override public void submitCode() { }
            @Override public void closeScreen() { closed[0] = true; }
            @Override public void showLoader() { }
        };
        return vm;
    }

    /** Runs the main looper until done holds (at most 5 s), while the network works on other threads. */
    public static void await(BooleanSupplier done) {
        // Five-second deadline. On timeout await simply returns and leaves the following assertion
        // to fail.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Runs the tasks posted to the main looper, so updates from the view models can land.
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interruption becomes a test failure rather than being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void aNewPatientIsCreatedAndItsSessionStored() throws Exception {
        PincodeValidationViewModelImpl vm = pinScreen();
        // A five-digit code is set first; the test then sets the real code and waits for
        // closeScreen.
        vm.setCode("12345");
        vm.setCode(backend.verificationCode(PHONE));
        await(() -> closed[0]);

        assertTrue(closed[0]);
        assertNull(vm.loginError.getValue());
        State state = (State) model.state;
        // The stored token carries the Bearer prefix.
        assertTrue(state.clientState.sessionToken.startsWith("Bearer "));
        assertNotNull(state.clientState.patientId);
        assertEquals("examplepartner", state.clientState.partner);
        // The stored token opens the authenticated API.
        Object init = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> server.startSession(
                new InitRequest(Map.of(), "examplepartner", null, null, null, null), c));
        assertTrue(init instanceof NetworkService.ApiResult.Success);
    }

    @Test
    public void aWrongCodeIsReportedAndStoresNoSession() {
        PincodeValidationViewModelImpl vm = pinScreen();
        // Chooses a code that cannot match: 111111 if the real code is 000000, otherwise 000000.
        vm.setCode(backend.verificationCode(PHONE).equals("000000") ? "111111" : "000000");
        // Waits until the submission has finished, however it ended.
        await(() -> !vm.isSubmitting);

        assertEquals(LoginError.INVALID_PINCODE, vm.loginError.getValue());
        assertFalse(closed[0]);
        // A refused code leaves no token in the model.
        assertNull(((State) model.state).clientState.sessionToken);
    }

    /** The PIN screen as the program opens it: a wrong code's message shows, the code the SMS brings signs in. */
    @Test
    @Config(application = DipApplication.class)
    public void theSignInScreenShowsAWrongCodeAndTakesTheCodeFromTheSms() throws Exception {
        // useBackend receives this test's backend before the activity is built.
        StartUpTest.useBackend(backend);
        OpeningActivity opening = Robolectric.buildActivity(OpeningActivity.class).setup().get();
        Fragment auth = opening.getSupportFragmentManager().findFragmentById(R.id.opening_fragment_container);
        ((PhoneVerificationFragment) auth.getChildFragmentManager().findFragmentByTag("PhoneValidation")).phoneVM.verifyPhoneNumber(PHONE);
        // Waits for the PincodeValidation fragment to be added after the phone step.
        await(() -> auth.getChildFragmentManager().findFragmentByTag("PincodeValidation") != null);
        PinCodeFragment pin = (PinCodeFragment) auth.getChildFragmentManager().findFragmentByTag("PincodeValidation");
        TextView error = pin.codeInputView.findViewById(R.id.tv_error);

        String code = backend.verificationCode(PHONE);
        ((TextView) pin.codeInputView.findViewById(R.id.et_code_input)).setText(code.equals("000000") ? "111111" : "000000");
        await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(opening.getString(R.string.pin_code_error_invalid), error.getText().toString());

        // A retrieved-SMS intent with SUCCESS status and a message that contains the real code.
        // Success is then judged by a session token appearing in the app's model.
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your verification code is " + code + ".");
        // Only receivers that hold this permission get the broadcast.
        opening.sendBroadcast(sms, "com.google.android.gms.auth.api.phone.permission.SEND");
        // The activity uses the model from App.component, not this test's model field, so that
        // model is the one checked.
        await(() -> ((State) App.component.getModelProvider().get().state).clientState.sessionToken != null);
        assertNotNull(((State) App.component.getModelProvider().get().state).clientState.sessionToken);
    }
}
