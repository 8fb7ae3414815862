/*
 * Binds a filter entry row to a UserFilterEntryViewModel: a title TextView from ChatTextBinding
 * and a subtitle TextView, both inside a ConstraintLayout root. The model's hasCounter,
 * counterText and labelText observables are registered in local slots 0, 1 and 2, and a change in
 * slot n sets dirty bit 1 << n. setViewModel sets 0x8 and invalidateAll sets 0x10. executeBindings
 * reads and clears the bits under the lock, then refreshes each view whose own bit or one of the
 * two shared bits is set.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lornelin.feature.shared.binding.ViewKt;
import com.lornelin.feature.shared.chat.UserFilterEntryViewModel;

public class ItemUserFilterEntryBinding extends ChatTextBinding {
  private static final IncludedLayouts sIncludes = null;

  /**
   * With no id map, the three slots filled by mapBindings hold the root, the title and the
   * subtitle, in the order the constructor casts them.
   */
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  private final TextView subtitleText;

  // Dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  public ItemUserFilterEntryBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemUserFilterEntryBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Reserves three observable slots, one for each field that executeBindings registers.
    super(bindingComponent, root, 3
        , (TextView) bindings[1]
        );
    // The title view is held in the base class, so its tag is cleared through the inherited field.
    this.textView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.subtitleText = (TextView) bindings[2];
    this.subtitleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x10L;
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

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (15 == variableId) {
      setViewModel((UserFilterEntryViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable UserFilterEntryViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeUnread((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeSubtitle((ObservableField<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeTitle((ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  /**
   * Handles slot 0, which holds the hasCounter field, and sets 0x1 for field id 0.
   */
  private boolean onChangeUnread(ObservableBoolean Unread, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Handles slot 1, which holds the counterText field, and sets 0x2 for field id 0.
   */
  private boolean onChangeSubtitle(ObservableField<java.lang.String> Subtitle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Handles slot 2, which holds the labelText field, and sets 0x4 for field id 0.
   */
  private boolean onChangeTitle(ObservableField<java.lang.String> Title, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.databinding.ObservableBoolean viewModelGetHasCounter = null;
    boolean viewModelGetHasCounterGet = false;
    androidx.databinding.ObservableField<java.lang.String> viewModelGetCounterText = null;
    java.lang.String viewModelGetCounterTextGet = null;
    UserFilterEntryViewModel viewModel = this.viewModel;
    androidx.databinding.ObservableField<java.lang.String> viewModelGetTitle = null;
    java.lang.String viewModelGetTitleGet = null;

    // 0x1f is the union of all five bits. Each inner mask adds 0x18, the set-model and invalidate
    // bits, to one field bit, so a new model refreshes every view while a field change refreshes
    // only its own view.
    if ((dirtyFlags & 0x1fL) != 0) {
        // For example, when counterText fires, dirtyFlags is 0x2. Both 0x2 & 0x19 and 0x2 & 0x1c
        // are 0, so only the 0x1a branch runs and only the subtitle text is rewritten.
        if ((dirtyFlags & 0x19L) != 0) {
            if (viewModel != null) {
              // read viewModel.getHasCounter()
              viewModelGetHasCounter = viewModel.getHasCounter();
            }
            // Registering on every pass swaps the observed field when the model changes, and
            // passing null drops the old one.
            updateRegistration(0, viewModelGetHasCounter);

            if (viewModelGetHasCounter != null) {
              // read viewModel.getHasCounter().get()
              viewModelGetHasCounterGet = viewModelGetHasCounter.get();
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            if (viewModel != null) {
              // read viewModel.getCounterText()
              viewModelGetCounterText = viewModel.getCounterText();
            }
            updateRegistration(1, viewModelGetCounterText);

            if (viewModelGetCounterText != null) {
              // read viewModel.getCounterText().get()
              viewModelGetCounterTextGet = viewModelGetCounterText.get();
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            if (viewModel != null) {
              // read viewModel.getLabelText()
              viewModelGetTitle = viewModel.getLabelText();
            }
            updateRegistration(2, viewModelGetTitle);

            if (viewModelGetTitle != null) {
              // read viewModel.getLabelText().get()
              viewModelGetTitleGet = viewModelGetTitle.get();
            }
        }
    }
    // With a null model the values read stay null or false, so the title and subtitle texts are
    // cleared and false goes to setIsVisible.
    if ((dirtyFlags & 0x1cL) != 0) {
      TextViewBindingAdapter.setText(this.textView, viewModelGetTitleGet);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      TextViewBindingAdapter.setText(this.subtitleText, viewModelGetCounterTextGet);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      ViewKt.setIsVisible(this.subtitleText, viewModelGetHasCounterGet);
    }
  }
}
