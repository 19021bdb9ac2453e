package unnamed;

import io.healthy.dip.view.CodeInputView;

public final class CodeInputAction extends t61 implements km0 {
    public CodeInputAction(PinCodeFragment pinCodeFragment) {
        super(1);
        this.owner = pinCodeFragment;
    }

    /**
     * Puts the otp into the fragment's code view. With no view, p40.s runs and the call throws.
     */
    @Override
    public Object b(Object o) {
        String otp = (String) o;
        p40.h(otp, "otp");
        CodeInputView codeInputView = owner.codeInputView;
        if (codeInputView == null) {
            p40.s("codeInputView");
            throw null;
        }
        codeInputView.setCode(otp);
        return ax2.a;
    }

    public final PinCodeFragment owner;
}
