/*
 * Binds a selector screen whose root CoordinatorLayout holds a toolbar, an edit-text view stub, a
 * StateLayout and a RecyclerView. The public constructor calls mapBindings to gather five views
 * into an array. The private constructor hands them to RecyclerStateToolbarBinding by slot and
 * then calls invalidateAll, which marks the binding dirty and asks for a rebind. executeBindings
 * clears the dirty flags and passes the rebind on to the stub's own binding once the stub has been
 * inflated.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelin.feature.shared.StateLayout;
import com.lornelin.rightnurse.R;

public class ActivitySelectorBinding extends RecyclerStateToolbarBinding {
  private static final IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the ids
   * take slots 1 to 4 and the size passed to mapBindings is 5.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.selector_toolbar, 1);
    sViewsWithIds.put(R.id.toolbar_edit_text, 2);
    sViewsWithIds.put(R.id.selector_state_layout, 3);
    sViewsWithIds.put(R.id.selector_recycler_view, 4);
  }
  // views
  @NonNull
  private final CoordinatorLayout rootLayout;

  // Dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  public ActivitySelectorBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivitySelectorBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[4]
        , (StateLayout) bindings[3]
        , (Toolbar) bindings[1]
        , new ViewStubProxy((ViewStub) bindings[2])
        );
    this.rootLayout = (CoordinatorLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Lets the layout inflated from the stub later attach to this binding as its containing
    // binding.
    this.toolbarEditText.setContainingBinding(this);
    setRootTag(root);
    invalidateAll();
  }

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
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
      // The stub has no binding until it is inflated, so before then only the flags are cleared.
      if (toolbarEditText.getBinding() != null) {
          executeBindingsOn(toolbarEditText.getBinding());
      }
  }

}
