/*
 * Maps layout resource IDs to binding classes for five fragment layouts. layoutIds turns a
 * resource ID into a local number from 1 to 5. getDataBinder then checks the root view's tag
 * against the expected string and builds the matching binding. getLayoutId runs the reverse
 * lookup, from tag to resource ID, through InnerLayoutIdLookup. collectDependencies returns the
 * mappers of four other packages.
 */
package com.lorleza.jibubao;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorleza.jibubao.databinding.FragmentCmGameBindingImpl;
import com.lorleza.jibubao.databinding.FragmentCustomGameBindingImpl;
import com.lorleza.jibubao.databinding.FragmentDrinkWaterBindingImpl;
import com.lorleza.jibubao.databinding.FragmentPersonalBindingImpl;
import com.lorleza.jibubao.databinding.FragmentPersonalMarketBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keyed by resource ID. SparseIntArray.get returns 0 for an ID not put here, and both lookups
   * below treat 0 as a layout this mapper does not handle.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(5);

  static {
    layoutIds.put(R.layout.fragment_cm_game, 1);
    layoutIds.put(R.layout.fragment_custom_game, 2);
    layoutIds.put(R.layout.fragment_drink_water, 3);
    layoutIds.put(R.layout.fragment_personal, 4);
    layoutIds.put(R.layout.fragment_personal_market, 5);
  }

  /**
   * Each call returns a new list holding the base adapters mapper and the base, blindbox and home
   * mappers, in that order.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lorleza.base.DataBinderMapperImpl());
    result.add(new com.lorleza.blindbox.DataBinderMapperImpl());
    result.add(new com.lorleza.home.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_drink_water maps to 3, so its root must carry the tag
    // "layout/fragment_drink_water_0". Any other tag throws an IllegalArgumentException that names
    // the received tag.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/fragment_cm_game_0".equals(tag)) {
            return new FragmentCmGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cm_game is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/fragment_custom_game_0".equals(tag)) {
            return new FragmentCustomGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_custom_game is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fragment_drink_water_0".equals(tag)) {
            return new FragmentDrinkWaterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_drink_water is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fragment_personal_0".equals(tag)) {
            return new FragmentPersonalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_personal is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/fragment_personal_market_0".equals(tag)) {
            return new FragmentPersonalMarketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_personal_market is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the local number is 0, meaning the layout is not listed in layoutIds.
    return null;
  }

  /**
   * Every path here returns null or throws. A null or empty array returns null before any lookup,
   * and for a listed layout it only checks that the first view has a tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * A null or unknown tag yields 0, while "layout/fragment_personal_0" yields
   * R.layout.fragment_personal.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an ID with no entry, so only 0 maps to a name, "_all".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/fragment_cm_game_0", R.layout.fragment_cm_game);
      sKeys.put("layout/fragment_custom_game_0", R.layout.fragment_custom_game);
      sKeys.put("layout/fragment_drink_water_0", R.layout.fragment_drink_water);
      sKeys.put("layout/fragment_personal_0", R.layout.fragment_personal);
      sKeys.put("layout/fragment_personal_market_0", R.layout.fragment_personal_market);
    }
  }
}
