/*
 * Sizes and places menu item views side by side in a bar of fixed height. onMeasure works out a
 * width for each child and stores it in childWidths. When shifting mode and horizontal translation
 * are both on, the selected item gets a wider share; otherwise the width is split evenly. Spare
 * pixels go one at a time to the earliest visible children. Each child is then measured at exactly
 * its width, and the bar's own width is the sum of those widths. onLayout places visible children
 * one after another using those measured widths.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

public class BottomNavigationBar extends NavigationItemsView {
    public final int activeMaxItemWidth;
    public final int activeMinItemWidth;
    public final int barHeight;
    /**
     * Has room for five children, because onMeasure writes one entry per child position.
     */
    public int[] childWidths;
    /**
     * Changed only through setItemHorizontalTranslationEnabled, and only matters when the item
     * count puts the bar in shifting mode.
     */
    public boolean itemHorizontalTranslation;
    public final int maxItemWidth;
    public final int minItemWidth;

    public BottomNavigationBar(Context context) {
        super(context);
        // Uses wrap content in both directions (-2) and centres the bar in a FrameLayout parent
        // (17 is Gravity.CENTER).
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        layoutParams.gravity = 17;
        setLayoutParams(layoutParams);
        Resources resources = getResources();
        this.maxItemWidth = resources.getDimensionPixelSize(Dimens.design_bottom_navigation_item_max_width);
        this.minItemWidth = resources.getDimensionPixelSize(Dimens.design_bottom_navigation_item_min_width);
        this.activeMaxItemWidth = resources.getDimensionPixelSize(Dimens.design_bottom_navigation_active_item_max_width);
        this.activeMinItemWidth = resources.getDimensionPixelSize(Dimens.design_bottom_navigation_active_item_min_width);
        this.barHeight = resources.getDimensionPixelSize(Dimens.design_bottom_navigation_height);
        this.childWidths = new int[5];
    }

    @Override
    public NavigationItemView createItemView(Context context) {
        return new BottomNavigationBarItem(context);
    }

    @Override
    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        int i5;
        int childCount = getChildCount();
        // i6 and i7 are the bar's width and height, and every child spans the full height.
        int i6 = i3 - i;
        int i7 = i4 - i2;
        int i8 = 0;
        for (int i9 = 0; i9 < childCount; i9++) {
            View childAt = getChildAt(i9);
            if (childAt.getVisibility() != 8) {
                // Lay children out from the right edge in RTL layouts
                if (getLayoutDirection() == 1) {
                    // In right-to-left layouts, i8 is the offset from the right edge, so each
                    // child's right side is width minus offset.
                    i5 = i6 - i8;
                    childAt.layout(i5 - childAt.getMeasuredWidth(), 0, i5, i7);
                } else {
                    childAt.layout(i8, 0, childAt.getMeasuredWidth() + i8, i7);
                }
                // The offset grows only for visible children, so gone children (visibility 8) take
                // no space.
                i8 += childAt.getMeasuredWidth();
            }
        }
    }

    @Override
    public void onMeasure(int i, int i2) {
        int min;
        int extra;
        androidx.appcompat.view.menu.e menu = getMenu();
        int size = View.MeasureSpec.getSize(i);
        int size2 = menu.l().size();
        int childCount = getChildCount();
        // Every child and the bar itself are held to exactly barHeight (1073741824 is
        // MeasureSpec.EXACTLY).
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(this.barHeight, 1073741824);
        if (isShifting(getLabelVisibilityMode(), size2) && this.itemHorizontalTranslation) {
            View childAt = getChildAt(getSelectedItemPosition());
            int i3 = 0;
            int i4 = this.activeMinItemWidth;
            if (childAt.getVisibility() != 8) {
                // With an AT_MOST spec (Integer.MIN_VALUE), the selected child reports its wanted
                // width up to activeMaxItemWidth; activeMinItemWidth is the floor.
                childAt.measure(View.MeasureSpec.makeMeasureSpec(this.activeMaxItemWidth, Integer.MIN_VALUE), makeMeasureSpec);
                i4 = Math.max(i4, childAt.getMeasuredWidth());
            }
            if (childAt.getVisibility() != 8) {
                i3 = 1;
            }
            // i5 is the number of other items that share what the active item leaves.
            int i5 = size2 - i3;
            // The active width is the wanted width, capped by activeMaxItemWidth and by what
            // remains after each other item gets minItemWidth. Example: size 400, 4 items,
            // minItemWidth 80 leaves 160; a wanted width of 120 gives min2 120.
            int min2 = Math.min(size - (this.minItemWidth * i5), Math.min(i4, this.activeMaxItemWidth));
            int i6 = size - min2;
            // Dividing by 1 when i5 is 0 avoids division by zero. Continuing the example, 280 / 3
            // = 93 (under maxItemWidth), leaving extra 1.
            min = Math.min(i6 / (i5 == 0 ? 1 : i5), this.maxItemWidth);
            extra = i6 - (i5 * min);
            for (int i7 = 0; i7 < childCount; i7++) {
                if (getChildAt(i7).getVisibility() != 8) {
                    this.childWidths[i7] = i7 == getSelectedItemPosition() ? min2 : min;
                    // Each visible child, the selected one included, takes at most one spare
                    // pixel, in order.
                    if (extra > 0) {
                        this.childWidths[i7] = this.childWidths[i7] + 1;
                        extra--;
                    }
                } else {
                    this.childWidths[i7] = 0;
                }
            }
        } else {
            // Example: 400 across 3 items with a cap of 168 gives 133 each, and the first visible
            // child gets the 1 leftover pixel.
            min = Math.min(size / (size2 == 0 ? 1 : size2), this.activeMaxItemWidth);
            extra = size - (size2 * min);
            for (int i8 = 0; i8 < childCount; i8++) {
                if (getChildAt(i8).getVisibility() != 8) {
                    int[] iArr = this.childWidths;
                    iArr[i8] = min;
                    if (extra > 0) {
                        iArr[i8] = iArr[i8] + 1;
                        extra--;
                    }
                } else {
                    this.childWidths[i8] = 0;
                }
            }
        }
        int i9 = 0;
        for (int i10 = 0; i10 < childCount; i10++) {
            View childAt2 = getChildAt(i10);
            if (childAt2.getVisibility() != 8) {
                childAt2.measure(View.MeasureSpec.makeMeasureSpec(this.childWidths[i10], 1073741824), makeMeasureSpec);
                // Writes the measured width back into the layout params so they match what was
                // measured.
                childAt2.getLayoutParams().width = childAt2.getMeasuredWidth();
                i9 += childAt2.getMeasuredWidth();
            }
        }
        // The bar's width is the sum of its children's widths, not the width the parent offered.
        setMeasuredDimension(View.resolveSizeAndState(i9, View.MeasureSpec.makeMeasureSpec(i9, 1073741824), 0), View.resolveSizeAndState(this.barHeight, makeMeasureSpec, 0));
    }

    /**
     * Stores the flag only; it is read on the next measure pass.
     */
    public void setItemHorizontalTranslationEnabled(boolean z) {
        this.itemHorizontalTranslation = z;
    }
}
