/*
 * Binds a layout whose only view is its root, an ErrorView. mapBindings is asked for a single slot
 * and given no id table, since only the root needs to be found; that slot goes to the base as
 * errorView. There are no variables or observed fields, so invalidateAll sets the dirty flag and
 * executeBindings clears it.
 */
package com.lornelin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ErrorStateBinding extends ErrorStateBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Null because no view other than the root is looked up by id.
    sViewsWithIds = null;
  }

  /**
   * Set to -1 so every bit starts set and hasPendingBindings reports work until the first
   * executeBindings.
   */
  private long mDirtyFlags = -1L;

  public ErrorStateBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ErrorStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.lornelin.feature.shared.state.ErrorView) bindings[0]
        );
    // errorView is also the root, so its tag is cleared before setRootTag stores this binding on
    // it.
    this.errorView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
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

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // batch finished
  }
}
