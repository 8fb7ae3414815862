/*
 * Binds a search-results empty-state layout made of a container and a label, and sets two of the
 * label's margins from dimension resources. The constructor maps both views, clears their tags and
 * calls invalidateAll, which sets the single dirty bit and requests a rebind. executeBindings
 * later consumes that bit. All reads and writes of dirtyFlags happen under the instance lock.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelin.rightnurse.R;

public class ItemSearchResultsEmptyStateBinding extends BaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  private final LinearLayout container;
  private final TextView label;
  /**
   * Starts at -1, but the constructor's invalidateAll overwrites it with 1, the only bit
   * executeBindings tests.
   */
  private long dirtyFlags = -1L;
  public ItemSearchResultsEmptyStateBinding(DataBindingComponent bindingComponent, View root) {
    // Maps two views from the root, with no included layouts and no extra id lookups: index 0 is
    // the container and index 1 is the label.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemSearchResultsEmptyStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.container = (android.widget.LinearLayout) bindings[0];
    this.container.setTag(null);
    this.label = (android.widget.TextView) bindings[1];
    this.label.setTag(null);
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
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The switch has no cases, so every field change reports false.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlagsLocal = 0;
    // Copies and clears the flags in one locked step, so an invalidateAll that arrives during
    // binding leaves a fresh bit for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlagsLocal = dirtyFlags;
      dirtyFlags = 0;
    }
    if ((dirtyFlagsLocal & 0x1L) != 0) {
      // The first and third margin arguments are both large_content_padding plus content_padding;
      // for example, 24px and 16px give 40px for each, while the second and fourth arguments are
      // passed as null.
      com.lornelin.feature.shared.binding.ViewKt.setMargins(this.label, (label.getResources().getDimension(R.dimen.large_content_padding) + label.getResources().getDimension(R.dimen.content_padding)), null, (label.getResources().getDimension(R.dimen.large_content_padding) + label.getResources().getDimension(R.dimen.content_padding)), null);
    }
  }
}
