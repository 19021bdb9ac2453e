/*
 * When the bottom sheet dialog is shown, this listener looks up the Material design_bottom_sheet
 * container. It applies the QuestionnaireBottomSheetBackground style to that container and forces
 * its behavior into the expanded state.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final BottomSheetDialog dialog;

    public BottomSheetShowListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        Dialog dialogRef = dialog;
        QuestionnaireBottomSheet.Companion companion = QuestionnaireBottomSheet.Companion;

        Intrinsics.checkNotNullParameter(dialogRef, "$d");
        // The lookup returns null if the dialog has no such container, and in that case nothing is
        // changed.
        View bottomSheetView = dialogRef.findViewById(com.google.android.material.R.id.design_bottom_sheet);

        if (bottomSheetView != null) {
            ViewResourceUtils.apply(bottomSheetView, io.healthy.dip.R.style.QuestionnaireBottomSheetBackground);
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);
            // 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens at full height.
            bottomSheetBehavior.setState(3);
        }
    }
}
