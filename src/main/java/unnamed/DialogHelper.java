package unnamed;

import androidx.fragment.app.FragmentManager;

public final class DialogHelper {
    /**
     * Each call begins a new transaction on fm and shows the fragment under dialogTag.
     */
    public static void showDialog(FragmentManager fm, AlertDialogFragment fragment, String dialogTag) {
        fragment.show(fm.beginTransaction(), dialogTag);
    }
}
