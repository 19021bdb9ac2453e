/*
 * Handles touches on an AutoCompleteTextView by passing each finger-up event to helper b, after
 * clearing its i flag when i() returns true; events are never consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

public class DropdownTouchListener implements View.OnTouchListener {
    public final com.google.android.material.textfield.b helper;
    public final AutoCompleteTextView view;

    public DropdownTouchListener(com.google.android.material.textfield.b bVar, AutoCompleteTextView view) {
        this.helper = bVar;
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Action 1 is MotionEvent.ACTION_UP; other actions pass straight through.
        if (event.getAction() == 1) {
            if (this.helper.i()) {
                this.helper.i = false;
            }
            com.google.android.material.textfield.b.g(this.helper, this.view);
            // Returning false lets the view still handle the touch itself.
            return false;
        }
        return false;
    }
}
