/*
 * Declares two callbacks, named before and after, that each take the menu and the selected
 * MenuItem.
 */
package unnamed;

import android.view.MenuItem;

public interface MenuItemListener {

    void onItemSelectedBefore(androidx.appcompat.view.menu.e menu, MenuItem item);

    void onItemSelectedAfter(androidx.appcompat.view.menu.e menu, MenuItem item);
}
