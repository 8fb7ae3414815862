/*
 * Binds the timesheet declaration layout, whose only expression adds a warning icon, tinted from a
 * color resource, to the declaration text. The constructor maps four slots (root ScrollView,
 * declaration text, content text, accept button) and then invalidates, so the first
 * executeBindings applies the icon. Later rebinds change nothing unless invalidateAll runs again.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.shared.binding.TextViewKt;
import com.lornelin.rightnurse.R;

public class TimesheetDeclarationBindingImpl extends TimesheetDeclarationBinding {
  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Only the content text and the accept button have id entries; slot 1, the declaration text,
    // is located by mapBindings without one.
    sViewsWithIds.put(R.id.content, 2);
    sViewsWithIds.put(R.id.accept_button, 3);
  }

  private final ScrollView scrollView;

  private long mDirtyFlags = -1L;

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public TimesheetDeclarationBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private TimesheetDeclarationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.scrollView = (ScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.declarationText.setTag(null);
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
  public boolean setVariable(int variableId, Object variable)  {
        return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Bit 0x1 comes only from invalidateAll or the initial -1, so the drawable is applied once per
    // invalidation. The call passes R.drawable.ic_warning_24dp in the second of four drawable
    // slots, with zeros in the others, and a primary_dark color resolved against the view.
    if ((dirtyFlags & 0x1L) != 0) {
      TextViewKt.setCompoundDrawables(this.declarationText, 0
      , R.drawable.ic_warning_24dp
      , 0
      , 0
      , ViewDataBinding.getColorFromResource(this.declarationText, R.color.primary_dark));
    }
  }
}
