package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's null checks under the names the decompiled Java uses. */
public final class NullChecks {
    private NullChecks() {
    }

    public static void checkValueNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkParameterNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
