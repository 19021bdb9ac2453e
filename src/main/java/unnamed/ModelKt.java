/*
 * Extension-style helpers that drive an AppModel by dispatching actions. applyFlowResponse turns a
 * flow response into the order manager's chat items and a survey setting. The sound helpers
 * dispatch ToggleSoundAction with TRUE or with null, and reportSoundState then logs the sound
 * state. resetFlowInitialization returns the initialization flow to INITIAL from a coroutine.
 */
package unnamed;

import io.healthy.urine.core.NextFlowResponse;
import io.healthy.urine.model.PreScanFlowState;
import io.healthy.urine.model.State;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ModelKt {

  public static final int INITIAL_STATE = 0;

  public static final void applyFlowResponse(AppModel viewModel, OrderManager orderManager, NextFlowResponse nextFlowResponse) {
    Intrinsics.checkNotNullParameter(viewModel, "<this>");
    Intrinsics.checkNotNullParameter(orderManager, "orderManager");
    Intrinsics.checkNotNullParameter(nextFlowResponse, "response");

    NextFlowResponse.ChatDependencies chatDependencies = nextFlowResponse.chatDependencies;
    Intrinsics.checkNotNullParameter(chatDependencies, "<this>");
    // The map is built fresh on each call, so kinds missing from the response are absent and each
    // kind holds at most one item.
    Map<ChatItemType.Kind, ChatItemType> items = new HashMap<>();
    NextFlowResponse.Instructions instructions = chatDependencies.instructions;
    if (instructions != null) {
      items.put(ChatItemType.Kind.INSTRUCTION, new ChatItemType.Instruction(instructions.symptomsPrefix));
    }
    NextFlowResponse.Analysis analysis = chatDependencies.analysis;
    if (analysis != null) {
      items.put(ChatItemType.Kind.ANALYSIS, new ChatItemType.Analysis(analysis.isConsented));
    }
    NextFlowResponse.Symptoms symptoms = chatDependencies.symptoms;
    if (symptoms != null) {
      items.put(ChatItemType.Kind.SYMPTOMS, new ChatItemType.Symptoms(symptoms.isOnlineDoctorActive));
    }
    // Items are replaced before refresh so that refresh sees the new map.
    orderManager.items = items;
    orderManager.refresh();

    NextFlowResponse.ServerProperties serverProperties = nextFlowResponse.properties;
    // Without server properties, both the survey URL and the consent value are null.
    viewModel.dispatch(new SetSurveyAction(serverProperties == null ? null : serverProperties.surveyUrl,
        serverProperties != null ? serverProperties.isConsented : null
    ));
  }

  public static final void enableSound(AppModel viewModel) {
    Intrinsics.checkNotNullParameter(viewModel, "<this>");

    viewModel.dispatch(new ToggleSoundAction(Boolean.TRUE));
  }

  public static final void resetFlowInitialization(final AppModel viewModel) {
    Intrinsics.checkNotNullParameter(viewModel, "<this>");

    // The dispatch runs inside the model's scope and may occur after this method returns.
    BuildersKt.launch(viewModel.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> {
      viewModel.dispatch(new SetInitializationFlowAction(PreScanFlowState.InitializationFlowState.INITIAL));
      return Unit.INSTANCE;
    });
  }

  public static final void reportSoundState(AppModel viewModel, AnalyticsTracker analyticsTracker) {
    Intrinsics.checkNotNullParameter(viewModel, "<this>");
    Intrinsics.checkNotNullParameter(analyticsTracker, "analytics");

    viewModel.dispatch(new ToggleSoundAction(null));
    // State is read after the dispatch returns; isSoundOn true logs "On" and false logs "Off".
    analyticsTracker.logEvent(
        false, AnalyticsEvent.SOUND, ((State) viewModel.state).scanFlowState.isSoundOn ? "On" : "Off"
    );
  }
}
