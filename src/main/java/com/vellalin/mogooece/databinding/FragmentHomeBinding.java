/*
 * Gives typed access to the fragment_home layout's views: the SwipeRefreshLayout root, a
 * NestedScrollView, a BGABanner and a RecyclerView. Callers obtain it through the inflate or bind
 * factories, which end in the constructor. The constructor maps the view tree once, fills the
 * final fields and schedules a first rebind. No variables or observed fields exist, so
 * executeBindings only resets the dirty state.
 */
package com.vellalin.mogooece.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.vellalin.mogooece.R;

public class FragmentHomeBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  @NonNull
  public final BGABanner headBanner;

  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final SwipeRefreshLayout srlHome;

  @NonNull
  public final RecyclerView xrvStoreCamera;
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Slots 1 to 3 go to nested_scrollview, headBanner and xrvStoreCamera. Slot 0 stays for the
    // root, which is found by its layout tag rather than an id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.nested_scrollview, 1);
    sViewsWithIds.put(R.id.headBanner, 2);
    sViewsWithIds.put(R.id.xrvStoreCamera, 3);
  }

  public FragmentHomeBinding(@android.support.annotation.NonNull DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
    super(bindingComponent, root, 0);
    // Size 4 covers the root and the three id-mapped views; the casts below rely on these slot
    // numbers matching the static table.
    Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.headBanner = ((BGABanner) bindings[2]);
    this.nestedScrollview = ((NestedScrollView) bindings[1]);
    this.srlHome = ((SwipeRefreshLayout) bindings[0]);
    this.srlHome.setTag(null);
    this.xrvStoreCamera = ((RecyclerView) bindings[3]);
    // Attaches this binding to the root view so it can be looked up from the view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value counts as pending; requestRebind then schedules executeBindings.
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }
  @Override
  public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
      // No variable ids are declared, yet every call reports success without storing the value.
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    // The empty switch leaves every localFieldId unmatched, so no field change triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentHomeBinding>inflate(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // With a null parent and attach false, the inflated root is detached and is checked by bind
    // before it is wrapped.
    return bind(inflater.inflate(R.layout.fragment_home, null, false), component);
  }
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Only a root still carrying the fragment_home layout tag is accepted; anything else,
    // including a null tag, throws.
    if (!"layout/fragment_home_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentHomeBinding(component, view);
  }
}
