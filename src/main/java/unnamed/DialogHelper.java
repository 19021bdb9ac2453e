package unnamed;

import androidx.fragment.app.FragmentManager;

public final class DialogHelper {
    /**
     * Each call builds a new a from fm and shows the fragment under dialogTag.
     */
    public static void showDialog(FragmentManager fm, AlertDialogFragment fragment, String dialogTag) {
        fragment.show(new androidx.fragment.app.a(fm), dialogTag);
    }
}
