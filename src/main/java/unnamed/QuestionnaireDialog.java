/*
 * Dialog that shows one questionnaire form, reflects its validity on the next button, and sends
 * the answers to a FormViewModel, which reports back through the View methods. The constructor
 * registers the dialog as the view model's view; bindQuestionnaire must then run before the
 * callbacks are used, since it fills the form, stores the answer, alert and support callbacks and
 * wires the next button. Results and validation errors are posted to the dialog's handler, while
 * alerts and support requests are forwarded to the stored callbacks.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.widget.Button;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;

import io.healthy.dip.questionnaire.form_view.FormLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

public final class QuestionnaireDialog extends BaseDialog implements FormViewModel.View {
  /**
   * Taken from the app component when the dialog is created, before the constructor body uses it.
   */
  public FormViewModel formVM = App.INSTANCE.component.formViewModel();
  
  /**
   * Stays null until bindQuestionnaire; showAlert throws if called before then.
   */
  public BinaryFunction<? super AlertRequest, ? super Function1<? super AlertDialogFragment, Unit>, AlertDialogFragment> showAlertCallback;
  
  public Function1<? super MatrixAnswer, Unit> onAnswerChanged;
  
  /**
   * Same rule as showAlertCallback: onShowSupport throws until it is set.
   */
  public Function0<Unit> showSupportCallback;
  
  public static final int defaultIndex;
  
  static {
    defaultIndex = 0;
  }
  
  /**
   * Throws an uninitialized-property exception if formVM was set to null.
   */
  public final FormViewModel getFormVM() {
    FormViewModel formVM = this.formVM;
    if (formVM == null) {
      Intrinsics.throwUninitializedPropertyAccessException("formVM");
      throw null;
    }
    return formVM;
  }
  
  public final void setFormVM(FormViewModel formVM) {
    this.formVM = formVM;
  }
  
  public static final MatrixAnswer formAnswersOf(QuestionnaireDialog dialog) {
    return dialog.getFormAnswers();
  }
  
  /**
   * questionnaireId must be non-null; the id, index and form data are captured by the next-button
   * action and sent with the answers on each click.
   */
  public final void bindQuestionnaire(final String questionnaireId, final int questionnaireIndex, final Form data, MatrixAnswer matrixAnswer, Function1<? super MatrixAnswer, Unit> onAnswerChanged, BinaryFunction<? super AlertRequest, ? super Function1<? super AlertDialogFragment, Unit>, AlertDialogFragment> showAlertCallback, Function0<Unit> showSupportCallback) {
    Intrinsics.checkNotNullParameter(questionnaireId, "questionnaireId");
    setData(data);
    // Updates the next button whenever the form's validity changes.
    final class ValidityListener extends Lambda implements Function1 {
      @Override
      public Object invoke(Object value) {
        boolean formIsValid = (Boolean) value;
        // The button is looked up on every validity change, so its selected state tracks each
        // update.
        Button button = (Button) QuestionnaireDialog.this.findViewById(ViewIds.nextButton);
        Intrinsics.checkNotNullExpressionValue(button, "nextButton");
        ViewUtilsKt.setButtonSelected(button, formIsValid);
        return Unit.INSTANCE;
      }

      ValidityListener() {
        super(1);
      }
    }
    ((FormLayout)findViewById(ViewIds.formWrapper)).populateFields(data, matrixAnswer, FormLayout.FieldAlignment.QUESTION_VIEW, new ValidityListener());
    this.onAnswerChanged = onAnswerChanged;
    this.showAlertCallback = showAlertCallback;
    this.showSupportCallback = showSupportCallback;
    Button button = (Button)findViewById(ViewIds.nextButton);
    NextButton nextButtonInfo = data.nextButton;
    // Visibility and label follow the form's next-button settings only when the form has them;
    // otherwise the layout's defaults stay.
    if (nextButtonInfo != null) {
      Intrinsics.checkNotNullExpressionValue(button, "");
      button.setVisibility(nextButtonInfo.getShow() ? android.view.View.VISIBLE : android.view.View.GONE);
      button.setText(nextButtonInfo.getLabel());
    } 
    Intrinsics.checkNotNullExpressionValue(button, "");
    // Sets the selected state from the form as just populated.
    ViewUtilsKt.setButtonSelected(button, ((FormLayout)findViewById(ViewIds.formWrapper)).isValid());
    // Submits the current answers when the next button is clicked.
    final class NextClickAction extends Lambda implements Function0 {
      @Override
      public Object invoke() {
        // Answers are read from the form at click time, not when the dialog was bound.
        QuestionnaireDialog.this.getFormVM().load(questionnaireId, questionnaireIndex, data, QuestionnaireDialog.formAnswersOf(QuestionnaireDialog.this));
        return Unit.INSTANCE;
      }

      NextClickAction() {
        super(0);
      }
    }
    ViewStylingKt.setDebouncedClickListener(button, 0L, new NextClickAction());
  }
  
  private final MatrixAnswer getFormAnswers() {
    return ((FormLayout)findViewById(ViewIds.formWrapper)).getFormUserAnswers();
  }
  
  @Override
  public void showLoader() {
    LottieAnimationView lottieAnimationView = (LottieAnimationView)findViewById(ViewIds.loaderLottie);
    Intrinsics.checkNotNullExpressionValue(lottieAnimationView, "loaderLottie");
    FrameLayout frameLayout = (FrameLayout)findViewById(ViewIds.animationLayout);
    Intrinsics.checkNotNullExpressionValue(frameLayout, "animationLayout");
    ViewAnimationsKt.startLoaderAnimation(lottieAnimationView, frameLayout);
  }
  
  @Override
  public void hideLoader() {
    LottieAnimationView lottieAnimationView = (LottieAnimationView)findViewById(ViewIds.loaderLottie);
    Intrinsics.checkNotNullExpressionValue(lottieAnimationView, "loaderLottie");
    FrameLayout frameLayout = (FrameLayout)findViewById(ViewIds.animationLayout);
    Intrinsics.checkNotNullExpressionValue(frameLayout, "animationLayout");
    ViewAnimationsKt.stopLoaderAnimation(lottieAnimationView, frameLayout);
  }
  
  @Override
  public void showAnswer(MatrixAnswer answer) {
    Intrinsics.checkNotNullParameter(answer, "answer");
    Handler handler = getHandler();
    // The result is handed to a FormResultRunnable on the dialog's handler instead of being
    // applied in this call.
    handler.post(new FormResultRunnable(this, answer));
  }
  
  @Override
  public void showValidationErrors(Map<String, String> validationErrors) {
    Handler handler = getHandler();
    handler.post(new FormResultRunnable(this, validationErrors));
  }
  
  @Override
  public void enableNextButton() {
    ((Button)findViewById(ViewIds.nextButton)).setEnabled(true);
  }
  
  @Override
  public AlertDialogFragment showAlert(AlertRequest alertRequest, Function1<? super AlertDialogFragment, Unit> callback) {
    BinaryFunction<? super AlertRequest, ? super Function1<? super AlertDialogFragment, Unit>, AlertDialogFragment> binaryFunction = this.showAlertCallback;
    if (binaryFunction == null) {
      Intrinsics.throwUninitializedPropertyAccessException("showAlertCallback");
      throw null;
    }
    // Returns whatever dialog fragment the bound callback creates for this request.
    return binaryFunction.apply(alertRequest, callback); 
  }
  
  @Override
  public void onShowSupport() {
    Function0<Unit> function0 = this.showSupportCallback;
    if (function0 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("showSupportCallback");
      throw null;
    }
    function0.invoke();
  }
  
  public QuestionnaireDialog(Context context) {
    super(context, 2131558702);
    // Makes this dialog the view model's view right after the form view model is obtained.
    getFormVM().view = this;
  }
}
