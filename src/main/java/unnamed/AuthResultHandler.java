package unnamed;

import io.healthy.dip.authentication.AuthService;
import io.healthy.dip.authentication.LoginError;
import io.healthy.dip.authentication.RegistrationStatus;

/**
 * Handles a session result for the pincode screen: it stores the session on success and maps the
 * failure reason to a status and an error on failure.
 */
public final class AuthResultHandler extends Lambda implements Function1 {
    public AuthResultHandler(final PincodeValidationViewModelImpl viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object b(final Object o) {
        final AuthService.SessionResult sessionResult = (AuthService.SessionResult) o;
        Intrinsics.h(sessionResult, "result");
        if (sessionResult instanceof AuthService.SessionResult.SessionSuccess) {
            final PincodeValidationViewModelImpl viewModel = this.viewModel;
            final AuthService.SessionResult.SessionSuccess success = (AuthService.SessionResult.SessionSuccess) sessionResult;
            final String accessToken = success.accessToken;
            final String refreshToken = success.refreshToken;
            final String userId = success.userId;
            // The session and user id are saved before the status is published, so observers
            // already find them stored.
            viewModel.sessionStore.save(AuthMethod.DEFAULT, new UserIdentity(userId), new AuthTokens(accessToken, refreshToken));
            viewModel.userStore.setUserId(userId);
            viewModel.finishLoading();
            viewModel.registrationStatus = RegistrationStatus.PHONE_REGISTERED;
            viewModel.publishState();
        } else if (sessionResult instanceof AuthService.SessionResult.SessionFailure) {
            final PincodeValidationViewModelImpl viewModel = this.viewModel;
            final AuthService.FailureReason reason = ((AuthService.SessionResult.SessionFailure) sessionResult).reason;
            final RegistrationStatus patientCreationRequired = RegistrationStatus.PATIENT_CREATION_REQUIRED;
            viewModel.finishLoading();
            // Failure reasons are matched by their declaration order
            final int ordinal = reason.ordinal();
            // Ordinal 8 requires patient creation, ordinal 9 requires invite code identification,
            // and every other reason gives a null status. Reordering FailureReason constants
            // silently changes this mapping.
            viewModel.registrationStatus = ordinal != 8
                    ? ordinal != 9 ? null : RegistrationStatus.INVITE_CODE_IDENTIFICATION_REQUIRED : patientCreationRequired;
            // Ordinals 5 and 6 keep this default. Ordinals above 7, including 8 and 9, clear
            // loginError to null.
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
            viewModel.loginError = loginError;
            // Patient creation is launched only for ordinal 8. State is published without waiting
            // for it.
            if (viewModel.registrationStatus == patientCreationRequired) {
                Extensions.launchCatching(viewModel.scope, viewModel.dispatcher, new PatientCreationTask(viewModel, null), new PatientCreationErrorHandler(viewModel));
            }
            viewModel.publishState();
        }
        return Unit.a;
    }

    public final PincodeValidationViewModelImpl viewModel;
}
