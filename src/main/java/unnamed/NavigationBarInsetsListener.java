/*
 * Grows a view's relative padding by the window insets: bottom inset to bottom, and left and right
 * insets to start and end.
 */
package unnamed;

import android.view.View;

import com.google.android.material.navigation.NavigationBarView;

import java.util.WeakHashMap;

public class NavigationBarInsetsListener implements ViewUtils.OnApplyWindowInsetsListener {
    public NavigationBarInsetsListener(NavigationBarView navigationBarView) {
    }

    @Override
    public WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets, ViewUtils.RelativePadding padding) {
        padding.bottom += insets.getBottomInset();
        WeakHashMap<View, PropertyAnimatorHolder> viewAnimators = ViewCompatHelper.viewAnimators;
        // Direction 1 is right-to-left, so start takes the right inset: left 10, right 20 adds 20
        // to start and 10 to end.
        boolean z = view.getLayoutDirection() == 1;
        int c = insets.getLeftInset();
        int d = insets.getRightInset();
        int i = padding.start + (z ? d : c);
        padding.start = i;
        int i2 = padding.end + (z ? c : d);
        padding.end = i2;
        view.setPaddingRelative(i, padding.top, i2, padding.bottom);
        return insets;
    }
}
