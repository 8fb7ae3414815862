/*
 * Binds a comment row's views to the four observable string fields of a CommentItemViewModel.
 * setViewModel and invalidateAll set dirty bits and request a rebind. A change in an observed
 * field reaches onFieldChange, which routes it to a handler that sets that field's bit.
 * executeBindings takes and clears the bits under the lock, re-registers the fields whose bit
 * groups are set, and reads their current values. It then writes only to the affected views: title
 * to nameText, avatar to avatarImage, body to dateText and footer to bodyText.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lornelin.feature.home.news.comments.CommentItemViewModel;
import com.lornelin.feature.shared.binding.ImageViewKt;
import com.lornelin.rightnurse.R;

public class CommentItemBinding extends CommentBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Holds views found by id that no expression updates; here only content_divider, in slot 5 of
    * the bindings array.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   private final ConstraintLayout rootLayout;
   // Dirty bits: 1 title, 2 avatar, 4 body, 8 footer, 16 viewModel, 32 initial bind
   private long mDirtyFlags;

   static {
      sViewsWithIds.put(R.id.content_divider, 5);
   }

   public CommentItemBinding(DataBindingComponent bindingComponent, View root) {
      // The 6 is the number of view slots, indices 0 to 5, that mapBindings fills from the
      // layout's tags and the id map.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
   }

   private CommentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The 4 is the number of observable field slots, ids 0 to 3, which matches the cases in
      // onFieldChange; the casts take views from fixed slots of the mapped array.
      super(bindingComponent, root, 4, (ImageView)bindings[1], (TextView)bindings[4], (View)bindings[5], (TextView)bindings[2], (TextView)bindings[3]);
      this.mDirtyFlags = -1L;
      // Clearing the tags removes the markers mapBindings used to find these views, so they are
      // not mistaken for bindable views later.
      this.avatarImage.setTag((Object)null);
      this.nameText.setTag((Object)null);
      this.rootLayout = (ConstraintLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      this.dateText.setTag((Object)null);
      this.bodyText.setTag((Object)null);
      this.setRootTag(root);
      // Schedules the first bind with bit 32, which falls inside every mask in executeBindings, so
      // every view is filled on that pass.
      this.invalidateAll();
   }

   /**
    * Only dataFieldIndex 0, a change of the whole field, sets the avatar bit; any other id returns
    * false, and no rebind follows from it.
    */
   private boolean onChangeAvatar(ObservableField<String> injectObservableObject, int dataFieldIndex) {
      if (dataFieldIndex == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
            return true;
         }
      } else {
         return false;
      }
   }

   private boolean onChangeBody(ObservableField<String> injectObservableObject, int dataFieldIndex) {
      if (dataFieldIndex == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 4L;
            return true;
         }
      } else {
         return false;
      }
   }

   private boolean onChangeTitle(ObservableField<String> injectObservableObject, int dataFieldIndex) {
      if (dataFieldIndex == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      } else {
         return false;
      }
   }

   private boolean onChangeFooter(ObservableField<String> injectObservableObject, int dataFieldIndex) {
      if (dataFieldIndex == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 8L;
            return true;
         }
      } else {
         return false;
      }
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // localFieldId is the slot passed to updateRegistration: 0 title, 1 avatar, 2 body, 3
      // footer.
      switch(localFieldId) {
      case 0:
         return this.onChangeTitle((ObservableField)object, fieldId);
      case 1:
         return this.onChangeAvatar((ObservableField)object, fieldId);
      case 2:
         return this.onChangeBody((ObservableField)object, fieldId);
      case 3:
         return this.onChangeFooter((ObservableField)object, fieldId);
      default:
         return false;
      }
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         // The bits are copied and cleared inside the lock, so a change that arrives during the
         // pass sets fresh bits and causes another pass instead of being lost.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      String viewModelFooterJavaLangStringNull = null;
      CommentItemViewModel viewModel = this.viewModel;
      String viewModelAvatarJavaLangStringNull = null;
      String viewModelTitleJavaLangStringNull = null;
      String viewModelBodyJavaLangStringNull = null;
      // 63 is the OR of all six bits.
      if ((dirtyFlags & 63L) != 0L) {
         // 49 = 32 + 16 + 1, so the title is reread on the first bind, on a view model swap or on
         // a title change; setViewModel alone sets 16, and 16 & 49 is nonzero, so all four groups
         // rerun.
         if ((dirtyFlags & 49L) != 0L) {
            ObservableField<String> viewModelTitle = null;
            if (viewModel != null) {
               viewModelTitle = viewModel.getTitle();
            }

            // Registering the new field, or null when there is no view model, drops the listener
            // on any earlier title field, so a stale field no longer marks this binding dirty.
            this.updateRegistration(0, viewModelTitle);
            if (viewModelTitle != null) {
               viewModelTitleJavaLangStringNull = viewModelTitle.get();
            }
         }

         // 50 = 32 + 16 + 2.
         if ((dirtyFlags & 50L) != 0L) {
            ObservableField<String> viewModelAvatar = null;
            if (viewModel != null) {
               viewModelAvatar = viewModel.getAvatar();
            }

            this.updateRegistration(1, viewModelAvatar);
            if (viewModelAvatar != null) {
               viewModelAvatarJavaLangStringNull = viewModelAvatar.get();
            }
         }

         // 52 = 32 + 16 + 4.
         if ((dirtyFlags & 52L) != 0L) {
            ObservableField<String> viewModelBody = null;
            if (viewModel != null) {
               viewModelBody = viewModel.getBody();
            }

            this.updateRegistration(2, viewModelBody);
            if (viewModelBody != null) {
               viewModelBodyJavaLangStringNull = viewModelBody.get();
            }
         }

         // 56 = 32 + 16 + 8.
         if ((dirtyFlags & 56L) != 0L) {
            ObservableField<String> viewModelFooter = null;
            if (viewModel != null) {
               viewModelFooter = viewModel.getFooter();
            }

            this.updateRegistration(3, viewModelFooter);
            if (viewModelFooter != null) {
               viewModelFooterJavaLangStringNull = viewModelFooter.get();
            }
         }
      }

      if ((dirtyFlags & 50L) != 0L) {
         // Uses the same mask as the read step, so the URL passed is the value just read, and it
         // may be null.
         ImageViewKt.loadImage(this.avatarImage, viewModelAvatarJavaLangStringNull, null);
      }

      if ((dirtyFlags & 49L) != 0L) {
         this.nameText.setText(viewModelTitleJavaLangStringNull);
      }

      if ((dirtyFlags & 52L) != 0L) {
         this.dateText.setText(viewModelBodyJavaLangStringNull);
      }

      if ((dirtyFlags & 56L) != 0L) {
         TextViewBindingAdapter.setText(this.bodyText, viewModelFooterJavaLangStringNull);
      }

   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         // Reports pending work while any bit is set, which is also true from construction until
         // the first executeBindings.
         return this.mDirtyFlags != 0L;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Assigning replaces the bits rather than adding to them, but 32 lies in every mask, so
         // every view still refreshes.
         this.mDirtyFlags = 32L;
      }

      this.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      // Id 15 is the only variable this binding accepts; any other id leaves the state unchanged
      // and returns false.
      if (15 == variableId) {
         this.setViewModel((CommentItemViewModel)variable);
      } else {
         variableSet = false;
      }

      return variableSet;
   }

   public void setViewModel(CommentItemViewModel viewModel) {
      // The field is assigned before bit 16 is set, so the next executeBindings reads the new
      // model.
      this.viewModel = viewModel;
      synchronized(this) {
         this.mDirtyFlags |= 16L;
      }

      this.notifyPropertyChanged(15);
      super.requestRebind();
   }
}
