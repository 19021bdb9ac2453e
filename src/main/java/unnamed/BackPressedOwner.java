/*
 * Gives implementers one accessor for the OnBackPressedDispatcher they own.
 */
package unnamed;

import androidx.activity.OnBackPressedDispatcher;

public interface BackPressedOwner extends r81 {
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
