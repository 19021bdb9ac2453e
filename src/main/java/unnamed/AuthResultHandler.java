/*
 * Handles the outcome of a session request for the PIN validation screen as a Kotlin one-argument
 * function that updates the shared view model. On success it stores the session token, patient id
 * and partner through model dispatches and marks the phone as registered. On failure it maps the
 * error's ordinal to both a registration status and a login error, and starts patient creation
 * when that status requires it. In both branches loading is finished before state is published.
 */
package unnamed;

import io.healthy.dip.authentication.AuthService;
import io.healthy.dip.authentication.LoginError;
import io.healthy.dip.authentication.RegistrationStatus;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AuthResultHandler extends Lambda<Unit> implements Function1<AuthService.SessionResult, Unit> {
    /**
     * Arity 1 is passed to the Kotlin Lambda base to match Function1.
     */
    public AuthResultHandler(final PincodeValidationViewModelImpl viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Unit invoke(final AuthService.SessionResult sessionResult) {
        // A null result throws here; a non-null result of any other subtype matches neither branch
        // and changes nothing.
        Intrinsics.checkNotNullParameter(sessionResult, "result");
        if (sessionResult instanceof AuthService.SessionResult.SessionSuccess) {
            final PincodeValidationViewModelImpl viewModel = this.viewModel;
            final AuthService.SessionResult.SessionSuccess success = (AuthService.SessionResult.SessionSuccess) sessionResult;
            final String sessionToken = success.sessionToken;
            final String patientId = success.patientId;
            final String partner = success.partner;
            // The session and partner are saved before the status is published, so observers
            // already find them stored.
            viewModel.model.dispatch(new BearerTokenAction(sessionToken, patientId));
            viewModel.model.dispatch(new SetPartnerAction(partner));
            // The success branch never touches loginError, so any earlier error value stays set.
            viewModel.finishLoading();
            viewModel.registrationStatus = RegistrationStatus.PHONE_REGISTERED;
            viewModel.publishState();
        } else if (sessionResult instanceof AuthService.SessionResult.SessionFailure) {
            final PincodeValidationViewModelImpl viewModel = this.viewModel;
            final AuthService.SessionError reason = ((AuthService.SessionResult.SessionFailure) sessionResult).error;
            final RegistrationStatus patientCreationRequired = RegistrationStatus.PATIENT_CREATION_REQUIRED;
            viewModel.finishLoading();
            // Failure reasons are matched by their declaration order
            final int ordinal = reason.ordinal();
            // Ordinal 8 requires patient creation, ordinal 9 requires invite code identification,
            // and every other reason gives a null status. Reordering SessionError constants
            // silently changes this mapping.
            viewModel.registrationStatus = ordinal != 8
                    ? ordinal != 9 ? null : RegistrationStatus.INVITE_CODE_IDENTIFICATION_REQUIRED : patientCreationRequired;
            // Starting from FATAL_SERVER_ERROR lets ordinals 5 and 6 keep it. The default turns 8,
            // 9 and higher into null, so the patient-creation and invite-code cases show no error.
            LoginError loginError = LoginError.FATAL_SERVER_ERROR;
            switch (reason.ordinal()) {
                case 0:
                    loginError = LoginError.NONCE_ERROR;
                    break;
                case 1:
                    loginError = LoginError.NONCE_EXPIRED;
                    break;
                case 2:
                    loginError = LoginError.NO_NETWORK_CONNECTION;
                    break;
                case 3:
                    loginError = LoginError.UNKNOWN_NETWORK_ERROR;
                    break;
                case 4:
                    loginError = LoginError.SERVER_ERROR;
                    break;
                case 5:
                case 6:
                    break;
                case 7:
                    loginError = LoginError.PHONE_UNREGISTERED;
                    break;
                default:
                    loginError = null;
                    break;
            }
            viewModel.loginError.setValue(loginError);
            // Only ordinal 8 leads here; the creation task runs with its own error handler on the
            // view model's scope and dispatcher.
            if (viewModel.registrationStatus == patientCreationRequired) {
                Extensions.launchCatching(viewModel.scope, viewModel.dispatcher, new PatientCreationTask(viewModel), new PatientCreationErrorHandler(viewModel));
            }
            viewModel.publishState();
        }
        return Unit.INSTANCE;
    }

    /**
     * The only state the handler holds, set once by the constructor.
     */
    public final PincodeValidationViewModelImpl viewModel;
}
