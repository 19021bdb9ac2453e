package unnamed;

import io.healthy.urine.core.NextFlowResponse;
import io.healthy.urine.model.PreScanFlowState;
import io.healthy.urine.model.State;

import java.util.HashMap;
import java.util.Map;

public final class ModelKt {

  public static final int INITIAL_STATE = 0;

  /**
   * Rebuilds chat items from the response, then dispatches survey data.
   */
  public static final void applyFlowResponse(FlowViewModel2 viewModel, OrderManager orderManager, NextFlowResponse nextFlowResponse) {
    Intrinsics.checkNotNullParameter(viewModel, "<this>");
    Intrinsics.checkNotNullParameter(orderManager, "orderManager");
    Intrinsics.checkNotNullParameter(nextFlowResponse, "response");

    NextFlowResponse.ChatDependencies chatDependencies = nextFlowResponse.chatDependencies;
    Intrinsics.checkNotNullParameter(chatDependencies, "<this>");
    // Only sections present in the response get an entry. Absent ones are left out, not stored as
    // null.
    Map<ChatItemType.Kind, ChatItem> items = new HashMap<>();
    NextFlowResponse.Instructions instructions = chatDependencies.instructions;
    if (instructions != null) {
      items.put(ChatItemType.Kind.INSTRUCTION, new ChatItem.Instruction(instructions.symptomsPrefix));
    }
    NextFlowResponse.Analysis analysis = chatDependencies.analysis;
    if (analysis != null) {
      items.put(ChatItemType.Kind.ANALYSIS, new ChatItem.Analysis(analysis.isConsented));
    }
    NextFlowResponse.Symptoms symptoms = chatDependencies.symptoms;
    if (symptoms != null) {
      items.put(ChatItemType.Kind.SYMPTOMS, new ChatItem.Symptoms(symptoms.isOnlineDoctorActive));
    }
    // The map is replaced whole. refresh() runs after the assignment, so it sees the new map.
    orderManager.items = items;
    orderManager.refresh();

    NextFlowResponse.ServerProperties serverProperties = nextFlowResponse.properties;
    // With no server properties, both the survey URL and consent are null.
    viewModel.dispatch(new SurveyUrlLoaded(serverProperties == null ? null : serverProperties.surveyUrl,
        serverProperties != null ? serverProperties.isConsented : null
    ));
  }

  public static final void enableSound(FlowViewModel2 viewModel) {
    Intrinsics.checkNotNullParameter(viewModel, "<this>");

    viewModel.dispatch(new SoundToggled(Boolean.TRUE));
  }

  /**
   * The reset is dispatched from a coroutine launched on a scope built from the view model's
   * context, so the dispatch may happen after this method returns.
   */
  public static final void resetFlowInitialization(final FlowViewModel2 viewModel) {
    Intrinsics.checkNotNullParameter(viewModel, "<this>");

    @DebugMetadata(c = "io.healthy.urine.model.ModelKt$resetFlowInitializationState$1", f = "Model.kt", l = {}, m = "invokeSuspend")
    final class ResetFlowStateContinuation extends SuspendLambda implements Function2 {
      @Override
      public Object apply(Object obj, Object obj2) {
        Provider3 scope = (Provider3) obj;
        Continuation2 continuation = (Continuation2) obj2;
        // Each call runs a fresh block with Unit rather than reusing this one.
        ResetFlowStateContinuation block = new ResetFlowStateContinuation(continuation);
        Unit unit = Unit.INSTANCE;
        block.invokeSuspend(unit);
        return unit;
      }

      @Override
      public final Object invokeSuspend(Object obj) {
        BubbleLayoutUtils.throwOnFailure(obj);
        viewModel.dispatch(new FlowInitializationReset(PreScanFlowState.InitializationFlowState.INITIAL));
        return Unit.INSTANCE;
      }

      public ResetFlowStateContinuation(Continuation2<? super ResetFlowStateContinuation> continuation) {
        super(2, (Continuation2) continuation);
      }

      @Override
      public final Continuation2<Unit> create(Object value, Continuation2<?> continuation) {
        return (Continuation2<Unit>) (Continuation2) new ResetFlowStateContinuation((Continuation2) continuation);
      }
    }

    CoroutineLauncher.launch$default(
        Registry.createScope(viewModel.scope.getCoroutineContext()),
        null,
        0,
        new ResetFlowStateContinuation(null),
        3,
        null
    );
  }

  public static final void reportSoundState(FlowViewModel2 viewModel, AnalyticsTracker analyticsTracker) {
    Intrinsics.checkNotNullParameter(viewModel, "<this>");
    Intrinsics.checkNotNullParameter(analyticsTracker, "analytics");

    // state is read after the dispatch, so the logged On/Off reflects whatever state holds at that
    // point.
    viewModel.dispatch(new SoundToggled(null, 1));
    analyticsTracker.logEvent(
        false, AnalyticsEvent.SOUND, ((State) viewModel.state).scanFlowState.soundEnabled ? "On" : "Off"
    );
  }
}
