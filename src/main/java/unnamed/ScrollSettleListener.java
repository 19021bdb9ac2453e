/*
 * One-shot RecyclerView scroll listener: the first time the list comes to rest after having moved,
 * it unregisters itself and runs onSettled.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ScrollSettleListener extends RecyclerView.OnScrollListener {

    public final Function0<Unit> onSettled;

    public boolean scrolled;

    public ScrollSettleListener(Function0<Unit> onSettled) {
        this.onSettled = onSettled;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // State 0 is RecyclerView's idle state; any other state, such as dragging or settling,
        // records that movement happened.
        if (newState != 0) {
            scrolled = true;
        } else if (scrolled) {
            // Removal comes before the callback, so onSettled runs at most once even if it causes
            // more scroll events.
            recyclerView.removeOnScrollListener(this);
            this.onSettled.invoke();
        }
    }
}
