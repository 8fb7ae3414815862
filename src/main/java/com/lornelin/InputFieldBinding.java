/*
 * Binds a layout with more than one root view, an icon and a TextInputLayout, and no bound
 * variables. Its one piece of bind work sets the input layout's margins from dimension resources
 * on a pass that follows invalidateAll. No observed field or variable sets a dirty bit, so
 * executeBindings does work again only after another invalidateAll.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.lornelin.feature.shared.binding.ViewKt;
import com.lornelin.rightnurse.R;

public class InputFieldBinding extends TextInputBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = null;
   // Dirty bits: 1 initial bind
   private long mDirtyFlags;

   public InputFieldBinding(DataBindingComponent bindingComponent, View[] roots) {
      // The roots are passed as an array because the layout has several top-level views;
      // mapBindings searches all of them for the 2 slots.
      this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
   }

   private InputFieldBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
      // roots[0] serves as the binding's root view, and the 0 means no observable fields are
      // registered.
      super(bindingComponent, (View)roots[0], 0, (ImageView)bindings[0], (TextInputLayout)bindings[1]);
      this.mDirtyFlags = -1L;
      this.iconImage.setTag((Object)null);
      this.inputLayout.setTag((Object)null);
      // The tag goes on every root so each one can be traced back to this binding.
      this.setRootTag(roots);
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

      if ((dirtyFlags & 1L) != 0L) {
         // Both computed margins are a resource dimension minus additional_small_padding, for
         // example second_keyline minus additional_small_padding; they are read at bind time, so
         // they follow the current configuration's resources.
         ViewKt.setMargins(this.inputLayout,
                 this.inputLayout.getResources().getDimension(R.dimen.second_keyline) - this.inputLayout.getResources().getDimension(R.dimen.additional_small_padding),
                 null,
                 this.inputLayout.getResources().getDimension(R.dimen.large_content_padding) - this.inputLayout.getResources().getDimension(R.dimen.additional_small_padding),
                 null);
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
         // Bit 1 is the only bit, so every invalidateAll reapplies the margins.
         this.mDirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Reports every variable id as accepted without storing the value.
      return true;
   }
}
