/*
 * Binds an empty-state layout with a single action button and no variables. The constructor maps
 * the RelativeLayout root and the button, clears their tags and calls invalidateAll.
 * executeBindings then puts a help icon on the button.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.shared.binding.TextViewKt;
import com.lornelin.rightnurse.R;

public class ViewTimesheetYoursEmptyStateBinding extends SingleButtonBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null, so neither slot is filled through an id-to-slot table.
   */
  private static final SparseIntArray sViewsWithIds = null;

  private final RelativeLayout container;

  private long dirtyFlags = -1L;

  public ViewTimesheetYoursEmptyStateBinding(DataBindingComponent bindingComponent,
      View root) {
    // 2 is the slot count: the root in slot 0 and the button in slot 1.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ViewTimesheetYoursEmptyStateBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[1]
    );
    this.container = (RelativeLayout) bindings[0];
    this.container.setTag(null);
    this.actionButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Runs only after invalidateAll has set bit 0x1, which the constructor does once.
    if ((dirtyFlags & 0x1L) != 0) {
        // Passes one drawable resource with zeros in the other three positions and 0 as the last
        // argument, where MessageShareBinding passes a resolved color instead.
        TextViewKt.setCompoundDrawables(this.actionButton, R.drawable.ic_help_24dp, 0, 0, 0, 0);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Accepts any variable id, though the layout has none.
    return true;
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
}
