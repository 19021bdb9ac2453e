/*
 * Shows the recent-test guide screen. onCreate takes its dependencies from the application
 * component, lays out the screen and hands the test button to a GuideButtonClickListener.
 * exitWithTracking logs the guide event with the given tapped flag, then starts the opening
 * activity. The back key goes through it.
 */
package io.healthy.dip.guides;

import android.os.Bundle;

import io.healthy.dip.R;
import io.healthy.dip.base.BaseActivity;

import unnamed.AnalyticsEvent;
import unnamed.AnalyticsTracker;
import unnamed.App;
import unnamed.AppComponent;
import unnamed.GuideButtonClickListener;
import unnamed.OpeningNavigation;
import unnamed.JsonFileStorage;

public class RecentTestNewActivity extends BaseActivity {

  public static final int RESULT_NONE = 0;

  public AnalyticsTracker analytics;

  @Override public void onCreate(final Bundle savedInstanceState) {
    // Dependencies are taken by hand from the application component.
    AppComponent component = (AppComponent) App.INSTANCE.component;
    this.activityDelegate = component.activityDelegate();
    super.analytics = component.getAnalyticsProvider().get();
    JsonFileStorage storage = component.getSerializerProvider().get();
    analytics = component.getAnalyticsProvider().get();
    // The delegate and trackers are assigned before super.onCreate, so they are already set while
    // the base class's onCreate runs.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_recent_test_new);

    findViewById(R.id.button_test).setOnClickListener(new GuideButtonClickListener(this));
  }

  public final void exitWithTracking(final boolean tapped) {
    analytics.logEvent(false, AnalyticsEvent.GUIDE_RECENT_TEST_BUTTON_NEW, tapped);
    OpeningNavigation.startOpeningActivity(this, false, false, true);
  }

  @Override public void onBackPressed() {
    // Back is logged as tapped=true and replaced by the opening navigation; super.onBackPressed is
    // not called.
    exitWithTracking(true);
  }
}
