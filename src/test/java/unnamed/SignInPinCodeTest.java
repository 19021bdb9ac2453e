package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import org.robolectric.RuntimeEnvironment;
import io.healthy.dip.authentication.AuthService;
import io.healthy.dip.authentication.LoginError;
import io.healthy.urine.model.State;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.Continuation;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The PIN step of sign-in: code check, session token, patient creation, and the stored session. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignInPinCodeTest {
    private static final String PHONE = "+447911123456";

    /** Answers as the server does for a phone that validated code 123456 and has no patient yet. */
    static final class NewPatientServer implements AuthService {
        final List<String> calls = new ArrayList<>();

        @Override
        public Object sendVerificationCode(String phoneNumber, Continuation<? super AuthResult> c) {
            calls.add("send " + phoneNumber);
            return AuthResult.Cancelled.INSTANCE;
        }

        @Override
        public Object pinCodeValidation(String phoneNumber, String pinCode, Continuation<? super NonceResult> c) {
            calls.add("validate " + phoneNumber + " " + pinCode);
            return pinCode.equals("123456") ? new NonceResult.NonceSuccess("nonce-1")
                    : new NonceResult.NonceFailure(PinCodeError.INVALID_PINCODE);
        }

        @Override
        public Object getSessionToken(String sessionNonce, String phoneNumber, Continuation<? super SessionResult> c) {
            calls.add("session " + sessionNonce + " " + phoneNumber);
            return new SessionResult.SessionFailure(SessionError.PATIENT_CREATION_REQUIRED);
        }

        @Override
        public Object createPatient(String sessionNonce, String phoneNumber, Continuation<? super PatientResult> c) {
            calls.add("create " + sessionNonce + " " + phoneNumber);
            return new PatientResult.PatientSuccess("token-1", "patient-1", "partner-1");
        }
    }

    private final AppModel model = new AppModel(AppStateReducer.reducer);
    private final NewPatientServer server = new NewPatientServer();
    private final boolean[] closed = {false};

    private PincodeValidationViewModelImpl pinScreen() {
        model.dispatch(new SetPhoneNumberAction(PHONE));
        PincodeValidationViewModelImpl vm = new PincodeValidationViewModelImpl(
                model, RuntimeEnvironment.getApplication(), server);
        vm.view = new PinCodeView() {
            @Override public void submitCode() { }
            @Override public void closeScreen() { closed[0] = true; }
            @Override public void showLoader() { }
        };
        return vm;
    }

    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void aNewPatientIsCreatedAndItsSessionStored() {
        PincodeValidationViewModelImpl vm = pinScreen();
        vm.setCode("12345");
        vm.setCode("123456");
        await(() -> closed[0]);

        assertTrue(closed[0]);
        assertEquals(List.of("validate " + PHONE + " 123456", "session nonce-1 " + PHONE,
                "create nonce-1 " + PHONE), server.calls);
        State state = (State) model.state;
        assertEquals("Bearer token-1", state.clientState.sessionToken);
        assertEquals("patient-1", state.clientState.patientId);
        assertEquals("partner-1", state.clientState.partner);
        assertNull(vm.loginError);
    }

    @Test
    public void aWrongCodeIsReportedAndStoresNoSession() {
        PincodeValidationViewModelImpl vm = pinScreen();
        vm.setCode("654321");
        await(() -> !vm.isSubmitting);

        assertEquals(LoginError.INVALID_PINCODE, vm.loginError);
        assertFalse(closed[0]);
        assertEquals(List.of("validate " + PHONE + " 654321"), server.calls);
        assertNull(((State) model.state).clientState.sessionToken);
    }
}
