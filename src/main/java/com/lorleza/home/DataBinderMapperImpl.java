/*
 * The data binding runtime calls this mapper to build the binding for an inflated layout of the
 * home module. layoutKeyIds turns a layout resource id into a local key. The root view's tag must
 * then match that layout's expected tag, and the matching Impl class is built. Layouts this module
 * does not know return null. collectDependencies names the mappers of the data binding library and
 * of the base module, so those are consulted too. getLayoutId maps a tag string back to its layout
 * resource id.
 */
package com.lorleza.home;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorleza.home.databinding.FragmentHomeBindingImpl;
import com.lorleza.home.databinding.FragmentHomeMarket1BindingImpl;
import com.lorleza.jibubao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the home module's two data-binding layouts, fragment_home and fragment_home_market1, to
 * their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTHOME = 1;

  private static final int LAYOUT_FRAGMENTHOMEMARKET1 = 2;

  /**
   * SparseIntArray.get returns 0 for a missing key, and the local keys start at 1, so a key above
   * 0 means the layout belongs to this module.
   */
  public static final SparseIntArray layoutKeyIds = new SparseIntArray(2);

  static {
    layoutKeyIds.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    layoutKeyIds.put(R.layout.fragment_home_market1, LAYOUT_FRAGMENTHOMEMARKET1);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lorleza.base.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return BrKeys.brKeyNames.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = layoutKeyIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The root tag is what tells the binding variant apart; a root without a tag cannot be
      // matched and throws.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTHOME: {
          // Only the tag "layout/fragment_home_0" builds FragmentHomeBindingImpl; any other tag on
          // this layout throws IllegalArgumentException.
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEMARKET1: {
          if ("layout/fragment_home_market1_0".equals(tag)) {
            return new FragmentHomeMarket1BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_market1 is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.layoutIdByName.get(tag);
    // A tag that is not known gives 0, the same as a null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the multi-root form. Neither layout is handled here, so after the tag check the
    // result is always null.
    if(layoutKeyIds.get(layoutId) > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  public static class BrKeys {
    /**
     * Capacity is 2, but only id 0 ("_all") is stored, so any other id gives null.
     */
    public static final SparseArray<String> brKeyNames = new SparseArray<String>(2);
    static {
      brKeyNames.put(0, "_all");
    }
  }

  public static class LayoutIds {
    public static final HashMap<String, Integer> layoutIdByName = new HashMap<String, Integer>(2);
    static {
      layoutIdByName.put("layout/fragment_home_0", R.layout.fragment_home);
      layoutIdByName.put("layout/fragment_home_market1_0", R.layout.fragment_home_market1);
    }
  }
}
