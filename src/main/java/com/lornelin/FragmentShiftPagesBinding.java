/*
 * Binds a tabbed pager screen whose root CoordinatorLayout holds an AppBarLayout, a Toolbar, a
 * TabLayout and a ViewPager. mapBindings puts the root in slot 0 and the four ids in slots 1 to 4.
 * The private constructor passes them to TabbedPagerBinding in that class's order, which differs
 * from slot order. The binding observes no fields and stores no variables; its dirty flags only
 * record that invalidateAll has run, and executeBindings resets them.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lornelin.rightnurse.R;

public class FragmentShiftPagesBinding extends TabbedPagerBinding {
  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appbar, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.tabs, 3);
    sViewsWithIds.put(R.id.view_pager, 4);
  }
  // views
  @NonNull
  private final CoordinatorLayout rootLayout;

  // Dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentShiftPagesBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentShiftPagesBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // No local observable slots are reserved, so onFieldChange has no case to handle.
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[1]
        , (TabLayout) bindings[3]
        , (Toolbar) bindings[2]
        , (ViewPager) bindings[4]
        );
    this.rootLayout = (CoordinatorLayout) bindings[0];
    // The root's tag is cleared once the root has been located, and setRootTag then stores this
    // binding on the root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
