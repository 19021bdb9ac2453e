/*
 * Makes parts of a TextView's text clickable. Each ClickableArg with non-blank text has the first
 * occurrence of that text in the view's current text covered by a ClickableSpan. The spans go on a
 * copy of the text, and the copy is set back once every arg has been handled. LinkMovementMethod
 * is then installed so that the spans receive touches. When clicked, a span runs its arg's action
 * through the view's click listener.
 */
package unnamed;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TextViewUtils {

    public static final void makeClickable(final TextView textView, final ClickableArg... clickableArgs) {
        Intrinsics.checkNotNullParameter(clickableArgs, "clickableArgs");

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(textView.getText());
        for (final ClickableArg clickableArg : clickableArgs) {
            // Blank args are skipped before any search, so they never cause the not-found Error.
            if (!StringsKt.isBlank(clickableArg.text)) {
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intrinsics.checkNotNullParameter(widget, "widget");
                        // A click on the span runs the arg's action through a debounced listener,
                        // which is removed from the TextView right after it has run.
                        ViewStylingKt.setDebouncedClickListener(textView, 600L, clickableArg.action);
                        // Fires the debounced listener that was just set, which runs the arg's
                        // action.
                        textView.performClick();
                        textView.setOnClickListener(null);
                    }
                };

                CharSequence currentText = textView.getText();
                Intrinsics.checkNotNullExpressionValue(currentText, "currTV.text");

                // Searches the TextView's current text, which setText changes only at the end.
                // Only the first occurrence gets the span.
                int spanStart = currentText.toString().indexOf(clickableArg.text);
                if (spanStart != -1) {
                    // The end is exclusive: in "Read terms", the arg "terms" gives start 5 and end
                    // 10. Text inserted at the start of the span extends it, but text inserted at
                    // the end does not.
                    spannableStringBuilder.setSpan(
                            clickableSpan, spanStart, spanStart + clickableArg.text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    // Thrown before setText runs, so the TextView keeps its old text and no spans
                    // are applied.
                    throw new Error(
                            "Couldn't find the given text: " + clickableArg.text + " in: " + textView.getText());
                }
            }
        }

        textView.setText(spannableStringBuilder);
        // Without this movement method the TextView does not pass touches to
        // ClickableSpan.onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
