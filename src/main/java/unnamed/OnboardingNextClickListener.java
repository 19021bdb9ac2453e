/*
 * Reads the pager's adapter count on each click to choose between a smooth scroll to the next page
 * and the got-it path, which logs an analytics event and calls proceed on the OpeningActivity's
 * view model; the fragment's activity must be an OpeningActivity, or the cast throws.
 */
package unnamed;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import io.healthy.dip.onboarding.OnboardingFragment;
import io.healthy.dip.opening.OpeningActivity;

/**
 * The onboarding button: moves to the next page, and on the last page ("got it") lets the opening
 * flow proceed.
 */
public final class OnboardingNextClickListener implements View.OnClickListener {
    public final Object target;

    public OnboardingNextClickListener(OnboardingFragment fragment) {
        this.target = fragment;
    }

    @Override
    public final void onClick(View view) {
            OnboardingFragment fragment = (OnboardingFragment) this.target;
            ViewPager viewPager = fragment.viewPager;
            PagerAdapter adapter = viewPager.getAdapter();
            // With no adapter the click throws IllegalStateException.
            if (adapter == null) {
                throw new IllegalStateException("Need to initialize viewpager adapter first".toString());
            }

            viewPager = fragment.viewPager;
            // With 4 pages, item 3 (4 - 1) takes the got-it path, and items 0 to 2 advance.
            if (viewPager.getCurrentItem() == adapter.getCount() - 1) {
                fragment.getAnalytics().logEvent(false, AnalyticsEvent.ONBOARDING_GOT_IT_CLICKED);
                ((OpeningActivity) fragment.requireActivity()).getOpeningVM().proceed();
            } else {
                viewPager = fragment.viewPager;
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }
    }
}
