/*
 * Binds one wizard page layout: a ConstraintLayout root, a title, a divider and a RecyclerView,
 * mapped into four slots. The slots are passed to the base in divider, title, recycler order. It
 * accepts a ProfileSetupViewModel under variable id 15, but setPageViewModel stores nothing and
 * marks no dirty bit. As a result, only invalidateAll ever sets the flag, and executeBindings
 * simply resets it.
 */
package com.lornelin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.home.profile.yours.wizard.page.ProfileSetupViewModel;
import com.lornelin.rightnurse.R;

public class WizardPageBinding extends WizardPageBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.divider, 2);
    // Slots 1 to 3 are found by id; slot 0 is the root, which the constructor keeps in rootLayout.
    sViewsWithIds.put(R.id.wizard_selectable_recycler, 3);
  }

  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  private long mDirtyFlags = -1L;

  public WizardPageBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root plus the three id'd views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private WizardPageBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts follow the base constructor's parameter order, so slot 2 (divider) comes before
    // slot 1 (title).
    super(bindingComponent, root, 0
        , (android.view.View) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any non-zero value makes hasPendingBindings true until executeBindings resets it to 0.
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

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Variable 15 is routed to setPageViewModel after a cast, so a value of the wrong type fails
    // there. Other ids return false.
    if (15 == variableId) {
      setPageViewModel((ProfileSetupViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setPageViewModel(ProfileSetupViewModel PageViewModel) {
    // No bound expression in this layout reads the variable.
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
