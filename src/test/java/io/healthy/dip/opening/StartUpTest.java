/*
 * Exercises the app's start-up paths under Robolectric. It follows the splash handing over to the
 * opening screen, which shows onboarding or the lobby, and the lobby's order start-up against a
 * local BackendServer. It also covers saved state being restored by a second onCreate and a stale
 * session being sent back to the opening screen. Tests that talk to the backend first call
 * startBackend, which replaces App.component with one aimed at the server's port and marks
 * onboarding seen, and they stop the server in finally. startBackend and useBackend are public so
 * other test classes reuse the same setup.
 */
package io.healthy.dip.opening;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import io.healthy.dip.DipApplication;
import io.healthy.dip.R;
import io.healthy.dip.diagnosis.DiagnosisLobbyFragment;
import io.healthy.dip.eligibility.EligibilityActivity;
import io.healthy.dip.instruction.InstructionsActivity;
import io.healthy.dip.lobby_container.LobbyContainerFragment;
import io.healthy.dip.onboarding.OnboardingFragment;
import io.healthy.dip.welcome.WelcomeLobbyFragment;
import io.healthy.stubs.backend.BackendServer;
import io.healthy.urine.core.InitResponse;
import io.healthy.urine.core.NetworkService;
import io.healthy.urine.model.PreScanFlowState;
import io.healthy.urine.model.State;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.App;
import unnamed.AppComponent;
import unnamed.AppModule;
import unnamed.BearerTokenAction;
import unnamed.FileUtils;
import unnamed.BackendSignInKt;
import unnamed.InitRequest;
import unnamed.Order;
import unnamed.PrefsStore;
import unnamed.SetInitializationFlowAction;
import unnamed.SetPartnerAction;
import unnamed.SetSurveyAction;
import unnamed.SignInPinCodeTest;
import unnamed.UpdateOrderStatusRequest;
import unnamed.UrineApiServer;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    @Test
    public void launcherShowsOnboardingOnAFreshInstall() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advancing the clock 1.3 seconds lets the splash's delayed posts run so that it starts
        // its next activity, whose intent is then captured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(OpeningActivity.class.getName(), next.getComponent().getClassName());

        // Building with the captured intent gives the opening screen whatever extras and data the
        // splash passed.
        OpeningActivity opening = Robolectric.buildActivity(OpeningActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = opening.getSupportFragmentManager().findFragmentById(R.id.opening_fragment_container);
        // Nothing in this test writes the onboardingSeen flag that useBackend stores, so the
        // opening container holds the onboarding fragment.
        assertTrue(shown instanceof OnboardingFragment);
        assertNotNull(opening.findViewById(R.id.viewpager_onboarding));
    }

    @Test
    public void aSignedInLobbyStartsTheOrderAndStartTestAsksForTheCamera() throws Exception {
        BackendServer backend = startBackend();
        try {
            // The sign-in happens before the opening screen is built, so the screen starts already
            // signed in.
            BackendSignInKt.signIn(App.component.getServerProvider().get(), backend, App.component.getModelProvider().get(), "+447700900123");

            OpeningActivity opening = Robolectric.buildActivity(OpeningActivity.class).setup().get();
            PrefsStore preferences = App.component.getPreferencesProvider().get();
            // The test waits until isFlowInitialized reports true, so the request log and order
            // status below are read after the lobby's start-up has run.
            SignInPinCodeTest.await(preferences::isFlowInitialized);

            Fragment shown = opening.getSupportFragmentManager().findFragmentById(R.id.opening_fragment_container);
            assertTrue(shown instanceof LobbyContainerFragment);
            assertTrue(shown.getChildFragmentManager().findFragmentById(R.id.lobby_presenter_container) instanceof WelcomeLobbyFragment);
            // The order's start-up ran from the lobby: a new order, moved on to eligibility, with its questionnaires.
            assertEquals(List.of("POST init", "GET flow-configuration", "GET nextFlow", "GET questions"),
                backend.requests().stream().skip(3).map(r -> r.replaceAll("/.*", "")).collect(Collectors.toList()));
            assertEquals(Order.OrderStatus.ELIGIBILITY, App.component.getOrderManagerProvider().get().getCurrentOrder().getStatus());
            assertTrue(preferences.getFlowStartedAt() > 0);

            opening.findViewById(R.id.button_start_test).performClick();
            // Start test asks for the camera with request code 100. Robolectric does not answer
            // the request, so the test grants the permission in the shadow application and
            // delivers the result itself.
            assertEquals(100, shadowOf(opening).getLastRequestedPermission().requestCode);
            shadowOf(opening.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            opening.onRequestPermissionsResult(100, new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_GRANTED});
            // After the grant the screen orientation is locked and eligibility is the next
            // activity started, with flow ONLINE.
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_LOCKED, opening.getRequestedOrientation());
            Intent eligibility = shadowOf(opening).getNextStartedActivity();
            assertEquals(EligibilityActivity.class.getName(), eligibility.getComponent().getClassName());
            assertEquals("ONLINE", eligibility.getStringExtra("flow"));
            // The eligibility screen opens on the questionnaire that the lobby's start-up fetched.
            assertNotNull(Robolectric.buildActivity(EligibilityActivity.class, eligibility).setup().get().viewModel.getQuestionnaireNavigator());
            // With the eligibility behind it, Start goes on to the instructions.
            App.component.getOrderManagerProvider().get().updateStatus(Order.OrderStatus.CLIENT_NEW_KIT);
            // Once the order status is CLIENT_NEW_KIT, the same button starts the instructions
            // instead of eligibility.
            opening.findViewById(R.id.button_start_test).performClick();
            assertEquals(InstructionsActivity.class.getName(), shadowOf(opening).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Stopping in finally means a failed assertion still releases the server before the
            // next test.
            backend.stop();
        }
    }

    @Test
    public void anOrderAwaitingDiagnosisTurnsTheLobbyToTheDiagnosisPresenter() throws Exception {
        BackendServer backend = startBackend();
        try {
            UrineApiServer server = App.component.getServerProvider().get();
            BackendSignInKt.signIn(server, backend, App.component.getModelProvider().get(), "+447700900123");
            Object init = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
                server.startSession(new InitRequest(Map.of(), "", null, null, null, null), c));
            // The Kotlin suspend calls are driven from Java through BuildersKt.runBlocking, with
            // the continuation passed as c. The cast to ApiResult.Success throws if the call did
            // not succeed, which fails the test.
            String orderId = ((InitResponse) ((NetworkService.ApiResult.Success<?>) init).getResponse()).orderId;
            // The server marks the new order pending_diagnosis before the opening screen exists,
            // so the lobby's start-up finds the order in that state.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
                server.updateOrderStatus(new UpdateOrderStatusRequest(orderId, "pending_diagnosis"), c));

            OpeningActivity opening = Robolectric.buildActivity(OpeningActivity.class).setup().get();
            SignInPinCodeTest.await(() -> lobbyPresenter(opening) instanceof DiagnosisLobbyFragment);

            assertTrue(lobbyPresenter(opening) instanceof DiagnosisLobbyFragment);
        } finally {
            backend.stop();
        }
    }

    /**
     * Reads the presenter nested two managers deep: first the opening container's fragment, then
     * its child manager's lobby_presenter_container. It returns null while the opening container
     * is still empty, so it can be checked repeatedly.
     */
    private static Fragment lobbyPresenter(OpeningActivity opening) {
        Fragment shown = opening.getSupportFragmentManager().findFragmentById(R.id.opening_fragment_container);
        return shown == null ? null : shown.getChildFragmentManager().findFragmentById(R.id.lobby_presenter_container);
    }

    /** Points the app at a stand-in backend of its own (DEVELOP's blank hosts), past the onboarding. */
    public static BackendServer startBackend() throws Exception {
        // Port 0 lets the server pick a free port, which useBackend reads back through port().
        return useBackend(BackendServer.start(0));
    }

    public static BackendServer useBackend(BackendServer backend) throws Exception {
        // A new AppModule with the local base URL becomes the static App.component, so providers
        // fetched from it afterwards use this server.
        AppModule module = new AppModule(RuntimeEnvironment.getApplication());
        module.setLocalBaseUrl("http://127.0.0.1:" + backend.port());
        App.component = new AppComponent(module);
        // DEVELOP is stored as the environment, and the opening view model's saved object gets
        // onboardingSeen true, so the opening screen skips onboarding.
        App.component.getPreferencesProvider().get().writeValue("Environment", "DEVELOP");
        App.component.getSerializerProvider().get().writeObject(
            new JSONObject().put("onboardingSeen", true), "", "OpeningViewModel", false);
        return backend;
    }

    @Test
    public void anOrderWaitingForAClinicianShowsTheDiagnosisLobby() throws Exception {
        // No backend is used here: a bearer token is dispatched directly and a PENDING_DIAGNOSIS
        // order is saved locally, so the lobby picks its presenter from stored state alone.
        App.component.getModelProvider().get().dispatch(new BearerTokenAction("token", "patient"));
        App.component.getSerializerProvider().get().writeObject(
            new JSONObject().put("onboardingSeen", true), "", "OpeningViewModel", false);
        Order order = new Order("order-1", "examplepartner", 0L);
        order.setStatus(Order.OrderStatus.PENDING_DIAGNOSIS);
        App.component.getOrderManagerProvider().get().saveOrder(order);

        OpeningActivity opening = Robolectric.buildActivity(OpeningActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment shown = opening.getSupportFragmentManager().findFragmentById(R.id.opening_fragment_container);
        assertTrue(shown.getChildFragmentManager().findFragmentById(R.id.lobby_presenter_container) instanceof DiagnosisLobbyFragment);
    }

    @Test
    public void aSecondStartRestoresTheSavedState() throws Exception {
        DipApplication app = (DipApplication) RuntimeEnvironment.getApplication();
        // Each dispatched action is saved to store.bin off the main thread, so the test waits for
        // the partner text to reach the file before calling onCreate again.
        app.model.dispatch(new SetSurveyAction(null, false));
        app.model.dispatch(new SetPartnerAction("otherpartner"));
        waitForSave("otherpartner");

        // A second onCreate rebuilds the model from the saved file as a new start would, so
        // partner and consent read back as they were dispatched.
        app.onCreate();

        assertEquals("otherpartner", ((State) App.component.getModelProvider().get().state).clientState.partner);
        assertFalse(((State) App.component.getModelProvider().get().state).clientState.isConsented);
    }

    @Test
    public void aStaleSessionGoesBackToTheOpeningScreen() throws Exception {
        DipApplication app = (DipApplication) RuntimeEnvironment.getApplication();
        app.model.dispatch(new SetInitializationFlowAction(PreScanFlowState.InitializationFlowState.DONE));
        // The last-activity timestamp is written twenty minutes in the past while the
        // initialization flow is DONE.
        App.component.getSerializerProvider().get().writeObject(
            new JSONObject().put("value", System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(20)),
            "", "activityTimestamp.json", false);

        // Screen has no code of its own, so the redirect to OpeningActivity, its finish and the
        // reset to INITIAL all come from the app around it.
        Activity screen = Robolectric.buildActivity(Screen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(OpeningActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertEquals(PreScanFlowState.InitializationFlowState.INITIAL,
            ((State) app.model.state).preScanFlowState.initializationFlowState);
    }

    public static class Screen extends Activity { }

    /** The store file is written off the main thread after each action: waits until it holds the text. */
    private static void waitForSave(String text) throws InterruptedException {
        // The store is read through FileUtils.encryptedFile, so the text check runs on the
        // decrypted bytes decoded as UTF-8.
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "store.bin");
        // Up to 100 tries 50 ms apart, about five seconds in all; a read that throws counts as not
        // yet written.
        for (int i = 0; i < 100; i++) {
            try {
                byte[] bytes = FileUtils.readBytes(FileUtils.encryptedFile(RuntimeEnvironment.getApplication(), file));
                if (bytes != null && new String(bytes, "UTF-8").contains(text)) return;
            } catch (Exception notYetWritten) {
                // the file is being replaced
            }
            Thread.sleep(50);
        }
        // Reached only when no try found the text.
        throw new AssertionError("state not saved");
    }
}
