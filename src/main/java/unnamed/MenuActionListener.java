/*
 * Declares two MenuItem callbacks that return boolean, one for collapse and one for expand.
 */
package unnamed;

import android.view.MenuItem;

@Deprecated
public interface MenuActionListener {
    boolean onMenuItemActionCollapse(MenuItem item);

    boolean onMenuItemActionExpand(MenuItem item);
}
