package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final com.google.android.material.bottomsheet.a dialog;

    public BottomSheetShowListener(com.google.android.material.bottomsheet.a dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        Dialog dialogRef = dialog;
        QuestionnaireBottomSheet.Companion companion = QuestionnaireBottomSheet.Companion;

        Intrinsics.checkNotNullParameter(dialogRef, "$d");
        // The sheet view exists only once the dialog is showing, which is why it is looked up
        // here; if it is absent, styling and behaviour changes are skipped.
        View bottomSheetView = dialogRef.findViewById(2131362027);

        if (bottomSheetView != null) {
            ViewResourceUtils.apply(bottomSheetView, 2131951907);
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.y(bottomSheetView);
            bottomSheetBehavior.D(3);
        }
    }
}
