/*
 * Binds a single TextView, which is also the layout's root, to the result text of a
 * ResultCountViewModel. Three dirty bits record what changed: 0x1 when the observed text fires,
 * 0x2 when a model is set, and 0x4 from invalidateAll. executeBindings snapshots and clears the
 * bits under the lock. It then re-registers the current ObservableField in local slot 0 and writes
 * the field's value to the view whenever any of the bits was set.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lornelin.feature.home.directory.resultcount.ResultCountViewModel;

public class DirectoryItemBinding2 extends DirectoryItemBinding {
  private static final IncludedLayouts sIncludes = null;

  /**
   * With no ids mapped, mapBindings fills only slot 0, the root TextView.
   */
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final TextView mboundView0;

  // Dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  public DirectoryItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private DirectoryItemBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        );
    this.mboundView0 = (TextView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
      setViewModel((ResultCountViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ResultCountViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Notifies observers of this binding that property 15 changed, then schedules the rebind.
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeName((ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeName(ObservableField<java.lang.String> Name, int fieldId) {
    // Only a change reported with field id 0 marks the text dirty; any other id returns false.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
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
    java.lang.String nameGet = null;
    ResultCountViewModel viewModel = this.viewModel;
    androidx.databinding.ObservableField<java.lang.String> nameViewModelGetResultText = null;

    // Mask 0x7 covers all three bits. For example, setViewModel alone leaves dirtyFlags at 0x2,
    // which passes, so the text is read from the new model.
    if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
              // read ViewModel.getResultText()
              nameViewModelGetResultText = viewModel.getResultText();
            }
            // Runs even when the field is null, so a field observed from an earlier model is
            // dropped from slot 0.
            updateRegistration(0, nameViewModelGetResultText);

            if (nameViewModelGetResultText != null) {
              // read ViewModel.getResultText().get()
              nameGet = nameViewModelGetResultText.get();
            }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // A null model or a null field leaves nameGet null, and that null is what the TextView
      // receives.
      TextViewBindingAdapter.setText(this.mboundView0, nameGet);
    }
  }
}
