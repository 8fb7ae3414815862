/*
 * Binds the ward selector bottom sheet to a WardSelectorViewModel. A state field drives the
 * StateLayout, an ObservableBoolean shows or hides the separator, and an ObservableInt sets the
 * close button's image resource. The dirty bits are 1 for state, 2 for the boolean, 4 for the int,
 * 8 for a new view model and 16 for a full refresh. executeBindings takes the bits under the lock,
 * re-reads and re-registers just the affected fields, then writes the views.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.home.offer.filter.WardSelectorViewModel;
import com.lornelin.feature.shared.binding.ImageViewKt;
import com.lornelin.feature.shared.binding.ViewKt;
import com.lornelin.rightnurse.R;

public class FragmentWardSelectorBottomSheetBinding extends OfferFilterBinding2 {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags = -1;
    /**
     * Slot 2 of the bindings array is kept in this class so executeBindings can change its
     * visibility.
     */
    private final android.view.View separator;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.action_bar, 4);
        viewsWithIds.put(R.id.save_button, 5);
        viewsWithIds.put(R.id.selector_recycler_view, 6);
    }

    public FragmentWardSelectorBottomSheetBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings
                (bindingComponent, root, 7, includes, viewsWithIds));
    }

    private FragmentWardSelectorBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 covers observer slots 0 to 2. Slot 3 is the StateLayout, which is tagged because
        // its state is bound.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[4]
            , (LinearLayout) bindings[0]
            , (android.widget.Button) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.lornelin.feature.shared.StateLayout) bindings[3]
            , (android.widget.ImageButton) bindings[1]
            );
        this.emptyContainer.setTag(null);
        this.separator = (android.view.View) bindings[2];
        this.separator.setTag(null);
        this.stateLayout.setTag(null);
        this.closeButton.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        WardSelectorViewModel viewModel = this.viewModel;
        // These defaults are what the views receive when the view model or a field is null: state
        // value 0, hidden separator and resource id 0.
        com.lornelin.feature.shared.StateLayout.State viewModelStateGetValue = null;
        boolean viewModelLoadingGet = false;
        int viewModelStateValue = 0;
        int viewModelFilterGet = 0;
        androidx.databinding.ObservableInt viewModelFilter = null;

        // 31 covers all five bits; nothing is read when none is set.
        if ((dirtyFlags & 31L) != 0) {


            // 25 is 16|8|1: a full refresh, a new view model or a state-field change.
            if ((dirtyFlags & 25L) != 0) {
                androidx.databinding.ObservableField<com.lornelin.feature.shared.StateLayout.State> viewModelState;

                    if (viewModel != null) {
                        // read viewModel.getState()
                        viewModelState = viewModel.getStateLayout();
                    } else {
                        viewModelState = null;
                    }
                // Moves observer slot 0 to the current state field, or releases it when null.
                updateRegistration(0, viewModelState);


                    // read viewModel.getState().get()
                    if (viewModelState != null) {
                        viewModelStateGetValue = viewModelState.get();
                    }

                    // read viewModel.getState().get().getValue()
                    if (viewModelStateGetValue != null) {
                        // Both null checks are needed, because the field may be missing or may
                        // hold null; in either case the int passed to setState stays 0.
                        viewModelStateValue = viewModelStateGetValue.getValue();
                    }
            }
            // 26 is 16|8|2: a full refresh, a new view model or a change to the expanded boolean.
            if ((dirtyFlags & 26L) != 0) {
                androidx.databinding.ObservableBoolean viewModelLoading;

                    if (viewModel != null) {
                        // read viewModel.getLoading()
                        viewModelLoading = viewModel.getExpanded();
                    } else {
                        viewModelLoading = null;
                    }
                updateRegistration(1, viewModelLoading);


                    // read viewModel.getLoading().get()
                    if (viewModelLoading != null) {
                        viewModelLoadingGet = viewModelLoading.get();
                    }
            }
            // 28 is 16|8|4: a full refresh, a new view model or a change to the expand-icon int.
            if ((dirtyFlags & 28L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getFilter()
                        viewModelFilter = viewModel.getExpandIcon();
                    } else {
                        viewModelFilter = null;
                    }
                updateRegistration(2, viewModelFilter);


                    // read viewModel.getFilter().get()
                    if (viewModelFilter != null) {
                        // The int read here is used directly as a drawable resource id.
                        viewModelFilterGet = viewModelFilter.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 26L) != 0) {

            ViewKt.setIsVisible(this.separator, viewModelLoadingGet);
        }
        if ((dirtyFlags & 25L) != 0) {

            // StateLayout receives the int value of the State, not the State object.
            this.stateLayout.setState(viewModelStateValue);
        }
        if ((dirtyFlags & 28L) != 0) {

            // With no view model or field the id stays 0, which is passed on unchanged.
            ImageViewKt.setImageResourceId(this.closeButton, viewModelFilterGet);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 is in every mask, so this one bit rebinds all three views.
            this.dirtyFlags =  16 ;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 15 is the only variable id this layout accepts; for any other id the method returns
        // false.
        if (15 == variableId) {
            setViewModel((WardSelectorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(WardSelectorViewModel ViewModel) {
        this.viewModel = ViewModel;
        // The view model itself is not observed; bit 8 makes all three of its fields be read and
        // registered again.
        synchronized(this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cases match the slots given to updateRegistration: 0 is state, 1 is expanded and 2
        // is the icon.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((androidx.databinding.ObservableField<com.lornelin.feature.shared.StateLayout.State>) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelFilter((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.databinding.ObservableField<com.lornelin.feature.shared.StateLayout.State> ViewModelState, int fieldId) {
        // Only fieldId 0, a change of the whole observable, sets the bit; anything else returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFilter(androidx.databinding.ObservableInt ViewModelFilter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

}
