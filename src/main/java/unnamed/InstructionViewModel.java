/*
 * Drives the scripted instruction chat shown before a scan. The constructor fills script variables
 * from app utils and model state, builds a FlowController over the chat_input_instructions JSON
 * and registers itself as its listener. The flow then calls back into onTrigger, whose handlers
 * store the dip time, schedule a timeout, request camera permission, forward a demo skip or open
 * the camera. Changes end in updateInstruction, which rebuilds the Instruction snapshot and asks
 * the listener, if attached, to refresh.
 */
package unnamed;

import io.healthy.dip.instruction.Instruction;
import io.healthy.urine.model.State;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class InstructionViewModel implements ChatSession.EventListener {
    /**
     * Runs once the delay scheduled by the dip trigger passes: it records the timeout in
     * preferences, sets the order to CLIENT_TIMEOUT and rebuilds the instruction.
     */
    public final class TimeoutCallback
        extends Lambda<Unit>
        implements Function0<Unit> {

        @Override
        public Unit invoke() {
            InstructionViewModel viewModel = InstructionViewModel.this;
            viewModel.preferences.setDidReachTimeout(true);
            viewModel.orderManager.updateStatus(Order.OrderStatus.CLIENT_TIMEOUT);
            viewModel.updateInstruction();
            return Unit.INSTANCE;
        }

        public TimeoutCallback() {
            super(0);
        }
    }
    public final PrefsStore preferences;
    public InstructionViewModel(final AppModel appModel, final AppUtils appUtils, final AnalyticsTracker analyticsTracker, final ChatHistory chatHistory, final OrderManager orderManager, final DelayScheduler timerScheduler, final PrefsStore prefsStore) {
        Intrinsics.checkNotNullParameter(appModel, "model");
        Intrinsics.checkNotNullParameter(appUtils, "appUtils");
        Intrinsics.checkNotNullParameter(analyticsTracker, "analytics");
        Intrinsics.checkNotNullParameter(orderManager, "orderManager");
        Intrinsics.checkNotNullParameter(prefsStore, "preferences");
        this.model = appModel;
        this.appUtils = appUtils;
        this.analytics = analyticsTracker;
        this.orderManager = orderManager;
        this.timerScheduler = timerScheduler;
        this.preferences = prefsStore;
        this.instruction = new Instruction();
        // Null means permission is still needed; onPermissionApproved later replaces it with
        // APPROVED.
        this.permissionState = appUtils.isPermissionRequired() ? null : Instruction.InstructionType.APPROVED;
        final JSONObject e = this.appUtils.loadJson("chat_input_instructions");
        final LinkedHashMap<Comparable, Object> linkedHashMap = new LinkedHashMap<Comparable, Object>();
        linkedHashMap.put("hasPermission", !appUtils.isPermissionRequired());
        linkedHashMap.put("shouldStartShortFlow", appUtils.shouldStartShortFlow());
        // withDemoSkip and instructionFlowType both derive from getFlowType, so the script sees
        // the same flow choice the rest of this class uses.
        linkedHashMap.put("withDemoSkip", this.getFlowType() == 1);
        linkedHashMap.put("instructionFlowType", flowTypeName(this.getFlowType()));
        final ChatItemType.Instruction symptomsInfo = this.getSymptomsInfo();
        // symptomsPrefix is set only when the order has an Instruction chat dependency.
        if (symptomsInfo != null) {
            linkedHashMap.put("symptomsPrefix", symptomsInfo.symptomsPrefix);
        }
        Map mapOfPair;
        // Only non-demo flows get the timer_button settings; the demo flow passes a null map.
        if (this.getFlowType() != 1) {
            mapOfPair = Collections.singletonMap("timer_button", new TimerButtonBubble.Config(55, 60));
        }
        else {
            mapOfPair = null;
        }
        final ChatItemGroups chatItemGroups = new ChatItemGroups(e, (Map) linkedHashMap, mapOfPair);
        // The flow controller gets its own new DelayScheduler, separate from the timerScheduler
        // that runs the client timeout, along with the current sound-on flag.
        final FlowController flowController = new FlowController(chatItemGroups, chatHistory, analyticsTracker.emptyHelper, new DelayScheduler(), new CountdownTimer.CountdownTimerImpl(), ((State) appModel.state).scanFlowState.isSoundOn);
        flowController.setListener(this);
        this.stateMachine = flowController;
        // No listener can be attached yet, so this first snapshot is built without a refresh call.
        this.updateInstruction();
    }

    @Override
    public void onTrigger(final String triggerName, final Object payload) {
        Intrinsics.checkNotNullParameter(triggerName, "triggerName");
        switch (triggerName) {
            case "INSTRUCTIONS_DIP_CLICK_TRIGGER": {
                // A non-zero dippedAt is what later marks the instruction approved in
                // updateInstruction.
                this.preferences.setDippedAt(System.currentTimeMillis());
                final DelayScheduler timerScheduler = this.timerScheduler;
                // The timeout delay starts from the dip click, not from the start of the scan.
                timerScheduler.schedule(120000L, new TimeoutCallback());
                this.updateInstruction();
                break;
            }
            case "INSTRUCTIONS_PERMISSION_REQUESTED_TRIGGER": {
                final InstructionListener instructionListener = this.instructionListener;
                if (instructionListener != null) {
                    // Permission requests and camera opening are skipped silently while no
                    // listener is attached.
                    instructionListener.requestCameraPermission();
                }
                break;
            }
            case "DEMO_SKIP_TRIGGER": {
                this.stateMachine.handleEvent(new ChatSession.EventMessage("DEMO_SKIP_EVENT", null));
                this.updateInstruction();
                break;
            }
            case "INSTRUCTIONS_SCAN_CLICK_TRIGGER": {
                // Logs the preferences' frame level under SCAN_TIMER_TIME, then hands the scan
                // flow's withDemoSkip flag to the camera.
                this.analytics.logEvent(false, AnalyticsEvent.SCAN_TIMER_TIME, this.preferences.frameLevel());
                final InstructionListener instructionListener2 = this.instructionListener;
                if (instructionListener2 != null) {
                    instructionListener2.openCamera(((State) this.model.state).scanFlowState.withDemoSkip);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onReport() {
        ModelKt.reportSoundState(this.model, this.analytics);
    }

    /**
     * Returns null both when the order has no INSTRUCTION item and when that item is of another
     * type.
     */
    public final ChatItemType.Instruction getSymptomsInfo() {
        final Object value = this.orderManager.items.get(ChatItemType.Kind.INSTRUCTION);
        if (value instanceof ChatItemType.Instruction) {
            return (ChatItemType.Instruction) value;
        }
        return null;
    }

    /**
     * 1 = demo flow with skip button, 2 = short flow, 3 = default flow.
     */
    public final int getFlowType() {
        final State state = (State) this.model.state;
        int flowType;
        // The demo flow needs both the client skip switch and the scan flow's demo flag, and it
        // wins over the short flow. For example, skip enabled without the demo flag and with the
        // short flow on gives 2.
        if (state.clientState.isSkipEnabled && state.scanFlowState.withDemoSkip) {
            flowType = 1;
        }
        else if (this.appUtils.shouldStartShortFlow()) {
            flowType = 2;
        }
        else {
            flowType = 3;
        }
        return flowType;
    }

    /** The flow type's name as the script's conditions read it. */
    static String flowTypeName(final int flowType) {
        return flowType == 1 ? "DEMO" : flowType == 2 ? "SHORT" : "DEFAULT";
    }

    public void onPermissionApproved() {
        // The early return keeps the approval event from reaching the flow more than once.
        if (this.permissionState == Instruction.InstructionType.APPROVED) {
            return;
        }
        this.stateMachine.handleEvent(new ChatSession.EventMessage("INSTRUCTIONS_PERMISSION_APPROVED_EVENT", null));
        this.permissionState = Instruction.InstructionType.APPROVED;
        this.updateInstruction();
    }

    public final void updateInstruction() {
        final Instruction instruction = new Instruction();
        instruction.request = this.stateMachine;
        instruction.type = this.permissionState;
        // approved tracks only whether a dip time was stored; permission is carried separately in
        // type.
        instruction.approved = (this.preferences.getDippedAt() != 0L);
        this.preferences.getDidReachTimeout();
        this.instruction = instruction;
        final InstructionListener instructionListener = this.instructionListener;
        if (instructionListener != null) {
            instructionListener.refreshDialogs();
        }
    }

    /**
     * Null until set from outside; every use checks for null first.
     */
    public InstructionListener instructionListener;
    public Instruction instruction;
    public Instruction.InstructionType permissionState;
    public final DelayScheduler timerScheduler;
    public final ChatSession stateMachine;
    public final OrderManager orderManager;
    public final AppModel model;
    public final AppUtils appUtils;
    public final AnalyticsTracker analytics;
}
