package com.lorleza.base;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Mapper of the base module. The base module binds no layout, so every lookup misses; only BR id 0
 * ("_all") is known.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return BrKeys.brKeyNames.get(localId);
  }

  public static class BrKeys {
    public static final SparseArray<String> brKeyNames = new SparseArray<String>(1);
    static {
      brKeyNames.put(0, "_all");
    }
  }
}
