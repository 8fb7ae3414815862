/*
 * Keeps a chat list screen's views in step with a MessagesViewModel. The loading LiveData is
 * passed to setIsVisible for the placeholder text, and the int inside the state LiveData's value
 * is passed to the StateLayout. Setters and LiveData change callbacks only OR bits into
 * dirtyFlags2 and request a rebind. executeBindings later takes and clears those bits under the
 * object lock and rereads only the values whose bits are set. Each LiveData sits in a numbered
 * observation slot (0 loading, 1 state), and onFieldChange maps that slot back to its bit.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.lornelin.feature.home.chat.list.MessagesViewModel;
import com.lornelin.feature.shared.StateLayout;
import com.lornelin.feature.shared.binding.ViewKt;
import com.lornelin.rightnurse.R;

public class ChatListBinding2 extends ChatListBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps layout view ids to the slots that mapBindings fills in the bindings array: app_bar
     * lands at 3, messages_toolbar at 4 and messages_conversations at 5.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.app_bar, 3);
        viewsWithIds.put(R.id.messages_toolbar, 4);
        viewsWithIds.put(R.id.messages_conversations, 5);
    }
    private final ConstraintLayout rootLayout2;

    public ChatListBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns an array of 6 views: the root, placeholder text and state layout at
        // 0 to 2, and the id-mapped views at 3 to 5, which the private constructor then casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private ChatListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observation slots, matching the loading and state registrations
        // in executeBindings.
        super(bindingComponent, root, 2
            , (AppBarLayout) bindings[3]
            , (TextView) bindings[1]
            , (StateLayout) bindings[2]
            , (RecyclerView) bindings[5]
            , (Toolbar) bindings[4]
            );
        this.placeholderText.setTag(null);
        this.rootLayout2 = (ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.stateLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the all bit 0x8. Both read masks 0xd and 0xe contain it (0x8 & 0xd =
                // 0x8), so the next pass rereads loading and state.
                dirtyFlags2 = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a LiveData change not yet executed.
            if (dirtyFlags2 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 15 is accepted; any other id returns false so the caller can tell the
        // variable was not applied.
        if (15 == variableId) {
            setViewModel((MessagesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(MessagesViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both read masks, so a new view model rereads both LiveData and moves
            // both observation slots to its objects.
            dirtyFlags2 |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration; an unknown slot
        // returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeState((LiveData<StateLayout.State>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(LiveData<Boolean> Loading, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets the loading bit 0x1; any other id returns false and leaves the
            // flags unchanged.
            case 0: {
                synchronized(this) {
                        dirtyFlags2 |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeState(LiveData<StateLayout.State> State, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags2 |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = dirtyFlags2;
            dirtyFlags2 = 0;
        }
        boolean viewModelLoadingGetValue = false;
        int viewModelStateGetValueGetValue = 0;
        LiveData<StateLayout.State> viewModelState = null;
        MessagesViewModel viewModel = this.viewModel;
        LiveData<Boolean> viewModelLoading = null;
        StateLayout.State viewModelStateGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is loading 0x1 | viewModel 0x4 | all 0x8.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    // Moves slot 0 to the current LiveData, or to null when there is no view
                    // model, so later changes to it set bit 0x1.
                    updateLiveDataRegistration(0, viewModelLoading);

                    // read viewModel.loading.getValue()
                    viewModelLoadingGetValue = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
            }
            // 0xe is state 0x2 | viewModel 0x4 | all 0x8.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.state
                        viewModelState = viewModel.getState();
                    }
                    updateLiveDataRegistration(1, viewModelState);

                    if (viewModelState != null) {
                        // read viewModel.state.getValue()
                        viewModelStateGetValue = viewModelState.getValue();
                    }

                    // A null LiveData or null value leaves the int at 0, and setState then
                    // receives that 0.
                    if (viewModelStateGetValue != null) {
                        // read viewModel.state.getValue().getValue()
                        viewModelStateGetValueGetValue = viewModelStateGetValue.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // viewModelLoadingGetValue is false here when there is no view model or no value,
            // because safeUnbox turns null into false.
            ViewKt.setIsVisible(this.placeholderText, viewModelLoadingGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.stateLayout.setState(viewModelStateGetValueGetValue);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x8.
     */
    private  long dirtyFlags2 = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.state
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): all
    flag mapping end*/
}
