package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Maps a short descriptor to a type descriptor: single-character descriptors are
 * returned as they are, longer ones are wrapped as 'L' + descriptor + ';'.
 */
public final class DescriptorMapper2 extends Lambda implements Function1 {
    public static final DescriptorMapper2 INSTANCE = new DescriptorMapper2();

    @Override
    public Object invoke(Object o) {
        String it = (String) o;
        Intrinsics.checkNotNullParameter(it, "it");
        // A one-character descriptor stays as it is: "I" gives "I". A longer one is wrapped: "a/B"
        // gives "La/B;". An empty string is returned empty.
        return it.length() > 1 ? "L" + it + ";" : it;
    }

    public DescriptorMapper2() {
        super(1);
    }
}
