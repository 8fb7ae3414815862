/*
 * Keeps the comments screen's views in step with a CommentsViewModel. Calling setViewModel, or a
 * change in one of six watched model values, sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits, re-reads only the values whose bits are set,
 * re-registers observation of them, and pushes them into the message input, send button, switcher,
 * avatar and state layout. Text typed into the input flows back into the model's comment text
 * through sendTextCallback, and taps on the send button reach onItemClick, which calls
 * sendComment. Every read or write of mDirtyFlags is done inside synchronized(this).
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lornelin.be.listener.ItemClickListener;
import com.lornelin.core.data.model.user.BaseUser;
import com.lornelin.feature.home.news.comments.CommentsViewModel;
import com.lornelin.feature.shared.StateLayout;
import com.lornelin.feature.shared.binding.ImageViewKt;
import com.lornelin.rightnurse.R;

public class CommentsBindingImpl extends CommentsBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to indexes in the bindings array: views 6 to 9 are found by id, while indexes
     * 0 to 5 hold the views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.recycler, 8);
        sViewsWithIds.put(R.id.input_divider, 9);
    }
    private final CoordinatorLayout rootLayout;
    private final ImageButton sendButton;
    /**
     * One listener instance is built in the constructor and re-attached to the send button each
     * time executeBindings rebinds the can-send value.
     */
    private final View.OnClickListener sendClickListener;
    // Writes the edited text back into the view model's comment text
    private InverseBindingListener sendTextCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the input's whole current text as a String, so the model receives the full
            // text after each change rather than a delta.
            String text = TextViewBindingAdapter.getTextString(messageInput);
            CommentsViewModel viewModel = CommentsBindingImpl.this.viewModel;
            // With no view model bound, or no comment text holder, the edit is dropped and the
            // model keeps its old value.
            if (viewModel != null) {
                MutableLiveData<String> viewModelCommentText = viewModel.getCommentText();
                if (viewModelCommentText != null) {
                    viewModelCommentText.setValue(text);
                }
            }
        }
    };
    /* flag mapping
        flag 0 (0x1L): viewModel.state
        flag 1 (0x2L): viewModel.commentText
        flag 2 (0x4L): viewModel.user
        flag 3 (0x8L): viewModel.sendButtonTint
        flag 4 (0x10L): viewModel.sendEnabled
        flag 5 (0x20L): viewModel.sending
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): invalidate all
    flag mapping end*/
    private long mDirtyFlags = -1L;

    public CommentsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills a 10-entry array, indexes 0 to 9, which the private
        // constructor casts into the view fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CommentsBindingImpl(DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
        // 6 is the number of observation slots, matching registration indexes 0 to 5 used in
        // executeBindings and onFieldChange.
        super(bindingComponent, root, 6
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (android.view.View) bindings[9]
            , (android.widget.EditText) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.ViewSwitcher) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (com.lornelin.feature.shared.StateLayout) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            );
        // Clearing the tags drops the markers data binding used to locate these views while
        // mapping the layout.
        this.messageInput.setTag(null);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sendButton = (android.widget.ImageButton) bindings[5];
        this.sendButton.setTag(null);
        this.switcher.setTag(null);
        this.userAvatar.setTag(null);
        this.stateLayout.setTag(null);
        setRootTag(root);
        // This binding is passed in as the click callback, so a tap comes back to onItemClick
        // below; the listener is attached to the button in executeBindings, not here.
        this.sendClickListener = new ItemClickListener(this, 1);
        // Schedules the first full bind; without it no view would get model values until some
        // field changed.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x80 is in every mask executeBindings tests,
                // so any partial bits already pending are covered anyway.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The initial -1 and any set bit both count as pending, until executeBindings has
            // taken and zeroed the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 15 is the id of the viewModel variable
        if (15 == variableId) {
            setViewModel((CommentsViewModel) variable);
        }
        else {
            // Any other variable id is not handled here, and false tells the caller it was
            // ignored.
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setViewModel(CommentsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x40 is in the masks of all six value blocks, so a new model makes every value be
            // re-read and re-registered; e.g. setViewModel(null) clears all six registrations and
            // sends null text, tint 0, a non-clickable button, child 0, a null avatar URL and a
            // null state.
            mDirtyFlags |= 0x40L;
        }
        // Notifies observers of this binding that property 15 changed, before the rebind runs.
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot from executeBindings: 0 state, 1 comment text, 2
        // sender user, 3 send-button colour, 4 can-send, 5 sending; the handler for slot n marks
        // bit 1 << n, so slot 3 sets 0x8.
        switch (localFieldId) {
            case 0 :
                return onStateChanged((ObservableField<StateLayout.State>) object, fieldId);
            case 1 :
                return onCommentTextChanged((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onUserChanged((LiveData<BaseUser>) object, fieldId);
            case 3 :
                return onCountChanged((LiveData<Integer>) object, fieldId);
            case 4 :
                return onSendingChanged((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onEmptyChanged((LiveData<Boolean>) object, fieldId);
        }
        // Unknown slots report no change, so no rebind is requested.
        return false;
    }
    private boolean onStateChanged(ObservableField<StateLayout.State> ViewModelState, int fieldId) {
        // Only fieldId 0, a whole-value change, marks the bit; any other id returns false. The
        // five handlers below follow the same pattern.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onCommentTextChanged(MutableLiveData<String> ViewModelCommentText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onUserChanged(LiveData<BaseUser> ViewModelUser, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onCountChanged(LiveData<Integer> ViewModelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onSendingChanged(LiveData<Boolean> ViewModelSending, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onEmptyChanged(LiveData<Boolean> ViewModelEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change that arrives while binding
        // runs sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every block in this pass works with the same model.
        CommentsViewModel viewModel = this.viewModel;
        StateLayout.State viewModelStateGetValue = null;
        String viewModelCommentTextGetValue = null;
        boolean viewModelSendEnabledGetValue = false;
        int switcherDisplayedChild = 0;
        String viewModelUserGetValueGetImageUrl = null;
        int viewModelSendButtonTintGetValue = 0;

        // 0xff covers bits 0 to 7, so this is false only when nothing is dirty.
        if ((dirtyFlags & 0xffL) != 0) {
            // 0xc1 is invalidate-all (0x80), a new model (0x40) or a state change (0x1); each
            // block below uses the same pattern with its own field's bit.
            if ((dirtyFlags & 0xc1L) != 0) {
                    ObservableField<StateLayout.State> viewModelState = null;
                    if (viewModel != null) {
                        // read viewModel.state
                        viewModelState = viewModel.getState();
                    }
                    // Registering the current holder, or null, in slot 0 replaces the previous
                    // model's holder, so an old model stops triggering rebinds.
                    updateRegistration(0, viewModelState);
                    if (viewModelState != null) {
                        viewModelStateGetValue = viewModelState.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                    MutableLiveData<String> viewModelCommentText = null;
                    if (viewModel != null) {
                        // read viewModel.commentText
                        viewModelCommentText = viewModel.getCommentText();
                    }
                    // LiveData slots are observed only once the binding has a lifecycle owner;
                    // until then values are read here, but their changes do not trigger rebinds.
                    updateLiveDataRegistration(1, viewModelCommentText);
                    if (viewModelCommentText != null) {
                        viewModelCommentTextGetValue = viewModelCommentText.getValue();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                    LiveData<BaseUser> viewModelUser = null;
                    if (viewModel != null) {
                        // read viewModel.user
                        viewModelUser = viewModel.getSenderUser();
                    }
                    updateLiveDataRegistration(2, viewModelUser);
                    BaseUser viewModelUserGetValue = null;
                    if (viewModelUser != null) {
                        viewModelUserGetValue = viewModelUser.getValue();
                    }
                    // Without a user the URL stays null, and the avatar is loaded with null.
                    if (viewModelUserGetValue != null) {
                        viewModelUserGetValueGetImageUrl = viewModelUserGetValue.getProfileImage();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                    LiveData<Integer> viewModelSendButtonTint = null;
                    if (viewModel != null) {
                        // read viewModel.sendButtonTint
                        viewModelSendButtonTint = viewModel.getSendButtonColor();
                    }
                    updateLiveDataRegistration(3, viewModelSendButtonTint);
                    // safeUnbox turns a missing holder or a null value into 0, so the tint falls
                    // back to 0.
                    viewModelSendButtonTintGetValue = ViewDataBinding.safeUnbox(viewModelSendButtonTint != null ? viewModelSendButtonTint.getValue() : null);
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                    LiveData<Boolean> viewModelSendEnabled = null;
                    if (viewModel != null) {
                        // read viewModel.sendEnabled
                        viewModelSendEnabled = viewModel.getCanSend();
                    }
                    updateLiveDataRegistration(4, viewModelSendEnabled);
                    // A missing or null value unboxes to false, which leaves the send button not
                    // clickable.
                    viewModelSendEnabledGetValue = ViewDataBinding.safeUnbox(viewModelSendEnabled != null ? viewModelSendEnabled.getValue() : null);
            }
            long sendingDirtyFlags = dirtyFlags & 0xe0L;
            if (sendingDirtyFlags != 0) {
                    LiveData<Boolean> viewModelSending = null;
                    if (viewModel != null) {
                        // read viewModel.sending
                        viewModelSending = viewModel.getSending();
                    }
                    updateLiveDataRegistration(5, viewModelSending);
                    // The displayed child is 1 while sending is true, and 0 otherwise, including
                    // when the value is null.
                    switcherDisplayedChild = ViewDataBinding.safeUnbox(viewModelSending != null ? viewModelSending.getValue() : null) ? 1 : 0;
                    if (sendingDirtyFlags != 0) {
                        dirtyFlags |= switcherDisplayedChild != 0 ? 0x200L : 0x100L;
                    }
            }
        }

        // Uses the same bits that re-read the text, so the input's text is replaced only when the
        // text, the model or everything was dirty.
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(this.messageInput, viewModelCommentTextGetValue);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // The watcher is attached only when 0x80 is set, as invalidateAll does; the null
            // arguments add no before, on or after callbacks, and sendTextCallback runs as the
            // text changes.
            TextViewBindingAdapter.setTextWatcher(this.messageInput, null, null, null, sendTextCallback);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            ImageViewKt.setDrawableTint(this.sendButton, viewModelSendButtonTintGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // Besides setting the listener, the adapter sets the button's clickable state to the
            // can-send value, so a false or null value stops taps from reaching onItemClick.
            ViewBindingAdapter.setOnClick(this.sendButton, this.sendClickListener, viewModelSendEnabledGetValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            this.switcher.setDisplayedChild(switcherDisplayedChild);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            ImageViewKt.loadCircularUrl(this.userAvatar, viewModelUserGetValueGetImageUrl);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.stateLayout.setState(viewModelStateGetValue);
        }
    }
    @Override
    public final void onItemClick(int position, View view) {
        // Position and view are ignored, and with no view model bound the tap does nothing.
        CommentsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.sendComment();
        }
    }
}
