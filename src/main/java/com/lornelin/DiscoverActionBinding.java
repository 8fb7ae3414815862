/*
 * Binds a one-button layout to a ProfileViewModel and sends the button's clicks to the model's
 * refresh. The only view work is attaching the click listener on the first pass, bit 2. Clicks
 * pass through an ItemClickListener that calls onItemClick on this binding. onItemClick reads the
 * current view model at click time, so swapping the model needs no view update.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelin.be.listener.ItemClickListener;
import com.lornelin.feature.home.discover.ProfileViewModel;

public class DiscoverActionBinding extends DiscoverBinding3 implements ItemClickListener.ItemClickCallback {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = null;
   private final LinearLayout rootLayout;
   private final View.OnClickListener clickListener;
   // Dirty bits: 1 viewModel, 2 initial bind
   private long mDirtyFlags;

   public DiscoverActionBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
   }

   private DiscoverActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The 0 means no observable fields are registered, so onFieldChange has nothing to route and
      // returns false.
      super(bindingComponent, root, 0, (Button)bindings[1]);
      this.mDirtyFlags = -1L;
      this.actionButton.setTag((Object)null);
      this.rootLayout = (LinearLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      this.setRootTag(root);
      // This binding is passed as the callback, so button clicks come back to onItemClick; the
      // listener is created once and kept for the binding's life.
      this.clickListener = new ItemClickListener(this, 1);
      this.invalidateAll();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      // Bit 2 is set only through invalidateAll, and the listener stays attached across later
      // passes.
      if ((dirtyFlags & 2L) != 0L) {
         this.actionButton.setOnClickListener(this.clickListener);
      }

   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return this.mDirtyFlags != 0L;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      // Id 15 carries the view model; other ids return false.
      if (15 == variableId) {
         this.setViewModel((ProfileViewModel)variable);
      } else {
         variableSet = false;
      }

      return variableSet;
   }

   public void setViewModel(ProfileViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(15);
      super.requestRebind();
   }

   @Override
   public final void onItemClick(int position, View v) {
      // Reading the field at click time means a click before any view model is set does nothing.
      ProfileViewModel viewModel = this.viewModel;
      if (viewModel != null) {
         viewModel.refresh();
      }

   }
}
