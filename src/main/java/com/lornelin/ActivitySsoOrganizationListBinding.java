/*
 * Binds an organization list screen. mapBindings gathers the root CoordinatorLayout, an
 * AppBarLayout, a Toolbar and a RecyclerView into four slots, and the private constructor passes
 * them to ListToolbarBinding in that class's parameter order. setVariable takes only variable id
 * 15 and routes it to setViewModel. The dirty flags start with every bit set, invalidateAll
 * replaces them with 0x2 and requests a rebind, and executeBindings resets them to zero.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.lornelin.feature.authentication.sso.organization.OrganizationsViewModel;
import com.lornelin.rightnurse.R;

public class ActivitySsoOrganizationListBinding extends ListToolbarBinding {
  private static final IncludedLayouts sIncludes = null;

  /**
   * Slot 0 is the root view, so the three ids below take slots 1 to 3, matching the size of 4
   * given to mapBindings.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.app_bar_layout, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.organizations, 3);
  }
  // views
  @NonNull
  private final CoordinatorLayout rootLayout;

  // Dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  public ActivitySsoOrganizationListBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivitySsoOrganizationListBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[1]
        , (RecyclerView) bindings[3]
        , (Toolbar) bindings[2]
        );
    this.rootLayout = (CoordinatorLayout) bindings[0];
    // The root's tag is cleared once mapBindings has located the root, and setRootTag then stores
    // this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    if (15 == variableId) {
      setViewModel((OrganizationsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    // Returns false for any id other than 15, so the caller learns that the variable was not
    // taken.
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable OrganizationsViewModel ViewModel) {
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
