/*
 * Handles the buttons of a support screen: the action code given at construction picks the branch,
 * and each branch calls back into the SupportActivity it holds. Action 0 contacts support by email
 * or phone depending on which contact fields are filled, action 1 dials only when a number exists,
 * and any other code acts as a back press.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import io.healthy.dip.support.SupportActivity;
import io.healthy.urine.model.State;

public final class ActivityClickListener implements View.OnClickListener {
    public final int action;
    public final SupportActivity activity;

    public ActivityClickListener(SupportActivity supportActivity, int action) {
        this.action = action;
        this.activity = supportActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                SupportActivity supportActivity = this.activity;
                Intrinsics.checkNotNullParameter(supportActivity, "this$0");
                // With a non-empty number and an empty email this dials; both other outcomes,
                // including both fields empty, go to emailSupport, so dialSupport is reached only
                // when a number is present.
                if (((State) supportActivity.getModel().value).clientState.supportNumber.length() > 0) {
                    if (((State) supportActivity.getModel().value).clientState.supportEmail.length() > 0) {
                        supportActivity.emailSupport();
                    } else {
                        supportActivity.dialSupport();
                    }
                } else {
                    supportActivity.emailSupport();
                }
                return;
            case 1:
                SupportActivity supportActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(supportActivity2, "this$0");
                // An empty support number makes this click do nothing.
                if (((State) supportActivity2.getModel().value).clientState.supportNumber.length() > 0) {
                    supportActivity2.dialSupport();
                    return;
                }
                return;
            // Every code other than 0 and 1, not only 2, lands here.
            default:
                SupportActivity supportActivity3 = this.activity;
                Intrinsics.checkNotNullParameter(supportActivity3, "this$0");
                supportActivity3.onBackPressed();
                return;
        }
    }
}
