/*
 * Binds one selected contact view to a SelectedContactState. The avatar shows the selected user's
 * profile image, nameText shows the value from getFirstName, and mName shows the value from
 * getLastName. Dirty bits follow a fixed scheme: 0x1 first-name field, 0x2 selected user, 0x4
 * last-name field, 0x8 a new state object and 0x10 a full invalidation. Setters and change
 * callbacks set bits and request a rebind. executeBindings consumes the bits and updates only the
 * affected views.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lornelin.core.data.model.user.BaseUser;
import com.lornelin.core.data.model.user.User;
import com.lornelin.feature.home.chat.contacts.picker.selected.SelectedContactState;
import com.lornelin.feature.shared.binding.ImageViewKt;
import com.lornelin.rightnurse.R;

public class SelectedContactBinding2 extends SelectedContactBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the remove icon is found by id, into slot 4. The root (0) and slots 1 to 3 come
        // from tags, which the constructor then clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.remove, 4);
    }

    private long mDirtyFlags = -1;
    private final ConstraintLayout rootLayout;
    private final TextView nameText;

    public SelectedContactBinding2(@Nullable DataBindingComponent bindings, @NonNull View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 5, sIncludes, sViewsWithIds));
    }
    private SelectedContactBinding2(DataBindingComponent bindings, View root, Object[] bindingComponents) {
        // The superclass receives the avatar (slot 1), mName (slot 2) and the remove icon (slot
        // 4). The root layout and nameText (slot 3) are kept privately here. Three observable
        // fields can be registered.
        super(bindings, root, 3
            , (ImageView) bindingComponents[1]
            , (TextView) bindingComponents[2]
            , (ImageView) bindingComponents[4]
            );
        this.mAvatar.setTag(null);
        this.mName.setTag(null);
        this.rootLayout = (ConstraintLayout) bindingComponents[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindingComponents[3];
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // All three masks in executeBindings contain 0x10, so this rebinds every view.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 15 is the only one handled. Any other id returns false.
        if (15 == variableId) {
            setViewModel((SelectedContactState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SelectedContactState ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Masks 0x19, 0x1a and 0x1c all contain 0x8, so a new state makes all three fields be
            // read again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slots follow the updateRegistration calls: 0 for the first-name field, 1 for the
        // selected user and 2 for the last-name field.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeUser((ObservableField<User>) object, fieldId);
            case 2 :
                return onChangeEmailField((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<String> TitleField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeUser(ObservableField<User> UserField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeEmailField(ObservableField<String> EmailFieldField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are swapped to zero under the lock, so a change made during this pass
        // schedules another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String userProfileImage = null;
        BaseUser userGetValue = null;
        ObservableField<String> title1 = null;
        ObservableField<User> user = null;
        String titleValue = null;
        ObservableField<String> emailField = null;
        SelectedContactState viewModel = mViewModel;
        String userEmailValue = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read title
                        title1 = viewModel.getFirstName();
                    }
                    updateRegistration(0, title1);


                    if (title1 != null) {
                        // read title.value
                        titleValue = title1.get();
                    }
            }
            // For example, replacing the selected user sets 0x2. 0x2 & 0x1a is non-zero, so the
            // user is read again and the avatar reloaded, while the two name texts keep their
            // values.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read user
                        user = viewModel.getSelectedUser();
                    }
                    // Registering a null field still drops the listener on any earlier field, so
                    // later changes to the old field no longer mark this binding.
                    updateRegistration(1, user);


                    if (user != null) {
                        // read user.value
                        userGetValue = user.get();
                    }


                    // The image value stays null if the model, the field or the user is missing,
                    // and null is then passed to loadImage.
                    if (userGetValue != null) {
                        // read user.value.profileImage
                        userProfileImage = userGetValue.getProfileImage();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read emailField
                        emailField = viewModel.getLastName();
                    }
                    updateRegistration(2, emailField);


                    if (emailField != null) {
                        // read emailField.value
                        userEmailValue = emailField.get();
                    }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            ImageViewKt.loadImage(this.mAvatar, userProfileImage, null);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.mName, userEmailValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, titleValue);
        }
    }
}
