/*
 * Shows the recent-test results guide with two partner images looked up by drawable name, and
 * wires the test button to a GuideButtonClickListener. Dependencies come from the application
 * component before super.onCreate runs. exitWithTracking logs the results-button event with the
 * tapped flag and starts the opening activity. Unlike the new-test guide, it passes true as the
 * first flag. The back key goes through it.
 */
package io.healthy.dip.guides;

import android.os.Bundle;
import android.widget.ImageView;

import io.healthy.dip.R;
import io.healthy.dip.base.BaseActivity;

import unnamed.AnalyticsEvent;
import unnamed.AnalyticsTracker;
import unnamed.App;
import unnamed.AppComponent;
import unnamed.GuideButtonClickListener;
import unnamed.OpeningNavigation;
import unnamed.JsonFileStorage;

public class RecentTestResultsActivity extends BaseActivity {

  public static final int RESULT_NONE = 0;

  public AnalyticsTracker analytics;

  @Override public void onCreate(final Bundle savedInstanceState) {
    // Dependencies are taken by hand from the application component.
    AppComponent component = (AppComponent) App.INSTANCE.component;
    this.activityDelegate = component.activityDelegate();
    super.analytics = component.getAnalyticsProvider().get();
    JsonFileStorage storage = component.getSerializerProvider().get();
    analytics = component.getAnalyticsProvider().get();
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_recent_test_results);

    findViewById(R.id.button_test).setOnClickListener(new GuideButtonClickListener(this));
    // getIdentifier resolves drawables by name at run time and returns 0 when the package has no
    // drawable of that name.
    int imgLogoResId =
        getResources().getIdentifier("img_partner_logo", "drawable", getPackageName());
    int imgResultsResId =
        getResources().getIdentifier("img_partner_results", "drawable", getPackageName());

    // A missing image is treated as a fatal setup error, so the activity crashes in onCreate
    // instead of showing an empty view.
    if (imgLogoResId == 0 || imgResultsResId == 0) {
      throw new RuntimeException("RecentTestResultsActivity started but missing image resources");
    }

    ((ImageView) findViewById(R.id.img_partner_logo)).setImageResource(imgLogoResId);
    ((ImageView) findViewById(R.id.img_partner_results)).setImageResource(imgResultsResId);
  }

  public final void exitWithTracking(final boolean tapped) {
    analytics.logEvent(false, AnalyticsEvent.GUIDES_RECENT_TEST_BUTTON_RESULTS, tapped);
    OpeningNavigation.startOpeningActivity(this, true, false, true);
  }

  @Override public void onBackPressed() {
    // Back is recorded as a tap and leads to the opening navigation; super.onBackPressed is not
    // called.
    exitWithTracking(true);
  }
}
