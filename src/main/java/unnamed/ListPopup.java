package unnamed;

import android.widget.ListView;

/**
 * Popup contract: show, dismiss, query visibility, and reach its ListView.
 */
public interface ListPopup {

    void show();

    /**
     * Dismisses the popup window.
     */
    void dismiss();

    boolean isShowing();

    /**
     * Returns the {@link android.widget.ListView} used to display the content of the popup.
     */
    ListView getListView();

}
