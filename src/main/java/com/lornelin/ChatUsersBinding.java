/*
 * Binds a list screen's state layout to the state field of a paged-list view model. setViewModel
 * and the field's change callback only set bits in dirtyFlags and ask for a rebind.
 * executeBindings then takes and clears the bits, registers on the current state field and passes
 * its value to stateLayout. Bit 0x1 marks a state change, 0x2 a new view model and 0x4 a full
 * invalidation.
 */
package com.lornelin;

import android.view.View;

import com.lornelin.rightnurse.R;

public class ChatUsersBinding extends ContactsPickerListBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the recycler is found by id, in slot 2; the root and state layout in slots 0 and 1
        // come from view tags.
        sViewsWithIds.put(R.id.chat_users, 2);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starts with every bit set, so the binding counts as pending until invalidateAll replaces the
     * value with 0x4.
     */
    private long dirtyFlags = -1L;

    public ChatUsersBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ChatUsersBinding.mapBindings(bindingComponent, root, 3 , sIncludes, sViewsWithIds));
    }

    /**
     * Only fieldId 0 is handled; it sets bit 0x1 and returns true so the base class schedules a
     * rebind.
     */
    private boolean onChangeViewModelState(androidx.databinding.ObservableField<com.lornelin.feature.shared.StateLayout.State> ViewModelState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                    }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.databinding.ObservableField<com.lornelin.feature.shared.StateLayout.State> viewModelState = null;
        com.lornelin.feature.shared.list.PagedListViewModel viewModel = mViewModel;
        com.lornelin.feature.shared.StateLayout.State viewModelStateGet = null;

        // The state is the only bound value, so 0x7 accepts all three bits; for example, a new
        // view model (0x2) passes and its state is read.
        if ((dirtyFlags & 0x7L) != 0) {

                    // read viewModel.getState()
                if (viewModel != null) {
                    viewModelState = viewModel.getState();
                }
                // Moves observation to the field returned by the current view model; with a null
                // view model slot 0 is unregistered and the state layout receives null.
                updateRegistration(0, viewModelState);


                    // read viewModel.getState().get()
                if (viewModelState != null) {
                    viewModelStateGet = viewModelState.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.stateLayout.setState(viewModelStateGet);
        }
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
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((androidx.databinding.ObservableField<com.lornelin.feature.shared.StateLayout.State>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (15 == variableId) {
            // A value of another type passed with id 15 fails at this cast with
            // ClassCastException.
            setViewModel((com.lornelin.feature.home.chat.contacts.picker.list.ContactsListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable com.lornelin.feature.home.chat.contacts.picker.list.ContactsListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    private ChatUsersBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable slots, matching the single updateRegistration index.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.lornelin.feature.shared.StateLayout) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.stateLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
