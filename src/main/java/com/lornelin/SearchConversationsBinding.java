/*
 * Binds a conversation search screen to a ConversationSearchViewModel that exposes two
 * ObservableBooleans and an ObservableField query. noResults picks the ViewSwitcher child, and
 * hasNoQuery sizes a spacer and hides the clear button. The query fills the search EditText, and
 * typed text is written back through searchTextCallback. An included empty-state layout is held as
 * a child binding: invalidateAll and hasPendingBindings forward to it, and executeBindings runs it
 * at the end of each pass.
 */
package com.lornelin;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.lornelin.be.listener.ItemClickListener;
import com.lornelin.databinding.BaseLayoutBinding;
import com.lornelin.feature.home.chat.list.search.ConversationSearchViewModel;
import com.lornelin.feature.shared.binding.ViewKt;
import com.lornelin.rightnurse.R;

public class SearchConversationsBinding extends ChatSearchBinding implements ItemClickListener.ItemClickCallback {
   /**
    * The included layouts use the same 9 slots as mapBindings.
    */
   private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   // Writes text typed into the search field back into the view model's query
   private InverseBindingListener searchTextCallback = new InverseBindingListener() {
      @Override
      public void onChange() {
         String val = null;
         // The callback reads the EditText's current string and sets it on searchQuery only when
         // both the view model and the field are non-null.
         val = TextViewBindingAdapter.getTextString(SearchConversationsBinding.this.searchInput);
         ConversationSearchViewModel viewModel = SearchConversationsBinding.this.viewModel;
         boolean viewModelJavaLangObjectNull = false;
         boolean viewModelJavaLangObjectNotNull = false;
         viewModelJavaLangObjectNotNull = viewModel != null;
         if (viewModelJavaLangObjectNotNull) {
            ObservableField<String> viewModelSearchQuery = viewModel.getSearchQuery();
            viewModelJavaLangObjectNull = viewModelSearchQuery != null;
            if (viewModelJavaLangObjectNull) {
               viewModelSearchQuery.set(val);
            }
         }

      }
   };
   private final CoordinatorLayout rootLayout;
   private final BaseLayoutBinding emptyStateBinding;
   private final View spacerView;
   private final View.OnClickListener clickListener;
   // Dirty bits: 1 noResults, 2 hasNoQuery, 4 searchQuery, 8 viewModel, 16 initial bind
   private long mDirtyFlags;

   static {
      // The ViewSwitcher in slot 4 includes view_conversations_empty, whose binding object is
      // placed in slot 5.
      sIncludes.setIncludes(4, new String[]{"view_conversations_empty"}, new int[]{5}, new int[]{R.layout.view_conversations_empty});
      // These three views get slots 6 to 8 so mapBindings can find them by id.
      sViewsWithIds.put(R.id.app_bar, 6);
      sViewsWithIds.put(R.id.search_back, 7);
      sViewsWithIds.put(R.id.conversations_recycler, 8);
   }

   public SearchConversationsBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
   }

   private SearchConversationsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // 3 is the number of observable field slots, ids 0 to 2: noResults, hasNoQuery and
      // searchQuery.
      super(bindingComponent, root, 3, (AppBarLayout)bindings[6], (RecyclerView)bindings[8], (ImageView)bindings[7], (ImageView)bindings[3], (EditText)bindings[1], (ViewSwitcher)bindings[4]);
      this.mDirtyFlags = -1L;
      this.rootLayout = (CoordinatorLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      this.spacerView = (View)bindings[2];
      this.spacerView.setTag((Object)null);
      this.emptyStateBinding = (BaseLayoutBinding)bindings[5];
      // Links the child binding to this one, so a rebind the child requests is scheduled through
      // this binding.
      this.setContainedBinding(this.emptyStateBinding);
      this.clearSearch.setTag((Object)null);
      this.searchInput.setTag((Object)null);
      this.stateSwitcher.setTag((Object)null);
      this.setRootTag(root);
      // Routes clear-search clicks to onItemClick.
      this.clickListener = new ItemClickListener(this, 1);
      this.invalidateAll();
   }

   /**
    * Slot 0, noResults, sets bit 1 only for dataFieldIndex 0.
    */
   private boolean onChangeViewModelNoResults(ObservableBoolean injectObservableObject, int dataFieldIndex) {
      if (dataFieldIndex == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Slot 1, hasNoQuery, sets bit 2.
    */
   private boolean onChangeViewModelHasNoQuery(ObservableBoolean injectObservableObject, int dataFieldIndex) {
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
    * Slot 2, searchQuery, sets bit 4.
    */
   private boolean onChangeViewModelSearchQuery(ObservableField<String> injectObservableObject, int dataFieldIndex) {
      if (dataFieldIndex == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 4L;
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
         return this.onChangeViewModelNoResults((ObservableBoolean)object, fieldId);
      case 1:
         return this.onChangeViewModelHasNoQuery((ObservableBoolean)object, fieldId);
      case 2:
         return this.onChangeViewModelSearchQuery((ObservableField)object, fieldId);
      default:
         return false;
      }
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         // The bits are copied and cleared in the lock, so a change during the pass causes another
         // pass.
         this.mDirtyFlags = 0L;
      }

      String viewModelQueryJavaLangStringNull = null;
      ConversationSearchViewModel viewModel = this.viewModel;
      int viewModelNoResultsInt = 0;
      float searchListOffset = 0.0F;
      int viewModelHasNoQueryViewGONEViewVISIBLE = 0;
      // 31 is the OR of all five bits.
      if ((dirtyFlags & 31L) != 0L) {
         // 25 = 16 + 8 + 1.
         if ((dirtyFlags & 25L) != 0L) {
            ObservableBoolean viewModelNoResults = null;
            if (viewModel != null) {
               viewModelNoResults = viewModel.getNoResults();
            }

            this.updateRegistration(0, viewModelNoResults);
            if (viewModelNoResults != null) {
               // The boolean becomes 0 or 1 so it can serve as the ViewSwitcher child index; a
               // missing field leaves it at 0.
               viewModelNoResultsInt = viewModelNoResults.get() ? 1 : 0;
            }

            if ((dirtyFlags & 25L) != 0L) {
               if (viewModelNoResultsInt != 0) {
                  dirtyFlags |= 256L;
               } else {
                  dirtyFlags |= 128L;
               }
            }
         }

         // 26 = 16 + 8 + 2; a missing hasNoQuery field counts as false.
         if ((dirtyFlags & 26L) != 0L) {
            ObservableBoolean viewModelHasNoQuery = null;
            boolean viewModelHasNoQueryGet = false;
            if (viewModel != null) {
               viewModelHasNoQuery = viewModel.getHasNoQuery();
            }

            this.updateRegistration(1, viewModelHasNoQuery);
            if (viewModelHasNoQuery != null) {
               viewModelHasNoQueryGet = viewModelHasNoQuery.get();
            }

            if ((dirtyFlags & 26L) != 0L) {
               if (viewModelHasNoQueryGet) {
                  dirtyFlags = dirtyFlags | 64L | 1024L;
               } else {
                  dirtyFlags = dirtyFlags | 32L | 512L;
               }
            }

            Resources spacerViewResources = this.spacerView.getResources();
            // With no query, the spacer height is large_content_padding minus
            // additional_content_padding; once a query exists it is no_size.
            searchListOffset = viewModelHasNoQueryGet
                    ? spacerViewResources.getDimension(R.dimen.large_content_padding) - this.spacerView.getResources().getDimension(R.dimen.additional_content_padding)
                    : spacerViewResources.getDimension(R.dimen.no_size);
            // 8 is View.GONE and 0 is View.VISIBLE, so clearSearch hides while there is no
            // query.
            viewModelHasNoQueryViewGONEViewVISIBLE = viewModelHasNoQueryGet ? 8 : 0;
         }

         // 28 = 16 + 8 + 4.
         if ((dirtyFlags & 28L) != 0L) {
            ObservableField<String> viewModelSearchQuery = null;
            if (viewModel != null) {
               viewModelSearchQuery = viewModel.getSearchQuery();
            }

            // Registering null drops the listener on an earlier query field, so edits to it no
            // longer mark this binding dirty.
            this.updateRegistration(2, viewModelSearchQuery);
            if (viewModelSearchQuery != null) {
               viewModelQueryJavaLangStringNull = viewModelSearchQuery.get();
            }
         }
      }

      if ((dirtyFlags & 26L) != 0L) {
         ViewKt.setSize(this.spacerView, searchListOffset, null);
         this.clearSearch.setVisibility(viewModelHasNoQueryViewGONEViewVISIBLE);
      }

      // Bit 16 comes only from invalidateAll, so the listener, the padding and the text watcher
      // are set once and again after each invalidateAll.
      if ((dirtyFlags & 16L) != 0L) {
         this.clearSearch.setOnClickListener(this.clickListener);
         ViewBindingAdapter.setPaddingRight(this.clearSearch, this.clearSearch.getResources().getDimension(R.dimen.large_content_padding) - this.clearSearch.getResources().getDimension(R.dimen.additional_content_padding));
         // The inverse listener runs on each text change and pushes the text into searchQuery.
         TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, this.searchTextCallback);
      }

      if ((dirtyFlags & 28L) != 0L) {
         // Setting the query here can trigger searchTextCallback, which writes the same string
         // back into the field.
         TextViewBindingAdapter.setText(this.searchInput, viewModelQueryJavaLangStringNull);
      }

      if ((dirtyFlags & 25L) != 0L) {
         // For example, noResults true gives index 1, so the switcher shows its second child;
         // false shows the first.
         this.stateSwitcher.setDisplayedChild(viewModelNoResultsInt);
      }

      // The child binding runs on every pass whatever the bits, after this binding's own views are
      // written.
      executeBindingsOn(this.emptyStateBinding);
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }

      // Work is pending if this binding or the included empty-state binding has any.
      if (this.emptyStateBinding.hasPendingBindings()) {
         return true;
      } else {
         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 16L;
      }

      // The child is invalidated as well, so the next pass rebinds both layouts fully.
      this.emptyStateBinding.invalidateAll();
      this.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      // Id 15 carries the view model; other ids return false.
      if (15 == variableId) {
         this.setViewModel((ConversationSearchViewModel)variable);
      } else {
         variableSet = false;
      }

      return variableSet;
   }

   @Override
   public void setViewModel(ConversationSearchViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
         // Bit 8 lies in every group mask, so all three fields are reread from the new model and
         // re-registered.
         this.mDirtyFlags |= 8L;
      }

      this.notifyPropertyChanged(15);
      super.requestRebind();
   }

   @Override
   public final void onItemClick(int position, View v) {
      ConversationSearchViewModel viewModel = this.viewModel;
      // A clearSearch click clears the query. It does nothing while no view model is set.
      if (viewModel != null) {
         viewModel.clearQuery();
      }

   }
}
