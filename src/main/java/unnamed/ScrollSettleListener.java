package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Calls onSettled once a scroll has started and then returned to idle, then unregisters itself.
 */
public final class ScrollSettleListener extends RecyclerView.q {

    public final im0<ax2> onSettled;

    public boolean scrolled;

    public ScrollSettleListener(im0<ax2> onSettled) {
        this.onSettled = onSettled;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        p40.h(recyclerView, "recyclerView");
        // State 0 before any scroll is ignored, so no callback fires at attach.
        if (newState != 0) {
            scrolled = true;
        } else if (scrolled) {
            List<RecyclerView.q> list = recyclerView.r0;
            if (list != null) {
                list.remove(this);
            }
            this.onSettled.d();
        }
    }
}
