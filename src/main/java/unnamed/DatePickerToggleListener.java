/*
 * Click handler that, in this order, sets picker.w enabled from picker.l.F(), toggles picker.u,
 * passes u to picker.e0, then calls picker.c0().
 */
package unnamed;

import android.view.View;

public class DatePickerToggleListener implements View.OnClickListener {
    public final com.google.android.material.datepicker.c picker;

    public DatePickerToggleListener(com.google.android.material.datepicker.c picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View view) {
        this.picker.w.setEnabled(this.picker.l.F());
        this.picker.u.toggle();
        this.picker.e0(this.picker.u);
        this.picker.c0();
    }
}
