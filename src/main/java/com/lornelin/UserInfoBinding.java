/*
 * Shows a user's profile image and name taken from a CurrentUserViewModel set as variable 15.
 * setItem stores the model and marks it dirty. executeBindings then reads the model's user
 * ObservableField, registers as its observer under local id 0, and pushes the name and the image
 * value into the views. When that field changes, onFieldChange sets another dirty bit so the next
 * pass repeats the read. A full invalidate also sets a margin on the name text, computed from two
 * dimension resources.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lornelin.core.data.model.user.BaseUser;
import com.lornelin.feature.home.discover.model.CurrentUserViewModel;
import com.lornelin.feature.shared.binding.ImageViewKt;
import com.lornelin.feature.shared.binding.ViewKt;
import com.lornelin.rightnurse.R;

public class UserInfoBinding extends ImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewIds = null;
    private final FrameLayout mCardLayout;
    private final TextView mNameText;
    // Dirty flags
    private long mDirtyFlags = -1L;

    public UserInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewIds));
    }
    private UserInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 sizes the table of observed fields; only local id 0, the user field, uses it.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            );
        this.image.setTag(null);
        this.mCardLayout = (FrameLayout) bindings[0];
        this.mCardLayout.setTag(null);
        this.mNameText = (TextView) bindings[2];
        this.mNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit; 0x2 means a new item was set and 0x1 means the
                // user field changed.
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (15 == variableId) {
            setItem((CurrentUserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(CurrentUserViewModel Item) {
        this.mViewModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells anything observing this binding that variable 15 changed, then schedules a pass.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the slot that executeBindings registers the user field under with
                // updateRegistration.
                return onChangeUser((ObservableField<BaseUser>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUser(ObservableField<BaseUser> User, int fieldId) {
        // Field id 0 is the whole-value change notice that an ObservableField sends from set; any
        // other id is ignored and returns false.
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
            // Copies and clears the flags under the lock, so a change reported during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String userNameGet = null;
        ObservableField<BaseUser> user = null;
        // user.get()
        BaseUser userGet = null;
        String userProfileImageGet = null;
        // viewModel
        CurrentUserViewModel viewModel = mViewModel;

        // All three bits lead to the same reads, since a new item, a changed field or a full
        // invalidate can each change the user value.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.User
                    user = viewModel.getUserLiveData();
                }
            // Registers again on each pass that gets here; a null user, as when no item is set,
            // drops the previous listener.
            updateRegistration(0, user);

            if (user != null) {
                    // read user.get()
                    userGet = user.get();
            }
            // With no user value, both locals stay null, and null is what the image loader and the
            // text receive.
            if (userGet != null) {
                    // read user.get().getName()
                    userNameGet = userGet.getName();
                    // read user.get().getProfileImage()
                    userProfileImageGet = userGet.getProfileImage();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ImageViewKt.loadImage(this.image, userProfileImageGet, null);
            TextViewBindingAdapter.setText(this.mNameText, userNameGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on a full invalidate because the value depends on resources alone.
            // getDimension returns pixels, so with values of 72 and 16 the first margin argument
            // would be 56; the other three arguments are null.
            ViewKt.setMargins(this.mNameText, mNameText.getResources().getDimension(R.dimen.second_keyline) - this.mNameText.getResources().getDimension(R.dimen.large_content_padding), null, null, null);
        }
    }
}
