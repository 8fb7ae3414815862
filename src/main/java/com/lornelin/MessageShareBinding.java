/*
 * Binds a share bottom sheet with two text rows and no variables. The constructor maps three
 * views, clears their tags and calls invalidateAll. executeBindings then puts an icon and a
 * secondary-text tint on each row once for each invalidation.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.shared.binding.TextViewKt;
import com.lornelin.rightnurse.R;

public class MessageShareBinding extends ArticleShareBottomSheetBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null, so no view here is looked up through an id-to-slot table.
   */
  private static final SparseIntArray sViewsWithIds = null;

  private final LinearLayout container;

  private long dirtyFlags = -1L;

  public MessageShareBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots: the LinearLayout root in 0 and the two TextViews in 1 and 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private MessageShareBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
    );
    this.titleView.setTag(null);
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.descriptionView.setTag(null);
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
    // Bit 0x1 is set only by invalidateAll, so the drawables are applied once after construction
    // and again after any later invalidateAll.
    if ((dirtyFlags & 0x1L) != 0) {
        TextView titleView = this.titleView;
        // Each row gets one drawable resource, zeros in the other three drawable positions, and a
        // tint of text_secondary resolved through that row's own view.
        TextViewKt.setCompoundDrawables(titleView, R.drawable.ic_messages_24dp, 0, 0, 0,
            ViewDataBinding.getColorFromResource(titleView, R.color.text_secondary));
        TextView descriptionView = this.descriptionView;
        TextViewKt.setCompoundDrawables(descriptionView, R.drawable.ic_share_24dp, 0, 0, 0,
            ViewDataBinding.getColorFromResource(descriptionView, R.color.text_secondary));
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Returns true for any id although the layout declares no variable.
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
