/*
 * Reads a compound button's drawable and tint settings from XML attributes and re-applies a tint
 * to its button drawable. loadFromAttributes picks the drawable, preferring buttonCompat over
 * android:button, and passes any tint list or mode straight to the button. applyButtonTint works
 * from this helper's own tint fields and flags instead.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

public class CompoundButtonHelper {
    public final CompoundButton button;
    public ColorStateList buttonTintList = null;
    public PorterDuff.Mode buttonTintMode = null;
    public boolean hasTintList = false;
    public boolean hasTintMode = false;
    public boolean tintApplied;

    public CompoundButtonHelper(CompoundButton compoundButton) {
        this.button = compoundButton;
    }

    /**
     * Does nothing when the button has no drawable or neither flag is set. mutate() gives the
     * drawable its own state, so tinting it does not change other drawables that share the same
     * resource.
     */
    public void applyButtonTint() {
        Drawable buttonDrawable = this.button.getButtonDrawable();
        if (buttonDrawable != null && (this.hasTintList || this.hasTintMode)) {
            Drawable mutate = buttonDrawable.mutate();
            if (this.hasTintList) {
                mutate.setTintList(this.buttonTintList);
            }
            if (this.hasTintMode) {
                mutate.setTintMode(this.buttonTintMode);
            }
            // A stateful drawable is given the button's current state so the tint matching, say,
            // the checked state shows at once.
            if (mutate.isStateful()) {
                mutate.setState(this.button.getDrawableState());
            }
            // Sets the mutated drawable back on the button so the button uses the tinted copy.
            this.button.setButtonDrawable(mutate);
        }
    }

    /**
     * The int is passed as the default style attribute when the attributes are resolved, with 0 as
     * the default style resource.
     */
    public void loadFromAttributes(AttributeSet set, int i) {
        int n;
        TintTypedArray attributes = TintTypedArray.obtainStyledAttributes(this.button.getContext(), set, y22.CompoundButton, i, 0);
        CompoundButton compoundButton = this.button;
        ViewCompat.saveAttributeDataForStyleable(compoundButton, compoundButton.getContext(), y22.CompoundButton, set, attributes.b, i, 0);
        try {
            // n ends up as a flag, 1 when the compat drawable was set and 0 otherwise. If the
            // compat resource is missing, NotFoundException leaves n at 0 and android:button is
            // tried next.
            if (attributes.hasValue(y22.CompoundButton_buttonCompat)
                    && (n = attributes.m(y22.CompoundButton_buttonCompat, 0)) != 0) {
                try {
                    this.button.setButtonDrawable(ia.a(this.button.getContext(), n));
                    n = 1;
                } catch (Resources.NotFoundException ignored) {
                    n = 0;
                }
            } else
                n = 0;
            if (n == 0
                    && attributes.hasValue(y22.CompoundButton_android_button)
                    && (n = attributes.m(y22.CompoundButton_android_button, 0))
                    != 0) {
                this.button.setButtonDrawable(ia.a(this.button.getContext(), n));
            }
            if (attributes.hasValue(y22.CompoundButton_buttonTint)) {
                this.button.setButtonTintList(attributes.getColorStateList(y22.CompoundButton_buttonTint));
            }
            if (attributes.hasValue(y22.CompoundButton_buttonTintMode)) {
                // The raw mode int is read with -1 as its default and converted by ma0.c, with
                // null as the fallback.
                this.button.setButtonTintMode(
                        ma0.c(
                                attributes.j(y22.CompoundButton_buttonTintMode, -1),
                                null));
            }
        } finally {
            // Recycling in finally releases the typed array even when reading an attribute throws.
            attributes.b.recycle();
        }
    }
}
