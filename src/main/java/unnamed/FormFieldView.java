/*
 * Form input row built from one of two layouts: with a label it shows the label text and paints a
 * surrounding container, without one it paints the edit text itself. Focus, error and clearing all
 * repaint the view chosen by getBackgroundView, so they always agree on which view to change.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

public final class FormFieldView extends LinearLayout {
    public final String label;
    public Form.FormField formField;

    public FormFieldView(Context context, AttributeSet attributeSet, String label, int mask) {
        // attributeSet is not passed on; the view is always built with null attributes.
        super(context, null);
        // Bit 4 of the mask clears the label, e.g. mask = 4 gives no label even if label was passed.
        if ((mask & 4) != 0) {
            label = null;
        }
        this.label = label;
        // The layout is chosen after masking, so a masked label gets the unlabelled layout.
        LinearLayout.inflate(context, label != null ? 2131558502 : 2131558501, this);
        ((AppCompatEditText) findViewById(2131362167)).setOnFocusChangeListener(new FormFocusListener(this));
        if (label != null) {
            AppCompatTextView appCompatTextView = (AppCompatTextView) findViewById(2131362761);
            appCompatTextView.setVisibility(View.VISIBLE);
            appCompatTextView.setText(label);
            // Returning here means the default background is set only on the unlabelled layout.
            return;
        }
        ((AppCompatEditText) findViewById(2131362167)).setBackgroundResource(2131231170);
    }

    /**
     * Takes the view explicitly and picks one drawable when focused and another when not.
     */
    public static void onFocusChanged(FormFieldView formFieldView, View view, boolean hasFocus) {
        Intrinsics.checkNotNullParameter(formFieldView, "this$0");
        formFieldView.getBackgroundView().setBackgroundResource(hasFocus ? 2131231172 : 2131231170);
    }

    /**
     * Labelled rows repaint the container, unlabelled ones the edit text; a missing view fails the
     * not-null check.
     */
    private final View getBackgroundView() {
        View findViewById;
        String str;
        if (this.label != null) {
            findViewById = findViewById(2131362387);
            str = "findViewById<LinearLayout>(R.id.ll_form)";
        } else {
            findViewById = findViewById(2131362167);
            str = "findViewById<AppCompatEditText>(R.id.formEditText)";
        }
        Intrinsics.checkNotNullExpressionValue(findViewById, str);
        return findViewById;
    }

    public final void clearError() {
        ((AppCompatTextView) findViewById(ViewIds.errorTextView)).setText("");
        ((AppCompatTextView) findViewById(ViewIds.errorTextView)).setVisibility(View.INVISIBLE);
        // Uses the same drawable as the unfocused state, so clearing while focused still shows the
        // unfocused look.
        getBackgroundView().setBackgroundResource(2131231170);
    }

    /**
     * Throws an uninitialized-property error if read before setFormField.
     */
    public final Form.FormField getFormField() {
        Form.FormField formField = this.formField;
        if (formField != null) {
            return formField;
        }
        Intrinsics.throwUninitializedPropertyAccessException("formField");
        throw null;
    }

    public final void setError(String error) {
        Intrinsics.checkNotNullParameter(error, "error");
        ((AppCompatTextView) findViewById(ViewIds.errorTextView)).setText(error);
        ((AppCompatTextView) findViewById(ViewIds.errorTextView)).setVisibility(View.VISIBLE);
        // Error uses a third drawable, which the next focus change replaces.
        getBackgroundView().setBackgroundResource(2131231171);
    }

    public final void setFormField(Form.FormField formField) {
        Intrinsics.checkNotNullParameter(formField, "<set-?>");
        this.formField = formField;
    }
}
