/*
 * Kotlin one-argument lambda bound to a PinCodeFragment; invoking it with an otp string hands that
 * string to the fragment's code input view and returns Unit.
 */
package unnamed;

import io.healthy.dip.view.CodeInputView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CodeInputAction extends Lambda<Unit> implements Function1<String, Unit> {
    public CodeInputAction(PinCodeFragment pinCodeFragment) {
        // The 1 passed to Lambda is the arity and matches Function1.
        super(1);
        this.owner = pinCodeFragment;
    }

    /**
     * Puts the otp into the fragment's code view. With no view, the call throws.
     */
    @Override
    public Unit invoke(String otp) {
        // A null otp fails here, before the view is read.
        Intrinsics.checkNotNullParameter(otp, "otp");
        // The view is read at call time, not at construction, so the lambda uses whatever view the
        // fragment holds when it runs.
        CodeInputView codeInputView = owner.codeInputView;
        if (codeInputView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("codeInputView");
            // Never reached because the call above always throws; the throw only ends this branch
            // for Java's flow checks.
            throw null;
        }
        codeInputView.setCode(otp);
        return Unit.INSTANCE;
    }

    public final PinCodeFragment owner;
}
