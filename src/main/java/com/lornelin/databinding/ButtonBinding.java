/*
 * Binds a layout whose root is a LinearLayout holding one button. The public constructor has
 * mapBindings fill a two-slot array from the root view. The private constructor hands slot 1 to
 * the base as the button and keeps slot 0 as the root. The layout has no variables or observed
 * fields, so the dirty flag only records that invalidateAll ran, and executeBindings just clears
 * it.
 */
package com.lornelin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelin.rightnurse.R;

public class ButtonBinding extends ButtonBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The button is placed in slot 1 of the array that mapBindings fills, because slot 0 holds the
    // root; that is why the constructor asks for two slots.
    sViewsWithIds.put(R.id.selector_empty_set_button, 1);
  }

  private final android.widget.LinearLayout rootLayout;
  /**
   * Starts with every bit set, so hasPendingBindings reports pending work until the first
   * executeBindings resets it to 0.
   */
  private long mDirtyFlags = -1L;

  public ButtonBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Schedules the first binding pass once the views are wired up.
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
