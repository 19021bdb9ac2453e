/*
 * setupPageColorTransition needs the pager's adapter set first and one colour resource per page;
 * it tints the drawable for the current item at once, then leaves later changes to a page-change
 * listener that keeps colorsArray and the view for as long as the pager holds it.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Tints an image with a colour per pager page, blending between neighbouring pages while the
 * pager scrolls.
 */
public final class PageColorTransition {
  public static final void setupPageColorTransition(ViewPager viewPager, ImageView view, Integer[] colorsArray) {
     Intrinsics.checkNotNullParameter(colorsArray, "colorsArray");
     PagerAdapter adapter = viewPager.getAdapter();
     // A missing adapter or any mismatch, such as 4 pages with 3 colours or with 5, throws an
     // Error wrapping ArrayIndexOutOfBoundsException.
     if (!((adapter != null && adapter.getCount() == colorsArray.length))) {
        PagerAdapter currentAdapter = viewPager.getAdapter();
        Integer pageCount = currentAdapter == null ? null : Integer.valueOf(currentAdapter.getCount());
        String s = "Not enough colors for ViewPager image color transitions. Pages:" + pageCount + ", Colors:" + colorsArray.length;
        ArrayIndexOutOfBoundsException e = new ArrayIndexOutOfBoundsException(s);
        throw new Error(e);
     }

     Drawable drawable = view.getDrawable();
     // Without a drawable nothing is tinted now; each scroll checks again.
     if (drawable != null) {
        drawable.setTint(ResourcesCompat.getColor(viewPager.getResources(), colorsArray[viewPager.getCurrentItem()], null));
     }
     viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
           int nextPage = position + 1;
           PagerAdapter adapter = viewPager.getAdapter();
           // Scrolling from the last page has no next colour: with 4 pages, position 3 leaves the
           // tint as it is.
           boolean isLastPage = adapter != null && nextPage == adapter.getCount();
           if (!isLastPage) {
              int colorCurrent = ResourcesCompat.getColor(viewPager.getResources(), colorsArray[position], null);
              int colorNext = ResourcesCompat.getColor(viewPager.getResources(), colorsArray[nextPage], null);

              int r1 = Color.red(colorCurrent);
              int g1 = Color.green(colorCurrent);
              int b1 = Color.blue(colorCurrent);
              int a1 = Color.alpha(colorCurrent);

              int r2 = Color.red(colorNext);
              int g2 = Color.green(colorNext);
              int b2 = Color.blue(colorNext);
              int a2 = Color.alpha(colorNext);

              // Each channel moves linearly with positionOffset: red 200 toward 100 at offset 0.25
              // gives 200 - 25 = 175, truncated by the cast.
              int r = (int) (r1 + (r2 - r1) * positionOffset);
              int g = (int) (g1 + (g2 - g1) * positionOffset);
              int b = (int) (b1 + (b2 - b1) * positionOffset);
              int a = (int) (a1 + (a2 - a1) * positionOffset);

              // The channels are packed back as ARGB, each kept to 8 bits.
              int blendedColor = (a & 0xFF) << 24 |
                      (r & 0xFF) << 16 |
                      (g & 0xFF) << 8  |
                      (b & 0xFF);

              Drawable drawable = view.getDrawable();
              if (drawable != null) {
                 drawable.setTint(blendedColor);
              }
           }
        }

        // Selection alone does not retint; the tint follows scroll callbacks only.
        @Override
        public void onPageSelected(int position) {
        }
     });
  }
}
