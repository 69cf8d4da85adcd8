/*
 * Lets the data binding library find the generated binding for this module's one layout,
 * fragment_blindbox. A layout resource id is mapped to a local key, and the view's tag is checked
 * against the expected name before FragmentBlindboxBindingImpl is built. Lookups this mapper does
 * not answer return null or 0, and collectDependencies lists the other mappers to try as well.
 */
package com.lorleza.blindbox;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorleza.blindbox.databinding.FragmentBlindboxBindingImpl;
import com.lorleza.jibubao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local keys start at 1 because SparseIntArray.get returns 0 for a missing id, so 0 has to mean
   * the layout is not one of this module's.
   */
  private static final int LAYOUT_FRAGMENTBLINDBOX = 1;

  public static final SparseIntArray layoutKeyIds = new SparseIntArray(1);

  static {
    layoutKeyIds.put(R.layout.fragment_blindbox, LAYOUT_FRAGMENTBLINDBOX);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The base-adapters mapper and the base module's mapper are consulted along with this one, so
    // layouts from those modules resolve too.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lorleza.base.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name; any other id yields null from the SparseArray.
    return BrKeys.brKeyNames.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An unknown layout gives 0 and skips straight to the final null.
    int localizedLayoutId = layoutKeyIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A view with no tag cannot be matched to a layout variant, so it is an error rather than
        // a null result.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTBLINDBOX: {
          // The tag has to match the one name known for this layout; any other tag throws below.
          if ("layout/fragment_blindbox_0".equals(tag)) {
            return new FragmentBlindboxBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_blindbox is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 is returned both for a null tag and for an unknown one.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.layoutIdByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Every path through this overload ends in null; when the layout belongs to this module, the
    // first view must still carry a tag or it throws.
    if(views == null || views.length == 0) {
      return null;
    }
    if(layoutKeyIds.get(layoutId) > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  public static class BrKeys {
    public static final SparseArray<String> brKeyNames = new SparseArray<String>(2);
    static {
      brKeyNames.put(0, "_all");
    }
  }

  public static class LayoutIds {
    public static final HashMap<String, Integer> layoutIdByName = new HashMap<String, Integer>(1);
    static {
      // The reverse of the tag check in getDataBinder: the same tag name maps back to the layout
      // resource id.
      layoutIdByName.put("layout/fragment_blindbox_0", R.layout.fragment_blindbox);
    }
  }
}
