/*
 * Data-binding base built on ViewDataBinding's root setup. It keeps the title TextView and exposes
 * a public viewModel field. The constructor takes a nextButtonTitle view alongside the title, but
 * only the title is stored.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import io.healthy.dip.widgets.CustomFontsTextView;

/**
 * Data-binding base; subclasses implement setViewModel to bind a SymptomsLobbyViewModel.
 */
public abstract class ViewModelBinding extends ViewDataBinding {

    public SymptomsLobbyViewModel viewModel;
    public final TextView titleView;

    public abstract void setViewModel(SymptomsLobbyViewModel conn);

    public ViewModelBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView, CustomFontsTextView nextButtonTitle) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
    }
}
