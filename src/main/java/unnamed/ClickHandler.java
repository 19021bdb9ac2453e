package unnamed;

import android.view.View;

/**
 * A data-binding click listener: passes each click, with the id of the bound source, to its listener.
 */
public final class ClickHandler implements View.OnClickListener {
    public interface Listener {
        void onBoundClick(int sourceId, View view);
    }

    private final Listener listener;
    private final int sourceId;

    public ClickHandler(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onBoundClick(sourceId, view);
    }
}
