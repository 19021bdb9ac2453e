/*
 * Hosts the onboarding fragment, built from the fresh-install settings, in a bare
 * AppCompatActivity under Robolectric and drives its next button page by page. After each click
 * the main looper runs two seconds of clock so the page change and the button update finish before
 * anything is read. Then the test checks the pager index and the button label, and on the last
 * page the animation's frame range.
 */
package io.healthy.dip.onboarding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import org.robolectric.RuntimeEnvironment;
import com.airbnb.lottie.LottieAnimationView;
import io.healthy.dip.R;
import io.healthy.dip.view.SmoothViewPager;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import unnamed.App;
import unnamed.AppComponent;
import unnamed.AppModule;

/**
 * The fresh-install onboarding screen as the app shows it (OnboardingFragment.newInstance): the
 * button moves through the pages, its label and the animation range following the page.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingPagesTest {
    @Test
    public void nextButtonMovesThroughTheFreshInstallPages() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        AppCompatActivity activity = controller.get();
        // The theme is set between building and setup, so it is in place before onCreate inflates
        // the fragment's AppCompat views.
        activity.setTheme(R.style.AppTheme);
        controller.setup();
        // commitNow adds the fragment synchronously, so its views can be looked up right after.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, OnboardingFragment.Companion.newInstance(OnboardingPages.freshInstallOnboardingSettings()))
                .commitNow();
        SmoothViewPager pager = activity.findViewById(R.id.viewpager_onboarding);
        TextView button = activity.findViewById(R.id.btn_onboarding_next);
        LottieAnimationView lottie = activity.findViewById(R.id.lottie_onboarding);
        // Robolectric draws no frames, so the views' pre-draw listeners are fired by hand before
        // the looper is drained.
        lottie.getViewTreeObserver().dispatchOnPreDraw();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Your home urine test", ((TextView) activity.findViewById(R.id.tv_onboarding_item_title)).getText().toString());
        assertEquals("Next", button.getText().toString());

        button.performClick();
        // A plain idle() would not advance the clock, so two seconds of looper time let
        // time-scheduled posts, such as the page change, run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Next", button.getText().toString());

        button.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Got it, let's start", button.getText().toString());
        // On the last page the animation is limited to a frame range, and the max frame is
        // compared within 0.01.
        assertEquals(60f, lottie.getMinFrame(), 0f);
        assertEquals(89.99f, lottie.getMaxFrame(), 0.01f);
    }
}
