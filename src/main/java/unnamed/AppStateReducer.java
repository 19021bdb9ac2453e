/*
 * Folds each dispatched action into a fresh application State made of six slices: client, exam,
 * auth, pre-scan flow, scan flow and results. For every slice except exam, the reducer first
 * builds a new object from the previous slice's fields, or a default object when there is no
 * previous state or slice. It then applies the one branch of an instanceof chain that matches the
 * action, so writes land on that new object rather than on the slice still held by the prior
 * State. A single action may touch several slices; an init response, for example, updates the
 * client, pre-scan, scan and results slices in one call. The exam slice is rebuilt with empty
 * lists on every call, and the six slices are assembled into the returned State.
 */
package unnamed;

import io.healthy.dip.config.CustomBlockFlowAlertParams;
import io.healthy.urine.core.FlowConfigurationResponse;
import io.healthy.urine.core.InitResponse;
import io.healthy.urine.model.AuthState;
import io.healthy.urine.model.ClientState;
import io.healthy.urine.model.ExamState;
import io.healthy.urine.model.PreScanFlowState;
import io.healthy.urine.model.ResultsState;
import io.healthy.urine.model.ScanFlowState;
import io.healthy.urine.model.State;
import io.healthy.urine.model.SyncState;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.Json;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class AppStateReducer {
    /**
     * A single shared reducer instance with no fields of its own, so each result depends only on
     * the state and action passed in.
     */
    public static final Reducer<State> reducer = new Reducer<State>() {
        // Accepts a null state, which counts as the first call: every slice then starts from its
        // default constructor before the action is applied. Actions that match no branch still
        // produce a new State whose slices copy the previous ones, except the exam slice, which is
        // emptied.
        @Override
        public State reduce(State state, Action action) {
            ClientState newClientState;
            ClientState clientState = null;
            // A null state and a null client slice both lead to the default client state built
            // below.
            ClientState previousClientState = state == null ? null : state.clientState;
            if (previousClientState == null) {
                clientState = null;
            } else {
                SyncState syncState = previousClientState.syncState;
                boolean isSkipEnabled = previousClientState.isSkipEnabled;
                int successCounter = previousClientState.successCounter;
                String sessionToken = previousClientState.sessionToken;
                String firebaseMixpanelId = previousClientState.firebaseMixpanelId;
                boolean singleKit = previousClientState.singleKit;
                boolean isSingleFrameEnabled = previousClientState.isSingleFrameEnabled;
                String partner = previousClientState.partner;
                String patientId = previousClientState.patientId;
                String deviceUuid = previousClientState.deviceUuid;
                String termsUrl = previousClientState.termsUrl;
                String privacyUrl = previousClientState.privacyUrl;
                String consentUrl = previousClientState.consentUrl;
                String surveyUrl = previousClientState.surveyUrl;
                String faqUrl = previousClientState.faqUrl;
                String supportEmail = previousClientState.supportEmail;
                String supportNumber = previousClientState.supportNumber;
                boolean isConsented = previousClientState.isConsented;
                // These checks throw if the previous client slice holds null in any of these ten
                // string fields. sessionToken, patientId and syncState are passed through without
                // a check, so null is accepted there.
                Intrinsics.checkNotNullParameter(firebaseMixpanelId, "firebaseMixpanelId");
                Intrinsics.checkNotNullParameter(partner, "partner");
                Intrinsics.checkNotNullParameter(deviceUuid, "deviceUuid");
                Intrinsics.checkNotNullParameter(termsUrl, "termsUrl");
                Intrinsics.checkNotNullParameter(privacyUrl, "privacyUrl");
                Intrinsics.checkNotNullParameter(consentUrl, "consentUrl");
                Intrinsics.checkNotNullParameter(surveyUrl, "surveyUrl");
                Intrinsics.checkNotNullParameter(faqUrl, "faqUrl");
                Intrinsics.checkNotNullParameter(supportEmail, "supportEmail");
                Intrinsics.checkNotNullParameter(supportNumber, "supportNumber");
                // Building a new object here lets the branches below assign fields without
                // altering the client slice still referenced by the previous State. Without this
                // copy, the old and new states would share one mutable object and every write
                // below would change both.
                clientState = new ClientState(syncState, isSkipEnabled, successCounter, sessionToken, firebaseMixpanelId, singleKit, isSingleFrameEnabled, partner, patientId, deviceUuid, termsUrl, privacyUrl, consentUrl, surveyUrl, faqUrl, supportEmail, supportNumber, isConsented);
            }
            ClientState oldClientState = clientState;
            if (oldClientState == null) {
                // No previous client slice: start from defaults so every branch below has an
                // object to write into.
                oldClientState = new ClientState();
            }
            if (action instanceof RestoreStateAction) {
                // The restored slice is used as is, not copied. If the restored state has no
                // client slice, the returned State carries null here.
                newClientState = ((RestoreStateAction) action).state.clientState;
            } else if (action instanceof LoadClientStateAction) {
                // One pair, accessToken with sessionToken, is handed to the pair-list serializer
                // used for decoding; how that pair is applied is decided inside the serializer.
                List<Pair<String, String>> myFilterKeys = Collections.singletonList(new Pair<>("accessToken", "sessionToken"));
                Json jsonParser = JsonParser.json;
                // Round trip: the current client state is written to JSON with its standard
                // serializer, then read back through the pair-list serializer, which yields a new
                // ClientState object rather than the one held in oldClientState.
                String jsonState = jsonParser.encodeToString(ClientState.Companion.serializer(), oldClientState);
                Charset charset = StandardCharsets.UTF_8;
                // Encoding to UTF-8 and decoding again returns the same text for well-formed
                // strings; an unpaired surrogate character would be replaced during the encode.
                byte[] bytes = jsonState.getBytes(charset);
                Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
                jsonState = new String(bytes, charset);
                newClientState = jsonParser.decodeFromString(new ClientState.PairListSerializer(myFilterKeys), jsonState);

            } else if (action instanceof UpdateClientStateAction) {
                UpdateClientStateAction updateClientState = (UpdateClientStateAction) action;
                // Every field below follows one rule: null in the action keeps the current value,
                // and any non-null value overwrites it. An empty string is non-null, so it does
                // overwrite. isSingleFrameEnabled, symptomsExpirationHours and phoneNumber from
                // this same action are applied in the scan, results and auth slices further down.
                newClientState = oldClientState;
                String sessionToken = updateClientState.sessionToken;
                if (sessionToken != null) {
                    newClientState.sessionToken = sessionToken;
                }
                String patientId = updateClientState.patientId;
                if (patientId != null) {
                    newClientState.patientId = patientId;
                }
                Number successCounter = updateClientState.successCounter;
                if (successCounter != null) {
                    // intValue truncates a fractional Number, so 2.7 is stored as 2.
                    newClientState.successCounter = successCounter.intValue();
                }
                String deviceUuid = updateClientState.deviceUuid;
                if (deviceUuid != null) {
                    newClientState.deviceUuid = deviceUuid;
                }
                String partner = updateClientState.partner;
                if (partner != null) {
                    newClientState.partner = partner;
                }
                String firebaseMixpanelId = updateClientState.firebaseMixpanelId;
                if (firebaseMixpanelId != null) {
                    newClientState.firebaseMixpanelId = firebaseMixpanelId;
                }
                String consentUrl = updateClientState.consentUrl;
                if (consentUrl != null) {
                    newClientState.consentUrl = consentUrl;
                }
                String termsUrl = updateClientState.termsUrl;
                if (termsUrl != null) {
                    newClientState.termsUrl = termsUrl;
                }
                String privacyUrl = updateClientState.privacyUrl;
                if (privacyUrl != null) {
                    newClientState.privacyUrl = privacyUrl;
                }
                String faqUrl = updateClientState.faqUrl;
                if (faqUrl != null) {
                    newClientState.faqUrl = faqUrl;
                }
                String surveyUrl = updateClientState.surveyUrl;
                if (surveyUrl != null) {
                    newClientState.surveyUrl = surveyUrl;
                }
                String supportEmail = updateClientState.supportEmail;
                if (supportEmail != null) {
                    newClientState.supportEmail = supportEmail;
                }
                String supportNumber = updateClientState.supportNumber;
                if (supportNumber != null) {
                    newClientState.supportNumber = supportNumber;
                }
                Boolean isConsented = updateClientState.isConsented;
                if (isConsented != null) {
                    newClientState.isConsented = isConsented.booleanValue();
                }

            } else if (action instanceof ResetAction) {
                // Reset discards everything in the client slice, including the token and consent,
                // in favour of the default constructor's values.
                newClientState = new ClientState();
            } else if (action instanceof BearerTokenAction) {
                BearerTokenAction bearerToken = (BearerTokenAction) action;
                newClientState = oldClientState;
                String token = bearerToken.token;
                // The token must be non-null or this check throws. A token of abc is stored as the
                // session token Bearer abc.
                Intrinsics.checkNotNullParameter(token, "<this>");
                newClientState.sessionToken = "Bearer " + token;
                // Unlike the update branch, patientId is replaced here even when the action
                // carries null.
                newClientState.patientId = bearerToken.patientId;
            } else if (action instanceof JwtNullAction) {
                JwtNullAction jwtNull = (JwtNullAction) action;
                newClientState = oldClientState;
                // The check is on the action itself, which the instanceof test has already shown
                // to be non-null.
                Intrinsics.checkNotNullParameter(jwtNull, "<this>");
                // Stores the fixed text JWT null as the session token and clears the patient id in
                // the same step.
                newClientState.sessionToken = "JWT null";
                newClientState.patientId = null;
            } else if (action instanceof ClearSessionTokenAction) {
                ClearSessionTokenAction clearSessionToken = (ClearSessionTokenAction) action;
                newClientState = oldClientState;
                // Only the token is cleared; the patient id and every other client field are kept.
                newClientState.sessionToken = null;
            } else if (action instanceof SetPartnerAction) {
                String partner = ((SetPartnerAction) action).partner;
                // The partner must be non-null or this check throws.
                Intrinsics.checkNotNullParameter(partner, "<set-?>");
                oldClientState.partner = partner;
                newClientState = oldClientState;
            } else if (action instanceof DisableSkipAction) {
                DisableSkipAction disableSkip = (DisableSkipAction) action;
                newClientState = oldClientState;
                // No branch in this reducer sets isSkipEnabled back to true; only a reset or a
                // restore replaces it, along with the rest of the slice.
                newClientState.isSkipEnabled = false;
            } else if (action instanceof IncrementSuccessAction) {
                newClientState = oldClientState;
                // Plain int increment, so one step past Integer.MAX_VALUE wraps to
                // Integer.MIN_VALUE.
                newClientState.successCounter++;
            } else if (action instanceof SetSurveyAction) {
                SetSurveyAction setSurveyState = (SetSurveyAction) action;
                newClientState = oldClientState;
                String surveyUrl = setSurveyState.surveyUrl;
                // Same keep-on-null rule as the update branch, for just these two fields.
                if (surveyUrl != null) {
                    newClientState.surveyUrl = surveyUrl;
                }
                Boolean isConsented = setSurveyState.isConsented;
                if (isConsented != null) {
                    newClientState.isConsented = isConsented.booleanValue();
                }
            } else if (action instanceof SetConsentedAction) {
                newClientState = oldClientState;
                // Consent can only be set to true here; the update and survey branches can also
                // set it to false.
                newClientState.isConsented = true;
            } else if (action instanceof InitResponseAction) {
                InitResponseAction initResponseAction = (InitResponseAction) action;
                newClientState = oldClientState;
                InitResponse initResponse = initResponseAction.initResponse;
                // Each client field from the init response is applied only when present, so a
                // response missing some fields leaves those settings as they were.
                Boolean singleKit = initResponse.singleKit;
                if (singleKit != null) {
                    newClientState.singleKit = singleKit.booleanValue();
                }
                String termsUrl = initResponse.termsUrl;
                if (termsUrl != null) {
                    // Terms, privacy, consent and FAQ links are trimmed before being stored.
                    // Survey link, support email and support number are stored as received.
                    String formattedTermsUrl = termsUrl.trim();
                    Intrinsics.checkNotNullParameter(formattedTermsUrl, "<set-?>");
                    newClientState.termsUrl = formattedTermsUrl;
                }
                String privacyUrl = initResponse.privacyUrl;
                if (privacyUrl != null) {
                    String formattedPrivacyUrl = privacyUrl.trim();
                    Intrinsics.checkNotNullParameter(formattedPrivacyUrl, "<set-?>");
                    newClientState.privacyUrl = formattedPrivacyUrl;
                }
                String consentUrl = initResponse.consentUrl;
                if (consentUrl != null) {
                    String formattedConsentUrl = consentUrl.trim();
                    Intrinsics.checkNotNullParameter(formattedConsentUrl, "<set-?>");
                    newClientState.consentUrl = formattedConsentUrl;
                }
                String faqUrl = initResponse.faqUrl;
                if (faqUrl != null) {
                    String formattedFaqUrl = faqUrl.trim();
                    Intrinsics.checkNotNullParameter(formattedFaqUrl, "<set-?>");
                    newClientState.faqUrl = formattedFaqUrl;
                }
                String surveyUrl = initResponse.surveyUrl;
                if (surveyUrl != null) {
                    newClientState.surveyUrl = surveyUrl;
                }
                String supportEmail = initResponse.supportEmail;
                if (supportEmail != null) {
                    newClientState.supportEmail = supportEmail;
                }
                String supportNumber = initResponse.supportNumber;
                if (supportNumber != null) {
                    newClientState.supportNumber = supportNumber;
                }
                Number minValidFrames = initResponse.minValidFrames;
                if (minValidFrames != null) {
                    // Single-frame mode is on only when exactly one valid frame is required: 1
                    // gives true, 3 gives false, and 1.5 truncates to 1 and gives true. This is
                    // the only branch that writes this client field.
                    newClientState.isSingleFrameEnabled = minValidFrames.intValue() == 1;
                }
            } else {
                // Actions handled only in other slices leave the copied client state unchanged.
                newClientState = oldClientState;
            }

            // One immutable empty list fills all four exam lists. The exam slice is never carried
            // over from the previous state, so every action, even one no branch recognises, clears
            // it.
            List emptyCollection = Collections.emptyList();
            ExamState examState = new ExamState(emptyCollection, emptyCollection, emptyCollection, emptyCollection);

            // Same pattern as the client slice: copy the previous auth slice if there is one,
            // otherwise start from defaults.
            AuthState previousAuthState = state == null ? null : state.authState;
            AuthState copiedAuthState = null;
            if (previousAuthState != null) {
                // The auth copy makes no null checks, so any of these three fields may be null in
                // the previous slice.
                Boolean isSoundOn = previousAuthState.isSoundOn;
                String sessionNonce = previousAuthState.sessionNonce;
                String phoneNumber = previousAuthState.phoneNumber;
                copiedAuthState = new AuthState(isSoundOn, sessionNonce, phoneNumber);
            }
            AuthState newAuthState = copiedAuthState;
            if (newAuthState == null) {
                newAuthState = new AuthState();
            }
            if (action instanceof RestoreStateAction) {
                // The restored auth slice is used as is; a restored state without one leaves auth
                // null in the result.
                newAuthState = ((RestoreStateAction) action).state.authState;
            } else if (action instanceof LoadClientStateAction) {
                //skip
            } else if (action instanceof UpdateClientStateAction) {
                // Only the phone number of a client update reaches the auth slice, and only when
                // it is non-null.
                UpdateClientStateAction updateClientStateAction = (UpdateClientStateAction) action;
                String phoneNumber = updateClientStateAction.phoneNumber;
                if (phoneNumber != null) {
                    newAuthState.phoneNumber = phoneNumber;
                }
            } else if (action instanceof ResetAction) {
                newAuthState = new AuthState();
            } else if (action instanceof ClearAuthAction) {
                // ClearAuthAction resets only this slice; the session token in the client slice is
                // left untouched.
                newAuthState = new AuthState();
            } else if (action instanceof SetSessionNonceAction) {
                // Nonce and phone number are assigned as given, null included, unlike the
                // null-skipping update branch.
                newAuthState.sessionNonce = ((SetSessionNonceAction) action).sessionNonce;
            } else if (action instanceof SetPhoneNumberAction) {
                newAuthState.phoneNumber = ((SetPhoneNumberAction) action).phoneNumber;
            }

            PreScanFlowState previousPreScanFlowState = state == null ? null : state.preScanFlowState;
            PreScanFlowState copiedPreScanFlowState = null;
            if (previousPreScanFlowState != null) {
                PreScanFlowState.InitializationFlowState initializationFlowState = previousPreScanFlowState.initializationFlowState;
                boolean wasRecentTestAlertViewed = previousPreScanFlowState.wasRecentTestAlertViewed;
                String blockFlow = previousPreScanFlowState.blockFlow;
                CustomBlockFlowAlertParams customBlockFlowAlertParams = previousPreScanFlowState.customBlockFlowAlertParams;
                boolean enabledResultsDemoFlow = previousPreScanFlowState.enabledResultsDemoFlow;
                int shortFlowMinSuccessfulOrderNumber = previousPreScanFlowState.shortFlowMinSuccessfulOrderNumber;
                int shortFlowMinDaysSinceLastSuccessfulOrder = previousPreScanFlowState.shortFlowMinDaysSinceLastSuccessfulOrder;
                boolean blockSubsequentTest = previousPreScanFlowState.blockSubsequentTest;
                boolean hasBloodPressureOption = previousPreScanFlowState.hasBloodPressureOption;
                long lowDiskSpaceSize = previousPreScanFlowState.lowDiskSpaceSize;
                boolean enabledDemoSkip = previousPreScanFlowState.enabledDemoSkip;
                // Throws if the previous pre-scan slice has a null initialization state; blockFlow
                // and customBlockFlowAlertParams are copied without a check.
                Intrinsics.checkNotNullParameter(initializationFlowState, "initializationFlowState");
                copiedPreScanFlowState = new PreScanFlowState(initializationFlowState, wasRecentTestAlertViewed, blockFlow, customBlockFlowAlertParams, enabledResultsDemoFlow, shortFlowMinSuccessfulOrderNumber, shortFlowMinDaysSinceLastSuccessfulOrder, blockSubsequentTest, hasBloodPressureOption, lowDiskSpaceSize, enabledDemoSkip);
            }
            PreScanFlowState newPreScanFlowState = copiedPreScanFlowState;
            if (newPreScanFlowState == null) {
                newPreScanFlowState = new PreScanFlowState();
            }
            if (action instanceof RestoreStateAction) {
                newPreScanFlowState = ((RestoreStateAction) action).state.preScanFlowState;
                // Throws when the restored state has no pre-scan slice, so a restore needs this
                // slice present. The slice is then used as is, not copied.
                Objects.requireNonNull(newPreScanFlowState);
                // Whatever stage was saved, a restore sets the initialization state back to
                // INITIAL, and sets it on the restored object itself.
                newPreScanFlowState.initializationFlowState = PreScanFlowState.InitializationFlowState.INITIAL;
            } else if (action instanceof LoadClientStateAction) {
                //skip
            } else if (action instanceof ResetAction) {
                newPreScanFlowState = new PreScanFlowState();
            } else if (action instanceof SetInitializationFlowAction) {
                PreScanFlowState.InitializationFlowState flow = ((SetInitializationFlowAction) action).flow;
                // The flow must be non-null or this check throws.
                Intrinsics.checkNotNullParameter(flow, "<set-?>");
                newPreScanFlowState.initializationFlowState = flow;
            } else if (action instanceof SetWasRecentTestAlertViewedAction) {
                newPreScanFlowState.wasRecentTestAlertViewed = ((SetWasRecentTestAlertViewedAction) action).value;
            } else if (action instanceof InitResponseAction) {
                InitResponse initResponse = ((InitResponseAction) action).initResponse;
                // blockFlow and customBlockFlowAlertParams are overwritten even when the response
                // leaves them null, which clears earlier values. enabledResultsDemoFlow turns null
                // into false. The remaining fields follow the keep-on-null rule.
                newPreScanFlowState.blockFlow = initResponse.blockFlow;
                newPreScanFlowState.customBlockFlowAlertParams = initResponse.customBlockFlowAlertParams;
                Boolean enabledResultsDemoFlow = initResponse.enabledResultsDemoFlow;
                newPreScanFlowState.enabledResultsDemoFlow = enabledResultsDemoFlow == null ? false : enabledResultsDemoFlow.booleanValue();
                Number shortFlowMinSuccessfulOrderNumber = initResponse.shortFlowMinSuccessfulOrderNumber;
                if (shortFlowMinSuccessfulOrderNumber != null) {
                    newPreScanFlowState.shortFlowMinSuccessfulOrderNumber = shortFlowMinSuccessfulOrderNumber.intValue();
                }
                Number shortFlowMinDaysSinceLastSuccessfulOrder = initResponse.shortFlowMinDaysSinceLastSuccessfulOrder;
                if (shortFlowMinDaysSinceLastSuccessfulOrder != null) {
                    newPreScanFlowState.shortFlowMinDaysSinceLastSuccessfulOrder = shortFlowMinDaysSinceLastSuccessfulOrder.intValue();
                }
                Boolean blockSubsequentTest = initResponse.blockSubsequentTest;
                if (blockSubsequentTest != null) {
                    newPreScanFlowState.blockSubsequentTest = blockSubsequentTest;
                }
                Boolean withBloodPressure = initResponse.withBloodPressure;
                if (withBloodPressure != null) {
                    newPreScanFlowState.hasBloodPressureOption = withBloodPressure;
                }
                Number lowDiskSpaceSize = initResponse.lowDiskSpaceSize;
                if (lowDiskSpaceSize != null) {
                    // Converted with longValue, so a fractional size is truncated toward zero.
                    newPreScanFlowState.lowDiskSpaceSize = lowDiskSpaceSize.longValue();
                }
                Boolean enabledDemoSkip = initResponse.enabledDemoSkip;
                if (enabledDemoSkip != null) {
                    newPreScanFlowState.enabledDemoSkip = enabledDemoSkip;
                }
            }

            // Scan flow slice: copy the previous one if present, otherwise use defaults.
            ScanFlowState previousScanFlowState = state == null ? null : state.scanFlowState;
            ScanFlowState copiedScanFlowState = null;
            if (previousScanFlowState != null) {
                boolean isSoundOn = previousScanFlowState.isSoundOn;
                boolean withDemoSkip = previousScanFlowState.withDemoSkip;
                boolean withPcpFlow = previousScanFlowState.withPcpFlow;
                boolean pcpFlowMandatory = previousScanFlowState.pcpFlowMandatory;
                boolean isOnlineDoctorActive = previousScanFlowState.isOnlineDoctorActive;
                boolean shouldSendPng = previousScanFlowState.shouldSendPng;
                boolean showInAppReview = previousScanFlowState.showInAppReview;
                boolean manualWhiteBalanceEnabled = previousScanFlowState.manualWhiteBalanceEnabled;
                boolean manualExposureEnabled = previousScanFlowState.manualExposureEnabled;
                boolean customToneMappingEnabled = previousScanFlowState.customToneMappingEnabled;
                copiedScanFlowState = new ScanFlowState(isSoundOn, withDemoSkip, withPcpFlow, pcpFlowMandatory, isOnlineDoctorActive, shouldSendPng, showInAppReview, manualWhiteBalanceEnabled, manualExposureEnabled, customToneMappingEnabled);
            }
            ScanFlowState newScanFlowState = copiedScanFlowState;
            if (newScanFlowState == null) {
                newScanFlowState = new ScanFlowState();
            }
            if (action instanceof RestoreStateAction) {
                // The restored scan slice is used as is; it may be null in the returned State.
                newScanFlowState = ((RestoreStateAction) action).state.scanFlowState;
            } else if (action instanceof LoadClientStateAction) {
                //skip
            } else if (action instanceof UpdateClientStateAction) {
                // The update's isSingleFrameEnabled value is written to showInAppReview in this
                // slice, not to the client slice field with the similar name.
                Boolean isSingleFrameEnabled = ((UpdateClientStateAction) action).isSingleFrameEnabled;
                if (isSingleFrameEnabled != null) {
                    newScanFlowState.showInAppReview = isSingleFrameEnabled;
                }
            } else if (action instanceof ResetAction) {
                newScanFlowState = new ScanFlowState();
            } else if (action instanceof ToggleSoundAction) {
                // With sound on, a null value turns it off. An explicit false also turns it off,
                // and an explicit true leaves it on. The auth slice's isSoundOn is not touched by
                // this action.
                Boolean isSoundOn = ((ToggleSoundAction) action).isSoundOn;
                // without an explicit value the sound setting is flipped
                newScanFlowState.isSoundOn = isSoundOn == null ? !newScanFlowState.isSoundOn : isSoundOn.booleanValue();
            } else if (action instanceof SetDemoSkipAction) {
                newScanFlowState.withDemoSkip = ((SetDemoSkipAction) action).withDemoSkip;
            } else if (action instanceof InitResponseAction) {
                InitResponse initResponse = ((InitResponseAction) action).initResponse;
                InitResponse.PcpConfig pcpConfig = initResponse.pcpConfig;
                // Without a pcp config, both pcp flags become false. With a config, enabled is
                // copied, and a missing mandatory value also counts as false. These two flags and
                // shouldSendPng are overwritten on every init response; isOnlineDoctorActive and
                // showInAppReview change only when the response supplies them.
                newScanFlowState.withPcpFlow = pcpConfig == null ? false : pcpConfig.enabled;
                Boolean mandatory;
                boolean pcpFlowMandatory;
                // The assignment inside the condition reads mandatory only after the config is
                // known to be non-null.
                if (pcpConfig != null && (mandatory = pcpConfig.mandatory) != null) {
                    pcpFlowMandatory = mandatory;
                } else {
                    pcpFlowMandatory = false;
                }
                newScanFlowState.pcpFlowMandatory = pcpFlowMandatory;
                Boolean isOnlineDoctorActive = initResponse.isOnlineDoctorActive;
                if (isOnlineDoctorActive != null) {
                    newScanFlowState.isOnlineDoctorActive = isOnlineDoctorActive;
                }
                Boolean shouldSendPng = initResponse.shouldSendPng;
                // A missing shouldSendPng counts as false rather than keeping the earlier value.
                newScanFlowState.shouldSendPng = shouldSendPng == null ? false : shouldSendPng.booleanValue();
                Boolean withAppReview = initResponse.withAppReview;
                if (withAppReview != null) {
                    newScanFlowState.showInAppReview = withAppReview;
                }
            } else if (action instanceof UpdateFlowConfiguration) {
                UpdateFlowConfiguration flowConfigurationAction = (UpdateFlowConfiguration) action;
                FlowConfigurationResponse flowConfiguration = flowConfigurationAction.flowConfigurationResponse;
                // The three camera flags are copied directly. The response must be non-null, or
                // reading its first field throws.
                newScanFlowState.manualWhiteBalanceEnabled = flowConfiguration.manualWhiteBalanceEnabled;
                newScanFlowState.manualExposureEnabled = flowConfiguration.manualExposureEnabled;
                newScanFlowState.customToneMappingEnabled = flowConfiguration.customToneMappingEnabled;
            }

            // Results slice: copy the previous one if present, otherwise use defaults.
            ResultsState previousResultsState = state == null ? null : state.resultsState;
            ResultsState copiedResultsState = null;
            if (previousResultsState != null) {
                int symptomsExpirationHours = previousResultsState.symptomsExpirationHours;
                String resultPortalMoreInfoUrl = previousResultsState.resultPortalMoreInfoUrl;
                boolean showAcrResultOnly = previousResultsState.showAcrResultOnly;
                boolean isScaleNumerical = previousResultsState.isScaleNumerical;
                boolean useUkMeasurements = previousResultsState.useUkMeasurements;
                String storeLocatorUrl = previousResultsState.storeLocatorUrl;
                // Throws if the previous results slice has a null store locator URL;
                // resultPortalMoreInfoUrl is copied without a check.
                Intrinsics.checkNotNullParameter(storeLocatorUrl, "storeLocatorUrl");
                copiedResultsState = new ResultsState(symptomsExpirationHours, resultPortalMoreInfoUrl, showAcrResultOnly, isScaleNumerical, useUkMeasurements, storeLocatorUrl);
            }
            ResultsState newResultsState = copiedResultsState;
            if (newResultsState == null) {
                newResultsState = new ResultsState();
            }
            if (action instanceof RestoreStateAction) {
                // The restored results slice is used as is, so it may be null in the returned
                // State.
                newResultsState = ((RestoreStateAction) action).state.resultsState;
            } else if (action instanceof LoadClientStateAction) {
                //skip

            } else if (action instanceof UpdateClientStateAction) {
                UpdateClientStateAction updateClientStateAction = (UpdateClientStateAction) action;
                // symptomsExpirationHours can be set by both a client update and an init response;
                // whichever action is reduced later wins.
                Number symptomsExpirationHours = updateClientStateAction.symptomsExpirationHours;
                if (symptomsExpirationHours != null) {
                    newResultsState.symptomsExpirationHours = symptomsExpirationHours.intValue();
                }
            } else if (action instanceof ResetAction) {
                newResultsState = new ResultsState();
            } else if (action instanceof InitResponseAction) {
                InitResponse initResponse = ((InitResponseAction) action).initResponse;
                // Each results field from the init response is applied only when present.
                Boolean showAcrResultOnly = initResponse.showAcrResultOnly;
                if (showAcrResultOnly != null) {
                    newResultsState.showAcrResultOnly = showAcrResultOnly;
                }
                Boolean isScaleNumerical = initResponse.isScaleNumerical;
                if (isScaleNumerical != null) {
                    newResultsState.isScaleNumerical = isScaleNumerical;
                }
                Boolean useUkMeasurements = initResponse.useUkMeasurements;
                if (useUkMeasurements != null) {
                    newResultsState.useUkMeasurements = useUkMeasurements;
                }
                Number symptomsExpirationHours = initResponse.symptomsExpirationHours;
                if (symptomsExpirationHours != null) {
                    newResultsState.symptomsExpirationHours = symptomsExpirationHours.intValue();
                }
                String resultPortalMoreInfoUrl = initResponse.resultPortalMoreInfoUrl;
                if (resultPortalMoreInfoUrl != null) {
                    newResultsState.resultPortalMoreInfoUrl = resultPortalMoreInfoUrl;
                }
            } else if (action instanceof SetStoreLocatorAction) {
                String url = ((SetStoreLocatorAction) action).storeLocatorUrl;
                // The URL must be non-null or this check throws.
                Intrinsics.checkNotNullParameter(url, "<set-?>");
                newResultsState.storeLocatorUrl = url;
            }

            // The slices are passed in the order client, exam, auth, pre-scan, scan, results.
            // After a restore, any of them except exam and pre-scan can be null.
            return new State(newClientState, examState, newAuthState, newPreScanFlowState, newScanFlowState, newResultsState);
        }
    };

}
