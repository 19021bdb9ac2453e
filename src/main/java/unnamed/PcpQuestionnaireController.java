/*
 * Drives the PCP questionnaire screen. It loads the stored PCP answers, or seeds them from the
 * template, and hands them to a QuestionnaireNavigator, which reports back through the listener
 * methods. Every change is published as a fresh PcpUiState to the attached view. Confirming the
 * answers goes through startRequest, which arms a ten-second connectivity countdown, records the
 * action so proceed can replay it, and runs it. A submit posts the answers and then asks for the
 * confirmation status; on each step's failure the controller either retries when the server is
 * reachable or moves to a fatal-error status.
 */
package unnamed;

import io.healthy.dip.core.Server;
import io.healthy.dip.pcp.PcpStatus;
import io.healthy.dip.questionnaire.QuestionnaireRepository;
import io.healthy.dip.utils.ConnectivityErrorHandler;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

public final class PcpQuestionnaireController
   implements QuestionnaireContent.Listener {
   public final QuestionnaireRepository questionnaireRepository;
   public final PrefsStore preferences;
   public final OrderManager orderManager;
   public final AnalyticsTracker analytics;
   public final ConnectivityErrorHandler requestHelper;
   /**
    * Read once in the constructor and copied into every published state.
    */
   public final QuestionnaireState pcpViewModel;
   /**
    * Assigned in the constructor; publishState throws if it is read while still null.
    */
   public QuestionnaireContent questionnaire;
   /**
    * Latest snapshot; publishState replaces it with a new object instead of changing it.
    */
   public PcpUiState state;
   public PcpView view;
   /**
    * Connectivity error set by the timeout listener for display. It is cleared by dismiss, by
    * startRequest and by the finish and fatal-failure paths.
    */
   public ConnectivityErrorHandler.ConnectivityError pendingResult;
   /**
    * Last action passed to startRequest, or CheckStatusAction after a successful submit; proceed
    * replays it whenever it is non-null.
    */
   public Function0<Unit> pendingAction;
   /**
    * True after startRequest; set back to false by the finish, fatal-failure and timeout paths.
    */
   public boolean confirmed;
   /**
    * Decides whether a successful submit clears the saved answers and advances the order status.
    */
   public boolean answersChanged;
   /**
    * Null until a request path sets it; proceed treats null like the retry case.
    */
   public PcpStatus pcpStatus;

   public PcpQuestionnaireController(QuestionnaireRepository questionnaireRepository, PrefsStore preferences, OrderManager orderManager, AnalyticsTracker analytics, ConnectivityErrorHandler requestHelper) {
      Intrinsics.checkNotNullParameter(questionnaireRepository, "questionnaireRepository");
      Intrinsics.checkNotNullParameter(preferences, "preferences");
      Intrinsics.checkNotNullParameter(orderManager, "orderManager");
      Intrinsics.checkNotNullParameter(analytics, "analytics");
      this.questionnaireRepository = questionnaireRepository;
      this.preferences = preferences;
      this.orderManager = orderManager;
      this.analytics = analytics;
      this.requestHelper = requestHelper;
      this.state = new PcpUiState();
      List<Timber.Tree> trees = Timber.forest();
      // Seeds the PCP answers from the template when none are stored, so the version check below
      // normally finds data.
      if (questionnaireRepository.getPcpAnswers() == null) {
         questionnaireRepository.initializeFromTemplate(QuestionnaireRepository.QuestionType.PCP);
      }

      EligibilityData pcpAnswers = questionnaireRepository.getPcpAnswers();
      Integer version;
      if (pcpAnswers == null) {
         version = null;
      } else {
         version = pcpAnswers.version;
      }

      // Fails fast when even the seeded answers carry no version.
      if (version == null) {
         throw new IllegalStateException("Pcp answers data not initialized".toString());
      }

      int versionValue = version;
      this.pcpViewModel = questionnaireRepository.questionnaireState(QuestionnaireRepository.QuestionType.PCP);
      EligibilityData answers = questionnaireRepository.getPcpAnswers();
      if (answers == null) {
         throw new IllegalStateException("Pcp view model required valid Questionnaire, but received null.".toString());
      }

      // Without saved selections the navigator starts from a list holding just 0.
      List selectedIds = answers.selectedIds != null ? answers.selectedIds : kotlin.collections.CollectionsKt.mutableListOf(new Integer[]{0});
      QuestionnaireNavigator navigator = new QuestionnaireNavigator(answers.questions, answers.answers, selectedIds, null, 8);
      // Registering as listener routes the navigator's callbacks, such as saveAnswers and
      // onConfirmationResult, back into this controller.
      navigator.listener = this;
      this.questionnaire = navigator;
      // questionnaire has to be assigned before this call, because publishState throws when it is
      // null.
      this.publishState();
   }

   /**
    * Asks the server for the confirmation status of the last results order and passes both actions
    * defined below to the response callback; it throws when no order id is stored.
    */
   public final void checkConfirmationStatus() {
      String orderId = this.preferences.getLastResultsOrderId();
      if (orderId == null) {
         throw new IllegalStateException("last Results Order Id order null".toString());
      }

      QuestionnaireRepository repository = this.questionnaireRepository;

      // Stops the request countdown and marks the questionnaire as finished
      final class FinishedAction extends Lambda implements Function0 {
         FinishedAction() {
            super(0);
         }

         @Override
         public Object invoke() {
            PcpQuestionnaireController controller = PcpQuestionnaireController.this;
            List<Timber.Tree> trees = Timber.forest();
            // Tears down the countdown armed by startRequest, so no timeout fires after the flow
            // has finished.
            ConnectivityErrorHandler handler = controller.requestHelper;
            handler.callback = null;
            handler.networkState.removeListener(handler);
            handler.networkState.stop();
            controller.pendingResult = null;
            controller.confirmed = false;
            controller.pcpStatus = PcpStatus.PCP_FINISHED;
            controller.publishState();
            return Unit.INSTANCE;
         }
      }

      // Retries when asked to and the server is reachable, otherwise reports a fatal error
      final class StatusFailureAction extends Lambda implements Function1 {
         StatusFailureAction() {
            super(1);
         }

         @Override
         public Object invoke(Object retry) {
            PcpQuestionnaireController controller = PcpQuestionnaireController.this;
            // If a retry is requested while the server is unreachable, nothing changes and no
            // request is sent.
            if ((Boolean) retry) {
               if (controller.requestHelper.isConnectedToServer()) {
                  controller.checkConfirmationStatus();
               }
            } else {
               controller.questionnaireRepository.cancelPending(orderId);
               controller.pcpStatus = PcpStatus.PCP_SERVER_FATAL_ERROR;
               controller.confirmed = false;
               controller.pendingResult = null;
               controller.publishState();
            }

            return Unit.INSTANCE;
         }
      }

      FinishedAction onFinished = new FinishedAction();
      StatusFailureAction onFailure = new StatusFailureAction();
      List<Timber.Tree> trees = Timber.forest();
      Server server = repository.getOldServer();
      PcpConfirmationStatusCallback callback = new PcpConfirmationStatusCallback(repository, onFailure, onFinished);
      // Sends no body, unlike the answers submit; the order id is passed alongside the URL.
      server.sendRequest(server.sessionStore.buildUrl("getPcpConfirmationStatus"), 1, null, null, orderId, callback);
   }

   /**
    * Replays the recorded pendingAction when there is one. Otherwise it chooses from pcpStatus:
    * the first enum constant gives ProceedAction, the second gives no action, and any other status
    * or null gives RetryAction.
    */
   public void proceed() {
      Function0<Unit> action = this.pendingAction;
      if (action == null) {
         Function0 nextAction;
         if (this.pcpStatus != null) {
            switch(this.pcpStatus.ordinal()) {
            case 0:
               nextAction = new ProceedAction(this);
               break;
            case 1:
               nextAction = null;
               break;
            default:
               nextAction = new RetryAction(this);
            }
         } else {
            nextAction = new RetryAction(this);
         }

         action = nextAction;
      }

      // With the second status constant nothing starts and the screen stays as it is.
      if (action != null) {
         this.startRequest(action);
      }

   }

   /**
    * Drops the connection error that a dialog shows, so the screen goes back to the questions.
    */
   public final void dismiss() {
      this.pendingResult = null;
      this.publishState();
   }

   /**
    * Called by the navigator; stores the current PCP selection path in the repository.
    */
   @Override
   public void saveAnswers(List<Integer> selectedIds) {
      this.questionnaireRepository.setSelectedIds(QuestionnaireRepository.QuestionType.PCP, selectedIds);
   }

   @Override
   public void onComplete() {
   }

   /**
    * A false confirmation is ignored. A true one saves the answers with the flag, then submits
    * them through startRequest so the submit is timed and can be replayed.
    */
   @Override
   public void onConfirmationResult(boolean confirmed, JSONObject answers) {
      if (confirmed) {
         this.questionnaireRepository.updateAnswers(QuestionnaireRepository.QuestionType.PCP, confirmed, answers);

         final class SubmitAction extends Lambda implements Function0 {
            SubmitAction() {
               super(0);
            }

            @Override
            public Object invoke() {
               PcpQuestionnaireController.this.submitAnswers();
               return Unit.INSTANCE;
            }
         }

         this.startRequest(new SubmitAction());
      }

   }

   /**
    * Checks that the order id, version, questionnaire id and answers are all present, then posts
    * them. Checked JSON exceptions are rethrown through sneakyThrow.
    */
   public final void submitAnswers() {
      try {
         String orderId = this.preferences.getLastResultsOrderId();
         if (orderId == null) {
            throw new IllegalStateException("last Results Order Id order null".toString());
         }

         QuestionnaireRepository repository = this.questionnaireRepository;

         final class SuccessAction extends Lambda implements Function0 {
            SuccessAction() {
               super(0);
            }

            @Override
            public Object invoke() {
               PcpQuestionnaireController controller = PcpQuestionnaireController.this;
               List<Timber.Tree> trees = Timber.forest();
               // The pending status is published before the optional cleanup, so the view shows it
               // first.
               controller.pcpStatus = PcpStatus.PCP_PENDING_CONFIRMATION_STATUS;
               controller.publishState();
               if (controller.answersChanged) {
                  controller.questionnaireRepository.clearAnswers();
                  controller.questionnaireRepository.saveAll();
                  controller.orderManager.updateStatus(Order.OrderStatus.AFTER_PCP);
               }

               // Recording CheckStatusAction makes a later proceed repeat only the status check,
               // not the submit.
               controller.pendingAction = new CheckStatusAction(controller);
               controller.checkConfirmationStatus();
               return Unit.INSTANCE;
            }
         }

         // Retries when asked to and the server is reachable, otherwise reports a fatal error
         final class FailureAction extends Lambda implements Function1 {
            FailureAction() {
               super(1);
            }

            @Override
            public Object invoke(Object retry) {
               PcpQuestionnaireController controller = PcpQuestionnaireController.this;
               if ((Boolean) retry) {
                  if (controller.requestHelper.isConnectedToServer()) {
                     controller.submitAnswers();
                  }
               } else {
                  controller.questionnaireRepository.cancelPending(orderId);
                  controller.pcpStatus = PcpStatus.PCP_SERVER_FATAL_ERROR;
                  controller.confirmed = false;
                  controller.pendingResult = null;
                  controller.publishState();
               }

               return Unit.INSTANCE;
            }
         }

         SuccessAction onSuccess = new SuccessAction();
         FailureAction onFailure = new FailureAction();
         EligibilityData pcpAnswers = repository.getPcpAnswers();
         JSONObject answers = null;
         Integer version;
         if (pcpAnswers == null) {
            version = null;
         } else {
            version = pcpAnswers.version;
         }

         if (version == null) {
            throw new IllegalStateException("Pcp version is null".toString());
         }

         int versionValue = version;
         EligibilityData idSource = repository.getPcpAnswers();
         String questionnaireId;
         if (idSource == null) {
            questionnaireId = null;
         } else {
            questionnaireId = idSource.questionnaireId;
         }

         if (questionnaireId == null) {
            throw new IllegalStateException("Pcp version is null".toString());
         }

         EligibilityData answersSource = repository.getPcpAnswers();
         if (answersSource != null) {
            answers = answersSource.answers;
         }

         if (answers == null) {
            throw new IllegalStateException("Pcp answers data is null".toString());
         }

         // For version 3 and id "q1" the payload is
         // {"pcp":{"questionnaireVersion":3,"questionnaireId":"q1","answers":{...}}}.
         // JSONObject.put returns the same object, so request is body.
         JSONObject body = new JSONObject();
         new JSONArray();
         JSONObject pcp = new JSONObject();
         pcp.put("questionnaireVersion", versionValue);
         pcp.put("questionnaireId", questionnaireId);
         pcp.put("answers", answers);
         JSONObject request = body.put("pcp", pcp);
         List<Timber.Tree> trees = Timber.forest();
         Server server = repository.getOldServer();
         PcpAnswersCallback callback = new PcpAnswersCallback(onSuccess, onFailure);
         // Posts to pcp-answers/ followed by the order id, for example pcp-answers/42 for order
         // 42.
         server.sendRequest(server.sessionStore.buildUrl("pcp-answers/" + orderId), 2, request, null, orderId, callback);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Records the action for proceed, arms the connectivity timeout, runs the action, and marks the
    * screen as waiting; it throws when no order id is stored.
    */
   public final void startRequest(Function0<Unit> action) {
      String orderId = this.preferences.getLastResultsOrderId();
      if (orderId == null) {
         throw new IllegalStateException("last Results Order Id order null".toString());
      }

      this.pendingAction = action;
      ConnectivityErrorHandler handler = this.requestHelper;

      final class TimeoutListener extends Lambda implements Function1 {
         TimeoutListener() {
            super(1);
         }

         @Override
         public Object invoke(Object error) {
            ConnectivityErrorHandler.ConnectivityError connectivityError = (ConnectivityErrorHandler.ConnectivityError) error;
            Intrinsics.checkNotNullParameter(connectivityError, "it");
            PcpQuestionnaireController controller = PcpQuestionnaireController.this;
            // Once a fatal error is showing, a later timeout leaves the state alone.
            if (controller.pcpStatus != PcpStatus.PCP_SERVER_FATAL_ERROR) {
               controller.questionnaireRepository.cancelPending(orderId);
               controller.confirmed = false;
               controller.pendingResult = connectivityError;
               controller.publishState();
            }

            return Unit.INSTANCE;
         }
      }

      handler.callback = new TimeoutListener();
      // Restart the request countdown: ten seconds
      CountdownController countdown = handler.networkState;
      countdown.reset();
      countdown.durationMs = 10 * 1000L;
      countdown.remainingSeconds = 10;
      // The handler listens to the countdown until FinishedAction removes it.
      handler.networkState.addListener(handler);
      handler.networkState.start2();

      try {
         // The countdown is armed before the action runs, so a request that never gets an answer
         // still ends in the timeout listener.
         action.invoke();
      } catch (Exception e) {
         action.toString();
         e.toString();
         List<Timber.Tree> trees = Timber.forest();
      }

      // Clears any shown error and sets confirmed to true, then publishes.
      this.pendingResult = null;
      this.confirmed = true;
      this.publishState();
   }

   /**
    * Copies the controller's fields into a new PcpUiState and asks the attached view to reset;
    * with no view attached, the state is only stored.
    */
   public final void publishState() {
      PcpUiState newState = new PcpUiState();
      QuestionnaireContent content = this.questionnaire;
      if (content == null) {
         Intrinsics.throwUninitializedPropertyAccessException("questionnaire");
         throw null;
      }

      newState.questionnaire = content;
      newState.pcpViewModel = this.pcpViewModel;
      newState.confirmed = this.confirmed;
      newState.pendingResult = this.pendingResult;
      newState.pcpStatus = this.pcpStatus;
      this.state = newState;
      PcpView currentView = this.view;
      if (currentView != null) {
         currentView.onReset();
      }

   }

   // Rethrows checked exceptions (such as JSONException) without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
