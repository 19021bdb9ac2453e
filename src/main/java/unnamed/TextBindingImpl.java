/*
 * Data binding for a layout whose title view forwards clicks to a SymptomsLobbyViewModel. Pending
 * work is tracked in dirtyFlags under the instance lock. Flag 2 means the click listener must be
 * attached, and flag 1 records that a view model was set. executeBindings takes and clears the
 * flags in one locked step, then attaches the ClickHandler if flag 2 was set. The handler calls
 * onBoundClick, which uses the view model present at click time.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.healthy.dip.widgets.CustomFontsTextView;

public class TextBindingImpl extends ViewModelBinding implements ClickHandler.Listener {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts with all bits set; the constructor replaces this with 2 before its first rebind.
     */
    public long dirtyFlags = -1L;

    public final View.OnClickListener clickListener;

    static {
        // maps a view id to its index in the bindings array
        viewIdMap.put(2131362676, 2);
    }

    public TextBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root));
    }

    private TextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // mapBindings fills 3 slots: 0 holds the root ConstraintLayout, 1 the title TextView, and
        // 2 the view whose id viewIdMap maps.
        super(bindingComponent, root, 0, (TextView) bindings[1],
              (CustomFontsTextView) bindings[2]);
        this.titleView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // onBoundClick ignores the source id 1 passed back from here.
        clickListener = new ClickHandler(this, 1);
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long mDirtyFlags = 0;
        synchronized (this) {
            mDirtyFlags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // setViewModel sets only flag 1, so it never reattaches the listener. The click path reads
        // viewModel when the click happens.
        if ((mDirtyFlags & 2L) != 0) {
            this.titleView.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setViewModel(SymptomsLobbyViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        synchronized (this) {
        }
        requestRebind();
    }

    private static Object[] mapBindings(DataBindingComponent bindingComponent, View root) {
        return mapBindings(bindingComponent, root, 3, null, viewIdMap);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets the flags to 2 alone, dropping any pending flag 1; only the listener step
            // reads the flags.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so a view model can only be set through setViewModel.
        return false;
    }

    @Override
    public void onBoundClick(int sourceId, View view) {
        // A click that arrives before a view model is set is ignored.
        if (viewModel != null) {
            viewModel.onCompleteSymptomsClicked();
        }
    }
}
