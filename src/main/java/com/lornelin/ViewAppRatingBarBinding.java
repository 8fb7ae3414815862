/*
 * Concrete binding for a layout holding a single MaterialRatingBar, with no variables and no
 * observables. invalidateAll marks the binding dirty and requests a rebind, while executeBindings
 * only clears the flag, so the view's state comes from the layout alone.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ViewAppRatingBarBinding extends AppRatingBarBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private long dirtyFlags = -1;

  public ViewAppRatingBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ViewAppRatingBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable slots; mapBindings was asked for one view, the rating bar at index 0, whose
    // tag is cleared next.
    super(bindingComponent, root, 0
            , (MaterialRatingBar) bindings[0]);
    this.ratingBar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns true for any id without storing anything, since this binding declares no variables.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        // Clearing the flag makes hasPendingBindings return false; no view is updated.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
