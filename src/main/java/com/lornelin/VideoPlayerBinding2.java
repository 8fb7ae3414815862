/*
 * Reflects an ExoVideoPlayerViewModel's state in a StateLayout that wraps a PlayerView and a
 * circular loading indicator. setPlayer, or a change in the model's state field, sets a dirty bit
 * and requests a rebind. executeBindings then reads the state, registers the field under local id
 * 0 and passes its integer value to the StateLayout. onFieldChange sends changes from id 0 to
 * onStateChanged.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.nortaza.support.progressbar.CircularProgressBar;
import com.lornelin.feature.home.chat.detail.videoplayer.ExoVideoPlayerViewModel;
import com.lornelin.feature.shared.StateLayout;
import com.lornelin.rightnurse.R;

public class VideoPlayerBinding2 extends VideoPlayerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    
    /**
     * Bits: 0x1 state field changed, 0x2 player set, 0x4 full invalidation; any set bit makes
     * hasPendingBindings true.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout rootFrame;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.player_view, 2);
        sViewsWithIds.put(R.id.loading_indicator, 3);
    }

    public VideoPlayerBinding2(DataBindingComponent bindingComponent, View root) {
        // The array has four slots: the root frame in 0, the state layout in 1 from its binding
        // tag, and the player view and loading indicator in 2 and 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StateLayout.State stateGetValue = null;
        ExoVideoPlayerViewModel playerViewModel = player;
        // Defaults to 0 when the player, its state field or the state is null.
        java.lang.Integer playerViewModelStateValue = 0;
        ObservableField<StateLayout.State> playerViewModelState = null;

        // 0x7 covers all three bits, so every trigger runs the same read and update.
        if ((dirtyFlags & 0x7L) != 0) {

                if (playerViewModel != null) {
                    // read playerViewModel.state
                    playerViewModelState = playerViewModel.getState();
                }
                // Called with null if there is no player, so the id 0 slot follows the current
                // player's field and drops a previous one.
                updateRegistration(0, playerViewModelState);

                if (playerViewModelState != null) {
                    // read playerViewModel.state.get()
                    stateGetValue = playerViewModelState.get();
                }

                if (stateGetValue != null) {
                    // read playerViewModel.state.get().getValue()
                    playerViewModelStateValue = stateGetValue.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // For example, a state change sets 0x1, and 0x1 & 0x7 is nonzero, so the layout
            // receives the state's getValue result.
            this.stateLayout.setState(playerViewModelStateValue);
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStateChanged((ObservableField<StateLayout.State>) object, fieldId);
        }
        return false;
    }

    private boolean onStateChanged(ObservableField<StateLayout.State> playerViewModelState, int fieldId) {
        // field id 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // 15 is the binding variable id of the bound view model
            if (15 == variableId) {
                // 15 is also the id notified in setPlayer; any other id returns false.
                setPlayer((ExoVideoPlayerViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

        @Override
            public void setPlayer(ExoVideoPlayerViewModel Player) {
                this.player = Player;
                synchronized(this) {
                    // Bit 0x2 alone is enough to re-read the state from the new player.
                    mDirtyFlags |= 0x2L;
                }
                notifyPropertyChanged(15);
                super.requestRebind();
            }

    private VideoPlayerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the single local observable id that onFieldChange handles.
        super(bindingComponent, root, 1
            , (CircularProgressBar) bindings[3]
            , (PlayerView) bindings[2]
            , (StateLayout) bindings[1]
            );
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.stateLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
