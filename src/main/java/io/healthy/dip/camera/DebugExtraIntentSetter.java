/*
 * One-argument function meant to run with an Intent as its receiver: it copies the flag captured
 * at construction into the intent's "fromDebugScreen" boolean extra and returns Unit.
 */
package io.healthy.dip.camera;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DebugExtraIntentSetter extends Lambda implements Function1 {

  public final boolean fromDebugScreen;

  @Override
  public Object invoke(Object object) {
    Intent launchActivity = (Intent) object;
    // A null argument throws here, before any extra is written.
    Intrinsics.checkNotNullParameter(launchActivity, "$this$launchActivity");
    launchActivity.putExtra("fromDebugScreen", fromDebugScreen);
    return Unit.INSTANCE;
  }

  public DebugExtraIntentSetter(boolean fromDebugScreen) {
    super(1);
    this.fromDebugScreen = fromDebugScreen;
  }
}
