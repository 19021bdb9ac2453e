/*
 * Data binding lookup for the single bound layout, fragment_symptoms_lobby: its layout id maps to
 * local index 1, the view tag is checked and a TextBindingImpl is built, and every other id
 * returns null.
 */
package io.healthy.dip;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import unnamed.TextBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final SparseIntArray layoutIds;
  static {
    final SparseIntArray sparseIntArray = new SparseIntArray(1);
    layoutIds = sparseIntArray;
    sparseIntArray.put(R.layout.fragment_symptoms_lobby, 1);
  };

  @Override
  public List<DataBinderMapper> collectDependencies() {
    final ArrayList<DataBinderMapper> result = new ArrayList<>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for an unmapped layout, so the positive check sends every other
    // layout straight to the final null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must match exactly; a tagged view from another layout variant throws instead
          // of returning null.
          if ("layout/fragment_symptoms_lobby_0".equals(tag)) {
            return new TextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_symptoms_lobby is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Reverse of the lookup above: only this tag yields the layout id, and anything else gives 0.
    return "layout/fragment_symptoms_lobby_0".equals(tag) ? R.layout.fragment_symptoms_lobby : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
