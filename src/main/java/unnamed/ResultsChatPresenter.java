/*
 * Turns loaded patch results into a chat flow for a results screen and sends chat trigger events
 * to optional media controls. onResultsLoaded maps each result to its display name and entry, then
 * calls buildChatFlow and updateState. The chat session is built at most once, from a JSON config
 * and from flags taken from the model state, preferences and result history. A pending flow given
 * to the constructor takes the place of a new FlowController. Each media call is skipped while
 * view is null.
 */
package unnamed;

import io.healthy.core.exam.PatchResult;
import io.healthy.dip.history.ResultHistory;
import io.healthy.urine.model.ClientState;
import io.healthy.urine.model.State;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.MutableLiveData;

import org.json.JSONObject;

public final class ResultsChatPresenter implements ChatSession.EventListener {
    /**
     * When non-null, this becomes the chat flow instead of a newly built one, and no listener is
     * attached to it here.
     */
    public final ChatSession pendingFlow;
    public boolean hasPartnerFailure;
    public MediaControls view;
    /**
     * Replaced on every buildChatFlow call, even after the flow already exists.
     */
    public Map<String, ChatHighlightItem.Entry> results;
    public ChatSession chatFlow;
    /**
     * updateState swaps in a new object, so observers of the previous instance do not see later
     * values.
     */
    public MutableLiveData<ChatSession> state;
    public final AppModel model;
    public final ResultHistory resultHistory;
    public final AppUtils appUtils;
    public final PrefsStore preferences;
    public final AnalyticsTracker analytics;
    public final ChatHistory chatConfig;

    public ResultsChatPresenter(AppModel model, ResultHistory resultHistory, AppUtils appUtils,
                                PrefsStore preferences, AnalyticsTracker analytics,
                                ChatHistory chatConfig, ChatSession pendingFlow) {
        // chatConfig and pendingFlow are not checked and may be null.
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(resultHistory, "resultHistory");
        Intrinsics.checkNotNullParameter(appUtils, "appUtils");
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.model = model;
        this.resultHistory = resultHistory;
        this.appUtils = appUtils;
        this.preferences = preferences;
        this.analytics = analytics;
        this.chatConfig = chatConfig;
        this.pendingFlow = pendingFlow;
        this.state = new MutableLiveData<>();
    }


    @Override
    public void onTrigger(String eventName, Object eventData) {
        Intrinsics.checkNotNullParameter(eventName, "triggerName");
        // Trigger names not listed below are ignored. The two finish-button events differ only in
        // the muted value they set: false without a survey, true with one.
        switch (eventName) {
            case "RESULT_FLOW_FINISH_BUTTON_CLICK": {
                MediaControls view = this.view;
                if (view != null) {
                    view.setMuted(false);
                }
                break;
            }
            case "RESULT_FLOW_FINISH_WITH_SURVEY_BUTTON_CLICK": {
                MediaControls view = this.view;
                if (view != null) {
                    view.setMuted(true);
                }
                break;
            }
            case "RESULT_FLOW_WILL_FINISH": {
                // The view is paused only when in-app review is enabled in the scan flow state;
                // otherwise the method returns at once.
                if (!((State) this.model.state).scanFlowState.showInAppReview) {
                    return;
                }
                MediaControls view = this.view;
                if (view != null) {
                    view.pause();
                    break;
                }
                break;
            }
            case "RESULTS_GO_TO_BLOOD_PRESSURE": {
                MediaControls view = this.view;
                if (view != null) {
                    view.release();
                }
                break;
            }
        }
    }

    @Override
    public void onReport() {
        // Reporting is delegated entirely to ModelKt.reportSoundState with this model and tracker.
        ModelKt.reportSoundState(this.model, this.analytics);
    }

    public void onCancel() {
        MediaControls view = this.view;
        if (view != null) {
            view.play();
        }
        // The cancel event is logged even when there is no view.
        this.analytics.logEvent(true, AnalyticsEvent.CANCEL, "Results Chat");
    }

    public void onResultsLoaded(List<? extends PatchResult> patchResults, boolean partnerFailure) {
        // Stored before the build because buildChatFlow copies it into the flow variables. That
        // only has an effect on the first build.
        this.hasPartnerFailure = partnerFailure;
        // For a List this gives its size; 10 applies only to iterables whose size is unknown.
        int capacity = CollectionsKt.collectionSizeOrDefault(patchResults, 10);
        ArrayList<Pair<String, ChatHighlightItem.Entry>> pairs = new ArrayList<>(capacity);
        for (PatchResult item : patchResults) {
            String name = PatchResultNames.getDisplayName(item);
            String value = item.value;
            // The analysis is mapped by constant name, so a name with no matching Entry.Analysis
            // constant makes valueOf throw IllegalArgumentException.
            ChatHighlightItem.Entry.Analysis analysis = ChatHighlightItem.Entry.Analysis.valueOf(item.analysis.name());
            pairs.add(new Pair<>(name, new ChatHighlightItem.Entry(value, analysis)));
        }
        // When two results share a display name, toMap keeps the later entry.
        buildChatFlow(MapsKt.toMap(pairs));
        updateState();
    }

    public void buildChatFlow(Map<String, ChatHighlightItem.Entry> resultsMap) {
        this.results = resultsMap;
        // Once a flow exists, later calls only update results, and the flow keeps the map it was
        // built with.
        if (this.chatFlow == null) {
            JSONObject json = this.appUtils.loadJson("chat_input_results");
            ChatSession flowController;
            ClientState clientState = ((State) this.model.state).clientState;
            Boolean showSurvey = SurveyPrefs.shouldShowSurvey(this.preferences, clientState.surveyUrl, clientState.successCounter);
            ResultHistory.Interpretation interpretation = this.resultHistory.interpretation;
            // True only for MODERATE or SEVERE; false when there is no interpretation.
            Boolean positiveResults = interpretation != null
                    ? CollectionsKt.listOf(new ResultHistory.Interpretation.ResultsLevel[]{ResultHistory.Interpretation.ResultsLevel.MODERATE, ResultHistory.Interpretation.ResultsLevel.SEVERE}).contains(interpretation.level)
                    : false;
            Boolean acrOnly = ((State) this.model.state).resultsState.showAcrResultOnly;
            ResultHistory.Interpretation flowInterpretation = this.resultHistory.interpretation;
            String flowType;
            // With no interpretation the flow type is the empty string.
            if (flowInterpretation == null) {
                flowType = "";
            } else {
                // level 0 is negative, levels 1 and 2 are positive
                int ordinal = flowInterpretation.level.ordinal();
                if (ordinal != 0) {
                    // Any other ordinal throws NoWhenBranchMatchedException. For example, ordinal
                    // 1 without doctors' notes gives POSITIVE_WITHOUT_DOCTORS_NOTE.
                    if (ordinal != 1 && ordinal != 2) {
                        throw new NoWhenBranchMatchedException();
                    }
                    flowType = flowInterpretation.withDoctorsNotes ? "POSITIVE_WITH_DOCTORS_NOTE" : "POSITIVE_WITHOUT_DOCTORS_NOTE";
                } else {
                    flowType = flowInterpretation.withDoctorsNotes ? "NEGATIVE_WITH_DOCTORS_NOTE" : "NEGATIVE_WITHOUT_DOCTORS_NOTE";
                }
            }
            Pair[] pairs = new Pair[]{
                    new Pair<>("showSurvey", showSurvey),
                    new Pair<>("positiveResults", positiveResults),
                    new Pair<>("acrOnly", acrOnly),
                    new Pair<>("resultsFlowType", flowType),
                    new Pair<>("partnerFailure", this.hasPartnerFailure)
            };
            // The named flags are handed to ChatItemGroups as variables alongside the JSON config
            // and the results map.
            ChatItemGroups chatItemGroups = new ChatItemGroups(json, MapsKt.mapOf(pairs), (Map) resultsMap);
            ChatSession existingFlow = this.pendingFlow;
            if (existingFlow == null) {
                ChatHistory chatConfig = this.chatConfig;
                UserSession userSession = this.analytics.emptyHelper;
                // Whether the new flow plays automatically follows the scan flow's sound setting.
                boolean autoPlay = ((State) this.model.state).scanFlowState.isSoundOn;
                FlowController newFlow =
                        new FlowController(chatItemGroups, chatConfig, userSession, new DelayScheduler(), new CountdownTimer.CountdownTimerImpl(), autoPlay);
                // The presenter registers as listener only on a flow it builds itself, so triggers
                // from a pending flow reach it only if it was registered elsewhere.
                newFlow.setListener(this);
                flowController = newFlow;
            } else {
                flowController = existingFlow;
            }
            this.chatFlow = flowController;
        }
    }

    public final void updateState() {
        // LiveData.setValue must run on the main thread. The flow may still be null if no results
        // have been loaded.
        MutableLiveData<ChatSession> objectWrapper = new MutableLiveData<>();
        objectWrapper.setValue(this.chatFlow);
        this.state = objectWrapper;

        MediaControls view = this.view;
        if (view != null) {
            view.stop();
        }
    }
}
