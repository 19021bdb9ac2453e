/*
 * Zero-argument function bound to one CameraActivity: each invocation resets that activity's view
 * model, then starts the opening activity with all three flags false, and returns Unit.
 */
package io.healthy.dip.camera;

import unnamed.OpeningNavigation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class CameraActivityNavigator extends Lambda<Unit> implements Function0<Unit> {

  public final CameraActivity activity;

  @Override
  public Unit invoke() {
    activity.getViewModel().reset();
    OpeningNavigation.startOpeningActivity(activity, false, false, false);
    return Unit.INSTANCE;
  }

  public CameraActivityNavigator(CameraActivity activity) {
    super(0);
    this.activity = activity;
  }
}
