/*
 * Binds the general error placeholder layout, which has no variables and observes nothing, so its
 * only work is setting the help icon as a compound drawable on the retry button during a full
 * bind.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.shared.binding.TextViewKt;
import com.lornelin.rightnurse.R;

public class ViewGeneralErrorPlaceholderBinding extends GeneralErrorPlaceholderBinding {
  private static final IncludedLayouts sIncludes = null;
  
  /**
   * mapBindings finds slots 2 to 4 by view id. Slot 0 is the root and slot 1 the retry button.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  private long dirtyFlags = -1L;
  
  private final ConstraintLayout rootLayout;
  
  static {
    sViewsWithIds.put(R.id.placeholder_image, 2);
    sViewsWithIds.put(R.id.placeholder_title, 3);
    sViewsWithIds.put(R.id.placeholder_content, 4);
  }
  
  public ViewGeneralErrorPlaceholderBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  
  private ViewGeneralErrorPlaceholderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 local field ids, since nothing is observed.
    super(bindingComponent, root, 0, (Button)bindings[1], (TextView)bindings[4], (ImageView)bindings[2], (TextView)bindings[3]);
    this.rootLayout = (ConstraintLayout)bindings[0];
    this.rootLayout.setTag(null);
    this.retryButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  protected void executeBindings() {
    long l;
    synchronized (this) {
      l = this.dirtyFlags;
      this.dirtyFlags = 0L;
    } 
    // Bit 1 is set only by invalidateAll, so the icon is applied once per full invalidation.
    if ((l & 0x1L) != 0L)
      TextViewKt.setCompoundDrawables(this.retryButton, R.drawable.ic_help_24dp, 0, 0, 0, 0); 
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is registered, so no field change can mark work.
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Accepts every id and ignores the value, since this binding stores no variables.
    return true;
  }
}
