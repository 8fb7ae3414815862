/*
 * Binds the profile wizard screen to a ProfileWizardViewModel, showing or hiding two buttons and a
 * progress bar, setting the primary button's text and driving a StateLayout. The constructor maps
 * ten slots and declares five observable local fields. setViewModel marks bit 0x20, and each
 * watched observable marks its own bit from 0x1 to 0x10 through onFieldChange. executeBindings
 * takes and clears the bits under the lock, re-reads only the observables whose masks match,
 * registers listeners on them, and then pushes the values to the views. invalidateAll sets 0x40,
 * which every mask includes, so it refreshes everything.
 */
package com.lornelin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.home.profile.yours.wizard.ProfileWizardViewModel;
import com.lornelin.feature.shared.binding.TextViewKt;
import com.lornelin.feature.shared.binding.ViewKt;
import com.lornelin.rightnurse.R;

public class WizardBinding extends WizardBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only slots 5 to 9 are listed by id. Slot 0 is the root, and slots 1 to 4 are the views that
    // executeBindings updates.
    sViewsWithIds.put(R.id.app_bar, 5);
    sViewsWithIds.put(R.id.toolbar, 6);
    sViewsWithIds.put(R.id.bottom_navigation_container, 7);
    sViewsWithIds.put(R.id.page_indicator, 8);
    sViewsWithIds.put(R.id.view_pager, 9);
  }

  /**
   * Root and progress bar are kept here because WizardBindingBase has no fields for them; they
   * come from slot 0 and slot 4.
   */
  private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
  private final com.nortaza.support.progressbar.CircularProgressBar progressBar;
  /**
   * Bits 0x1 getNextButtonText, 0x2 getHasPreviousPage, 0x4 getLoadingState, 0x8 getNextEnabled
   * and 0x10 isLoading match local fields 0 to 4. Bit 0x20 is the view model and 0x40 a full
   * invalidation. Starts at -1, so every bit is set.
   */
  private long mDirtyFlags = -1L;

  public WizardBinding(DataBindingComponent bindingComponent, View root) {
    // Ten slots: the root, the four bound views in slots 1 to 4, and the five id'd views in slots
    // 5 to 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private WizardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The field count of 5 gives one local field per observable that executeBindings registers
    // with ids 0 to 4.
    super(bindingComponent, root, 5
        , (android.widget.Button) bindings[3]
        , (com.google.android.material.appbar.AppBarLayout) bindings[5]
        , (android.widget.FrameLayout) bindings[7]
        , (com.rd.PageIndicatorView) bindings[8]
        , (android.widget.Button) bindings[2]
        , (com.lornelin.feature.shared.StateLayout) bindings[1]
        , (androidx.appcompat.widget.Toolbar) bindings[6]
        , (com.lornelin.feature.shared.NonSwipeableViewPager) bindings[9]
        );
    // The tags on the root and on the four bound views are cleared; the id-only views in slots 5
    // to 9 are left untouched.
    this.primaryButton.setTag(null);
    this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.progressBar = (com.nortaza.support.progressbar.CircularProgressBar) bindings[4];
    this.progressBar.setTag(null);
    this.secondaryButton.setTag(null);
    this.stateLayout.setTag(null);
    setRootTag(root);
    // Queues the first full pass so the views show the defaults before any view model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x40 is part of every mask (0x61, 0x62, 0x64, 0x68, 0x70), so one assignment makes the
        // next pass re-read and re-apply all five values.
        mDirtyFlags = 0x40L;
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

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only variable id 15 is accepted, and it is the same id that setViewModel announces. Other
    // ids return false, and a value of the wrong type fails on the cast.
    if (15 == variableId) {
      setViewModel((ProfileWizardViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(ProfileWizardViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // Bit 0x20 is in all five masks, so a new model causes every observable to be fetched
        // again from it and re-registered.
        mDirtyFlags |= 0x20L;
    }
    // Tells anyone observing this binding that variable 15 changed.
    notifyPropertyChanged(15);
    // Schedules executeBindings instead of running it now, so several changes in a row share one
    // pass.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The case numbers match the ids given to updateRegistration in executeBindings. Returning
    // true tells ViewDataBinding a rebind is needed, while false leaves the views alone.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelPosition((androidx.databinding.ObservableInt) object, fieldId);
      case 1 :
        return onChangeViewModelEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
      case 2 :
        return onChangeViewModelState((androidx.databinding.ObservableField<com.lornelin.feature.shared.StateLayout.State>) object, fieldId);
      case 3 :
        return onChangeViewModelNextVisible((androidx.databinding.ObservableBoolean) object, fieldId);
      case 4 :
        return onChangeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelPosition(androidx.databinding.ObservableInt ViewModelPosition, int fieldId) {
    // A value change on ObservableInt, ObservableBoolean or ObservableField is reported with field
    // id 0. Other ids return false, so they neither mark a bit nor trigger a rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelEnabled(androidx.databinding.ObservableBoolean ViewModelEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelState(androidx.databinding.ObservableField<com.lornelin.feature.shared.StateLayout.State> ViewModelState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelNextVisible(androidx.databinding.ObservableBoolean ViewModelNextVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Takes the flags and clears them in one locked step, so a change that arrives during the
        // pass sets a fresh bit and gets its own rebind instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    androidx.databinding.ObservableInt viewModelPosition = null;
    int viewModelPositionGet = 0;
    androidx.databinding.ObservableBoolean viewModelEnabled = null;
    boolean viewModelEnabledGet = false;
    androidx.databinding.ObservableField<com.lornelin.feature.shared.StateLayout.State> viewModelState = null;
    com.lornelin.feature.shared.StateLayout.State viewModelStateGet = null;
    int viewModelStateGetValue = 0;
    androidx.databinding.ObservableBoolean viewModelNextVisible = null;
    boolean viewModelNextVisibleGet = false;
    androidx.databinding.ObservableBoolean viewModelLoading = null;
    boolean viewModelLoadingGet = false;
    // Read once into a local so that the whole pass uses the same model even if setViewModel runs
    // meanwhile.
    com.lornelin.feature.home.profile.yours.wizard.ProfileWizardViewModel viewModel = mViewModel;

    // 0x7f covers all seven bits; if none is set, nothing is read, and the apply steps below skip
    // too because they test subsets of these bits.
    if ((dirtyFlags & 0x7fL) != 0) {


        // For example, if only the loading observable changed, the flags are 0x10, and 0x10 & 0x61
        // is 0, so this block and the primary button's text update are skipped.
        if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.position
                    viewModelPosition = viewModel.getNextButtonText();
                }
                // Moves the listener for local field 0 onto the current observable, or drops it
                // when the model is null, so later changes come back through onFieldChange.
                updateRegistration(0, viewModelPosition);


                if (viewModelPosition != null) {
                    // read viewModel.position.get()
                    viewModelPositionGet = viewModelPosition.get();
                }
        }
        if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    // read viewModel.enabled
                    viewModelEnabled = viewModel.getHasPreviousPage();
                }
                updateRegistration(1, viewModelEnabled);


                if (viewModelEnabled != null) {
                    // read viewModel.enabled.get()
                    viewModelEnabledGet = viewModelEnabled.get();
                }
        }
        if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getLoadingState();
                }
                updateRegistration(2, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.get()
                    viewModelStateGet = viewModelState.get();
                }


                // When the model, the field or its value is null, the state value stays 0, and
                // that 0 is what setState receives below.
                if (viewModelStateGet != null) {
                    // read viewModel.state.get().getValue()
                    viewModelStateGetValue = viewModelStateGet.getValue();
                }
        }
        if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    // read viewModel.nextVisible
                    viewModelNextVisible = viewModel.getNextEnabled();
                }
                updateRegistration(3, viewModelNextVisible);


                if (viewModelNextVisible != null) {
                    // read viewModel.nextVisible.get()
                    viewModelNextVisibleGet = viewModelNextVisible.get();
                }
        }
        // For example, setViewModel with a model whose isLoading holds true gives 0x20, and 0x20 &
        // 0x70 is not 0, so true is read here and the progress bar is made visible below.
        if ((dirtyFlags & 0x70L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.isLoading();
                }
                updateRegistration(4, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    viewModelLoadingGet = viewModelLoading.get();
                }
        }
    }
    // batch finished
    if ((dirtyFlags & 0x68L) != 0) {
        // With no model the value stays false, so the primary button is passed false.
        ViewKt.setIsVisible(this.primaryButton, viewModelNextVisibleGet);
    }
    if ((dirtyFlags & 0x61L) != 0) {
        // Passes the int read from getNextButtonText as a text resource; with no model it is 0.
        TextViewKt.setTextResource(this.primaryButton, viewModelPositionGet);
    }
    if ((dirtyFlags & 0x70L) != 0) {
        ViewKt.setIsVisible(this.progressBar, viewModelLoadingGet);
    }
    if ((dirtyFlags & 0x62L) != 0) {
        // getHasPreviousPage controls whether the secondary button is visible.
        ViewKt.setIsVisible(this.secondaryButton, viewModelEnabledGet);
    }
    if ((dirtyFlags & 0x64L) != 0) {
        // Receives the value from State.getValue(), or 0 when there is no state.
        this.stateLayout.setState(viewModelStateGetValue);
    }
}
}
