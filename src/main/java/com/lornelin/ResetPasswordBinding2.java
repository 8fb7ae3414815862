/*
 * Binds the reset password screen to its view model. The email input shows the model's email and
 * email error, the submit button shows the loading state, and both views send user actions back to
 * the model. Pending changes are tracked as bits in mDirtyFlags: 0x1 email, 0x2 loading, 0x4 email
 * error, 0x8 a new view model and 0x10 a full invalidation. Setters and field-change callbacks
 * only set bits and request a rebind. executeBindings later takes and clears the bits and updates
 * only the views whose inputs changed.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.nortaza.support.progressbutton.ProgressButton;
import com.lornelin.be.listener.EditorActionListener;
import com.lornelin.be.listener.ItemClickListener;
import com.lornelin.feature.authentication.resetpassword.ResetPasswordViewModel;
import com.lornelin.feature.shared.binding.ViewKt;
import com.lornelin.feature.shared.profile.update.input.IconInputLayout;
import com.lornelin.rightnurse.R;

public class ResetPasswordBinding2 extends ResetPasswordBinding implements EditorActionListener.EditorActionCallback, ItemClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the toolbar (slot 3) and the label (slot 4) are found by id. mapBindings fills the
        // root (0), input layout (1) and submit button (2) from their tags, which the constructor
        // then clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.label, 4);
    }

    private long mDirtyFlags = -1;
    private final CoordinatorLayout coordinatorLayout;

    public ResetPasswordBinding2(@Nullable DataBindingComponent bindings, @NonNull View root) {
        // Five is the number of view slots, 0 to 4.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 5, sIncludes, sViewsWithIds));
    }
    private ResetPasswordBinding2(DataBindingComponent bindings, View root, Object[] bindingComponents) {
        // Three is the number of observable fields this binding can listen to, which matches
        // registration slots 0 to 2 in executeBindings.
        super(bindings, root, 3
            , (IconInputLayout) bindingComponents[1]
            , (TextView) bindingComponents[4]
            , (ProgressButton) bindingComponents[2]
            , (Toolbar) bindingComponents[3]
            );
        this.inputLayout.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindingComponents[0];
        this.coordinatorLayout.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new EditorActionListener(this, 1);
        mCallback2 = new ItemClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10 marks everything as dirty. Every mask in executeBindings includes
                // 0x10, so all views are rebound and the listeners and margin are applied.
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
        // Only variable id 15 is accepted and routed to setViewModel. Any other id returns false,
        // telling the caller it was not handled.
        if (15 == variableId) {
            setViewModel((ResetPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ResetPasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Masks 0x19, 0x1a and 0x1c all include 0x8, so a new model makes all three value
            // groups be read again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for email, 1 for loading and 2
        // for email error. Returning true tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeEmail((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeLoading((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeEmailError((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmail(ObservableField<String> EmailField, int fieldId) {
        // Only fieldId 0 sets the bit. Any other id returns false and leaves the binding
        // unchanged.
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
    private boolean onChangeLoading(ObservableBoolean Loading, int fieldId) {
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
    private boolean onChangeEmailError(ObservableField<String> EmailErrorField, int fieldId) {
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
        synchronized(this) {
            // Bits are copied and cleared under the lock. A change that arrives while the views
            // are being updated sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> emailField = null;
        boolean loadingValue = false;
        String emailFieldValue = null;
        ResetPasswordViewModel viewModel = mViewModel;
        ObservableBoolean loadingField = null;
        ObservableField<String> emailErrorField = null;
        String emailErrorValue = null;

        // For example, if only the email field changed, dirtyFlags is 0x1. 0x1 & 0x19 is non-zero,
        // so the email is read again. 0x1 & 0x1a and 0x1 & 0x1c are zero, so the loading and error
        // views are left alone.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read emailField
                        emailField = viewModel.getEmail();
                    }
                    // updateRegistration runs even when the field is null, so losing the model
                    // drops the listener on the previous field, and null is then passed to the
                    // input.
                    updateRegistration(0, emailField);


                    if (emailField != null) {
                        // read emailField.value
                        emailFieldValue = emailField.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read loading
                        loadingField = viewModel.getLoading();
                    }
                    updateRegistration(1, loadingField);


                    if (loadingField != null) {
                        // read loading.value
                        loadingValue = loadingField.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read emailErrorField
                        emailErrorField = viewModel.getEmailError();
                    }
                    updateRegistration(2, emailErrorField);


                    if (emailErrorField != null) {
                        // read emailErrorField.value
                        emailErrorValue = emailErrorField.get();
                    }
            }
        }
        // The listeners and the margin depend on no model value, so they are applied only on a
        // full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {

            this.inputLayout.setEditorActionListener(mCallback3);
            this.submitButton.setOnClickListener(mCallback2);
            ViewSwitcher buttonView = this.submitButton;
            // The third margin argument is large_content_padding minus additional_content_padding,
            // both read from resources in pixels. The other three arguments are null.
            ViewKt.setMargins(buttonView, null, null, buttonView.getResources().getDimension(R.dimen.large_content_padding) - submitButton.getResources().getDimension(R.dimen.additional_content_padding), null);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.inputLayout.setEditTextValue(emailFieldValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.inputLayout.setError(emailErrorValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.submitButton.setLoading(loadingValue);
        }
    }
    // callback impls
    @Override
    public final boolean handleEditorAction(int callbackArg_0, TextView callbackArg_1, int callbackArg_2, KeyEvent callbackArg_3) {
        // Passes the action id (the third argument) to the model and returns its result. With no
        // model it returns false, so the event is not consumed.
        ResetPasswordViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelNotNull = false;

        viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {
            return viewModel.onEditorAction(callbackArg_2);
        }
        return false;
    }
    @Override
    public final void onItemClick(int callbackArg_0, View callbackArg_1) {
        // Sends the input layout's current text to the model's sendResetEmail. Nothing happens if
        // the model or the input layout is null.
        ResetPasswordViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelNotNull = false;
        // inputLayout != null
        boolean inputLayoutNotNull = false;
        viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {
            inputLayoutNotNull = (inputLayout) != (null);
            if (inputLayoutNotNull) {


                inputLayout.getText();
                viewModel.sendResetEmail(inputLayout.getText());
            }
        }
    }
    // Listeners
    private final View.OnClickListener mCallback2;
    private final TextView.OnEditorActionListener mCallback3;
}
