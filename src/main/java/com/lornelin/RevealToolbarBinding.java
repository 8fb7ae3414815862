/*
 * Binds a search toolbar to three LiveData values of a SearchViewModel and writes typed text back
 * to the model. isSearchOpen sizes the reveal view and hides the search icon while search is open.
 * isSearchEnabled shows or hides the search bar and the content frame, and the query fills the
 * EditText. On the first pass searchTextCallback is installed as a text watcher, and from then on
 * edits in the EditText reach the model. A search-icon click calls onSearchDismissed through
 * onItemClick. LiveData changes arrive in onFieldChange and set bits that the next executeBindings
 * consumes.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.lornelin.be.listener.ItemClickListener;
import com.lornelin.feature.shared.binding.ViewKt;
import com.lornelin.feature.shared.search.SearchViewModel;
import com.lornelin.rightnurse.R;

public class RevealToolbarBinding extends SearchToolbarBinding implements ItemClickListener.ItemClickCallback {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   // Writes text typed into the search field back into the view model's query
   private InverseBindingListener searchTextCallback = new InverseBindingListener() {
      @Override
      public void onChange() {
         // The callback reads the EditText's current string and stores it only when both the view
         // model and its query LiveData are non-null; otherwise the edit is dropped.
         String val = null;
         val = TextViewBindingAdapter.getTextString(RevealToolbarBinding.this.searchQuery);
         SearchViewModel viewModel = RevealToolbarBinding.this.viewModel;
         boolean viewModelJavaLangObjectNull = false;
         boolean viewModelJavaLangObjectNotNull = false;
         viewModelJavaLangObjectNotNull = viewModel != null;
         if (viewModelJavaLangObjectNotNull) {
            androidx.lifecycle.MutableLiveData<String> viewModelGetQueryLiveDataStringObject = viewModel.getQuery();
            viewModelJavaLangObjectNull = viewModelGetQueryLiveDataStringObject != null;
            if (viewModelJavaLangObjectNull) {
               // setValue marks slot 1 dirty, and the rebind writes the same text back into the
               // field.
               viewModelGetQueryLiveDataStringObject.setValue(val);
            }
         }

      }
   };
   private final FrameLayout rootLayout;
   private final View revealView;
   private final View.OnClickListener clickListener;
   // Dirty bits: 1 isSearchOpen, 2 query, 4 isSearchEnabled, 8 viewModel, 16 initial bind
   private long mDirtyFlags;

   static {
      // These three views get slots 6, 7 and 8 so mapBindings can find them by id; no expression
      // updates them.
      sViewsWithIds.put(R.id.toolbar, 6);
      sViewsWithIds.put(R.id.back_button, 7);
      sViewsWithIds.put(R.id.reveal, 8);
   }

   public RevealToolbarBinding(DataBindingComponent bindingComponent, View root) {
      // 9 is the number of view slots, indices 0 to 8.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
   }

   private RevealToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // 3 is the number of LiveData slots, ids 0 to 2, which matches the cases in onFieldChange.
      super(bindingComponent, root, 3, (ImageButton)bindings[7], (View)bindings[8], (ImageView)bindings[5], (LinearLayout)bindings[2], (EditText)bindings[3], (FrameLayout)bindings[1], (Toolbar)bindings[6]);
      this.mDirtyFlags = -1L;
      this.rootLayout = (FrameLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      this.revealView = (View)bindings[4];
      this.revealView.setTag((Object)null);
      this.searchIcon.setTag((Object)null);
      this.searchBar.setTag((Object)null);
      this.searchQuery.setTag((Object)null);
      this.contentFrame.setTag((Object)null);
      this.setRootTag(root);
      // Routes search-icon clicks to onItemClick.
      this.clickListener = new ItemClickListener(this, 1);
      this.invalidateAll();
   }

   /**
    * Handles slot 2, the isSearchEnabled LiveData, and sets bit 4 only for dataFieldIndex 0.
    */
   private boolean onChangeViewModelVisible(LiveData<Boolean> injectLiveData, int dataFieldIndex) {
      if (dataFieldIndex == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 4L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Handles slot 1, the query LiveData, and sets bit 2.
    */
   private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<String> injectLiveData, int dataFieldIndex) {
      if (dataFieldIndex == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Handles slot 0, the isSearchOpen LiveData, and sets bit 1.
    */
   private boolean onChangeViewModelLoading(LiveData<Boolean> injectLiveData, int dataFieldIndex) {
      if (dataFieldIndex == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      } else {
         return false;
      }
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch(localFieldId) {
      case 0:
         return this.onChangeViewModelLoading((LiveData)object, fieldId);
      case 1:
         return this.onChangeViewModelTitle((androidx.lifecycle.MutableLiveData)object, fieldId);
      case 2:
         return this.onChangeViewModelVisible((LiveData)object, fieldId);
      default:
         return false;
      }
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         // The bits are copied and cleared in the lock, so a change during the pass schedules
         // another pass.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      String viewModelQueryJavaLangStringNull = null;
      SearchViewModel viewModel = this.viewModel;
      boolean viewModelIsSearchOpenNotBoolean = false;
      float searchListOffset = 0.0F;
      boolean viewModelIsSearchEnabledBooleanFalse = false;
      // 31 is the OR of all five bits.
      if ((dirtyFlags & 31L) != 0L) {
         // 25 = 16 + 8 + 1: the open state is recomputed on the first bind, on a view model swap
         // or on an isSearchOpen change.
         if ((dirtyFlags & 25L) != 0L) {
            LiveData<Boolean> viewModelIsSearchOpen = null;
            if (viewModel != null) {
               viewModelIsSearchOpen = viewModel.isSearchOpen();
            }

            // Passing null when there is no view model drops any earlier observation, so an old
            // LiveData stops marking this binding dirty.
            this.updateLiveDataRegistration(0, viewModelIsSearchOpen);
            // safeUnbox turns a missing LiveData or a null value into false, so search counts as
            // closed until a true value arrives.
            boolean viewModelIsSearchOpenBooleanFalse = safeUnbox(viewModelIsSearchOpen != null ? viewModelIsSearchOpen.getValue() : null);
            if ((dirtyFlags & 25L) != 0L) {
               if (viewModelIsSearchOpenBooleanFalse) {
                  dirtyFlags |= 64L;
               } else {
                  dirtyFlags |= 32L;
               }
            }

            boolean notViewModelIsSearchOpen = !viewModelIsSearchOpenBooleanFalse;
            // When open, the offset is large_content_padding minus additional_content_padding;
            // when closed, it is no_size.
            searchListOffset = viewModelIsSearchOpenBooleanFalse
                    ? this.revealView.getResources().getDimension(R.dimen.large_content_padding) - this.revealView.getResources().getDimension(R.dimen.additional_content_padding)
                    : this.revealView.getResources().getDimension(R.dimen.no_size);
            viewModelIsSearchOpenNotBoolean = safeUnbox(notViewModelIsSearchOpen);
         }

         // 26 = 16 + 8 + 2.
         if ((dirtyFlags & 26L) != 0L) {
            LiveData<String> viewModelQuery = null;
            if (viewModel != null) {
               viewModelQuery = viewModel.getQuery();
            }

            this.updateLiveDataRegistration(1, viewModelQuery);
            if (viewModelQuery != null) {
               viewModelQueryJavaLangStringNull = viewModelQuery.getValue();
            }
         }

         // 28 = 16 + 8 + 4; a missing value again unboxes to false, which hides the bar and the
         // frame.
         if ((dirtyFlags & 28L) != 0L) {
            LiveData<Boolean> viewModelIsSearchEnabled = null;
            if (viewModel != null) {
               viewModelIsSearchEnabled = viewModel.isSearchEnabled();
            }

            this.updateLiveDataRegistration(2, viewModelIsSearchEnabled);
            viewModelIsSearchEnabledBooleanFalse = safeUnbox(viewModelIsSearchEnabled != null ? viewModelIsSearchEnabled.getValue() : null);
         }
      }

      if ((dirtyFlags & 25L) != 0L) {
         ViewKt.setSize(this.revealView, searchListOffset, null);
         // The search icon is visible only while search is closed.
         ViewKt.setIsVisible(this.searchIcon, viewModelIsSearchOpenNotBoolean);
      }

      // Bit 16 comes only from invalidateAll, so the click listener, the padding and the text
      // watcher are set on the first pass and again after each invalidateAll.
      if ((dirtyFlags & 16L) != 0L) {
         this.searchIcon.setOnClickListener(this.clickListener);
         ViewBindingAdapter.setPaddingRight(this.searchIcon, this.searchIcon.getResources().getDimension(R.dimen.large_content_padding) - this.searchIcon.getResources().getDimension(R.dimen.additional_content_padding));
         // Only the inverse listener is given; it runs on each text change and pushes the text
         // into the query.
         TextViewBindingAdapter.setTextWatcher(this.searchQuery, null, null, null, this.searchTextCallback);
      }

      if ((dirtyFlags & 28L) != 0L) {
         ViewKt.setIsVisible(this.searchBar, viewModelIsSearchEnabledBooleanFalse);
         ViewKt.setIsVisible(this.contentFrame, viewModelIsSearchEnabledBooleanFalse);
      }

      if ((dirtyFlags & 26L) != 0L) {
         // TextViewBindingAdapter.setText leaves the field alone when its contents are unchanged,
         // which ends the round trip started by searchTextCallback.
         TextViewBindingAdapter.setText(this.searchQuery, viewModelQueryJavaLangStringNull);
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
         // Bit 16 lies in masks 25, 26 and 28, so replacing the bits with 16 still recomputes
         // every group.
         this.mDirtyFlags = 16L;
      }

      this.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      // Id 15 carries the view model; other ids return false.
      if (15 == variableId) {
         this.setViewModel((SearchViewModel)variable);
      } else {
         variableSet = false;
      }

      return variableSet;
   }

   @Override
   public void setViewModel(SearchViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
         // Bit 8 lies in every group mask, so a new model is read for all three values and the
         // LiveData registrations move to it.
         this.mDirtyFlags |= 8L;
      }

      this.notifyPropertyChanged(15);
      super.requestRebind();
   }

   @Override
   public final void onItemClick(int position, View v) {
      // The view model is read at click time; with none set, the click does nothing.
      SearchViewModel viewModel = this.viewModel;
      if (viewModel != null) {
         viewModel.onSearchDismissed();
      }

   }
}
