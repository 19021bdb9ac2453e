/*
 * Pager adapter that creates one OnboardingPageFragment per page item, in array order, inside the
 * constructor. It then returns those same instances by position. The page count is the length of
 * the item array, which always equals the length of the fragment array.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

import io.healthy.dip.onboarding.OnboardingSettings;

public final class OnboardingPagerAdapter extends FragmentPagerAdapter {
    public final OnboardingSettings.PageItem[] pageItems;
    public final OnboardingPageFragment[] fragments;

    public OnboardingPagerAdapter(OnboardingSettings.PageItem[] pageItems, FragmentManager fm) {
        // Behaviour 1 is FragmentPagerAdapter's resume-only-current-fragment mode.
        super(fm, 1);
        Intrinsics.checkNotNullParameter(pageItems, "data");
        this.pageItems = pageItems;
        this.fragments = new OnboardingPageFragment[pageItems.length];
        int it = 0;

        while(true) {
            int count = this.fragments.length;
            if (it >= count) {
                return;
            }

            OnboardingSettings.PageItem item = this.pageItems[it];
            // A null item throws here, before a fragment is made for it.
            Intrinsics.checkNotNullParameter(item, "onboardingPageItem");
            OnboardingPageFragment fragment = new OnboardingPageFragment();
            fragment.pageItem = item;
            this.fragments[it] = fragment;
            ++it;
        }
    }

    @Override
    public int getCount() {
        return this.pageItems.length;
    }

    @Override
    public Fragment getItem(int position) {
        // The same fragment instance is returned on every request. A position outside 0 to
        // length-1 throws ArrayIndexOutOfBoundsException.
        return this.fragments[position];
    }
}
