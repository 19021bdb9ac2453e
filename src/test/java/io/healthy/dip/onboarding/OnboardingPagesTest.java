package io.healthy.dip.onboarding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.Parcel;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.airbnb.lottie.LottieAnimationView;
import io.healthy.dip.R;
import io.healthy.dip.view.SmoothViewPager;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import unnamed.DrawOnceListener;
import unnamed.LottieFrameRunnable;
import unnamed.OnboardingPagerAdapter;
import unnamed.PageColorListener;

/**
 * The fresh-install onboarding, passed through a parcel as the fragment argument is, shown in the
 * onboarding layout's pager: its pages, the button label per page and the animation range per page.
 * (OnboardingFragment, which wires these pieces, is not in the build yet.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OnboardingPagesTest {
    @Test
    public void freshInstallPagesShowWithTheirLabelsAndAnimation() {
        Parcel parcel = Parcel.obtain();
        OnboardingPages.freshInstallOnboardingSettings().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        OnboardingSettings settings = OnboardingSettings.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        AppCompatActivity activity = controller.get();
        activity.setTheme(R.style.AppTheme);
        controller.setup();
        activity.setContentView(R.layout.fragment_onboarding);
        SmoothViewPager pager = activity.findViewById(R.id.viewpager_onboarding);
        TextView button = activity.findViewById(R.id.btn_onboarding_next);
        LottieAnimationView lottie = activity.findViewById(R.id.lottie_onboarding);
        pager.setAdapter(new OnboardingPagerAdapter(settings.getPages(), activity.getSupportFragmentManager()));
        DrawOnceListener.install(lottie, new LottieFrameRunnable(lottie, settings.getPages(), pager, settings.getInitialPageIndex()));
        Integer[] labels = settings.getButton().getTextIds();
        button.setText(labels[pager.getCurrentItem()]);
        pager.addOnPageChangeListener(new PageColorListener(button, labels, button));
        lottie.getViewTreeObserver().dispatchOnPreDraw();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Your home urine test", ((TextView) activity.findViewById(R.id.tv_onboarding_item_title)).getText().toString());
        assertEquals("Next", button.getText().toString());

        pager.setCurrentItem(2, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(2, pager.getCurrentItem());
        assertEquals("Got it, let's start", button.getText().toString());
        assertEquals(60f, lottie.getMinFrame(), 0f);
        assertEquals(89.99f, lottie.getMaxFrame(), 0.01f);
    }
}
