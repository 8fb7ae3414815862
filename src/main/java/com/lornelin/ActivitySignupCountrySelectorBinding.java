/*
 * Binds the signup country-selector layout, which has no variables or observable fields. The
 * constructor maps the root and four views found by id, hands the four to the superclass and calls
 * invalidateAll. A later rebind only clears the dirty flag, so nothing in this class writes to the
 * views after construction.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.lornelin.rightnurse.R;

public class ActivitySignupCountrySelectorBinding extends ArticleRecyclerBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array mapBindings returns; slot 0 is the root, so these
   * ids fill slots 1 to 4.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.app_bar, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.selectable_recycler, 4);
  }

  private final ConstraintLayout root;

  private long dirtyFlags = -1L;

  public ActivitySignupCountrySelectorBinding(DataBindingComponent bindingComponent, View root) {
    // The count 5 is the array size: the root plus the four views listed in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivitySignupCountrySelectorBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 0 because no observable is ever registered with updateRegistration.
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[1]
        , (RecyclerView) bindings[4]
        , (TextView) bindings[3]
        , (Toolbar) bindings[2]
    );
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Returns true for any id even though this layout has no variable to set.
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
