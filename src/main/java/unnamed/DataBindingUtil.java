/*
 * Finds the binding object for a view by delegating to one shared mapper, keyed by layout ID.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

/**
 * Binds views through the data binder mapper.
 */
public class DataBindingUtil {
    /**
     * Static and shared, so replacing it changes lookups for every later bind call.
     */
    public static DataBinderMapperBase mapper = new DataBinderMapperImpl();

    public static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View view, int layoutId) {
        // The cast is unchecked; a wrong T shows up as a ClassCastException where the caller uses
        // the result.
        return (T) mapper.getDataBinder(bindingComponent, view, layoutId);
    }
}
