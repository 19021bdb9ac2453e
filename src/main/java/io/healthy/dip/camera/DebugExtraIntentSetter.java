package io.healthy.dip.camera;

import android.content.Intent;

import unnamed.Function1;
import unnamed.Intrinsics;
import unnamed.Lambda;
import unnamed.Unit;

/**
 * Intent-builder lambda. Each call writes the flag captured at construction into the
 * "fromDebugScreen" extra and returns Unit.
 */
public final class DebugExtraIntentSetter extends Lambda implements Function1 {

  public final boolean fromDebugScreen;

  @Override
  public Object invoke(Object object) {
    Intent launchActivity = (Intent) object;
    Intrinsics.h(launchActivity, "$this$launchActivity");
    launchActivity.putExtra("fromDebugScreen", fromDebugScreen);
    return Unit.INSTANCE;
  }

  public DebugExtraIntentSetter(boolean fromDebugScreen) {
    super(1);
    this.fromDebugScreen = fromDebugScreen;
  }
}
