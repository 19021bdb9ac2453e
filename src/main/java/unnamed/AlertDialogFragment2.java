/*
 * Dialog fragment that returns an assigned Dialog when one is set, and otherwise a plain
 * AlertDialog built once from the host activity. Cancel events go to an optional listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.RecentlyNonNull;
import androidx.fragment.app.FragmentManager;

public class AlertDialogFragment2 extends BottomDialog {
    public Dialog dialog;
    public DialogInterface.OnCancelListener cancelListener;
    public Dialog defaultDialog;

    public AlertDialogFragment2() {
    }

    @Override
    public void onCancel(@RecentlyNonNull DialogInterface dialog) {
        // The superclass onCancel is not called. With no listener set, a cancel is dropped.
        if(this.cancelListener != null) {
            this.cancelListener.onCancel(dialog);
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog result;
        if(this.dialog == null) {
            // Only this fallback path clears showsDialog; an assigned dialog leaves the flag as it
            // was.
            this.setShowsDialog(false);
            // The fallback is created on the first call and reused after that, so repeated
            // onCreateDialog calls return the same AlertDialog.
            if (this.defaultDialog == null) {
                AlertDialog created = (new android.app.AlertDialog.Builder(this.getActivity())).create();
                this.defaultDialog = created;
            }

            result = this.defaultDialog;
        } else {
            result = this.dialog;
        }

        return result;
    }

    @Override
    public void show(@RecentlyNonNull FragmentManager manager, String tag) {
        super.show(manager, tag);
    }
}
