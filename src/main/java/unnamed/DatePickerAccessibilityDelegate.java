/*
 * Accessibility delegate for a date picker that adds a hint to a view's node telling which
 * selection mode the toggle switches to.
 */
package unnamed;

import android.view.View;

public class DatePickerAccessibilityDelegate extends AccessibilityDelegateBase {
    public final com.google.android.material.datepicker.b this$0;

    public DatePickerAccessibilityDelegate(com.google.android.material.datepicker.b picker) {
        this.this$0 = picker;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoWrapper info) {
        // The wrapped delegate fills in the node first; the hint is then set on top of its result.
        this.originalDelegate.onInitializeAccessibilityNodeInfo(view, info.nodeInfo);
        // When q is visible (getVisibility() == 0, View.VISIBLE) the hint offers year selection;
        // any other visibility offers day selection.
        String string = this.this$0.q.getVisibility() == 0 ? this.this$0.getString(MaterialStrings.mtrl_picker_toggle_to_year_selection) : this.this$0.getString(MaterialStrings.mtrl_picker_toggle_to_day_selection);
        info.setHint(string);
    }
}
