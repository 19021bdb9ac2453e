/*
 * The patch enum's name is shown as it stands, except PH, which becomes pH.
 */
package unnamed;

import io.healthy.core.exam.PatchResult;

import kotlin.jvm.internal.Intrinsics;

/** How a patch result's name is shown. */
public final class PatchResultNames {

  public static final String getDisplayName(PatchResult result) {
     Intrinsics.checkNotNullParameter(result, "<this>");
     return Intrinsics.areEqual(result.patch.name(), "PH") ? "pH" : result.patch.name();
  }
}
