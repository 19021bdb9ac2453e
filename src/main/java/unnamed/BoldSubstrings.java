package unnamed;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

/** Bolds parts of a text view's text. */
public final class BoldSubstrings {

    /**
     * textView is not null-checked. A null value fails only at setText.
     */
    public static final void boldSubstrings(TextView textView, String fullText, String... boldTextArgs) {
        Intrinsics.checkNotNullParameter(fullText, "fullText");
        Intrinsics.checkNotNullParameter(boldTextArgs, "boldTextArgs");

        Object[] objArr = boldTextArgs;
        // Copies the varargs array before use. The String[] cast holds because the copy keeps its
        // runtime type.
        Object[] copyOf = Arrays.copyOf(objArr, objArr.length);
        String[] boldTextArgsArr = (String[]) copyOf;

        SpannableString spannableString = new SpannableString(fullText);
        for (String boldText : boldTextArgsArr) {
            // Only the first occurrence, searched from index 0, is bolded. Substrings that are
            // absent are skipped silently.
            int start = fullText.indexOf(boldText);
            // With SPAN_EXCLUSIVE_EXCLUSIVE, text typed at either edge stays unbolded.
            if (start != -1) {
                // A span object can only be attached once, so each match needs its own.
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, start + boldText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        textView.setText(spannableString);
    }
}
