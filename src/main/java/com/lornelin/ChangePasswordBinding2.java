/*
 * Binds a change-password view model to a screen that has three icon input layouts and a save
 * button. The loading observable drives the button's progress state, and three observable error
 * strings are set as errors on the input layouts; dirty bits decide which of these is re-read in
 * executeBindings. On a full-invalidation pass, margins and padding are set from dimension
 * resources, and each input layout gets a FocusChangeListener built with this binding and a type
 * number from 1 to 3. handleFocusChange switches on that number and, when a view model is set,
 * passes a layout's text and the focus flag to a view-model method.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.nortaza.support.progressbutton.ProgressButton;
import com.lornelin.be.listener.FocusChangeListener;
import com.lornelin.feature.home.settings.changepassword.ChangePasswordViewModel;
import com.lornelin.feature.shared.binding.ViewKt;
import com.lornelin.feature.shared.profile.update.input.IconInputLayout;
import com.lornelin.rightnurse.R;

public class ChangePasswordBinding2 extends ChangePasswordBinding implements FocusChangeListener.FocusChangeCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the app bar and toolbar ids to slots 6 and 7. Those views are found by id instead of by
     * binding tag, and no expression writes to them.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bits, as listed at the end: 0x1 loading, 0x2 new-password error, 0x4 confirm-password error,
     * 0x8 old-password error, 0x10 the view model and 0x20 full invalidation.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final CoordinatorLayout mboundView00;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
    }
    /**
     * Created once in the constructor. Each is attached to an input layout only in a pass that has
     * the 0x20 bit set.
     */
    private final android.view.View.OnFocusChangeListener mCallback42;
    private final android.view.View.OnFocusChangeListener mCallback44;
    private final android.view.View.OnFocusChangeListener mCallback43;

    public ChangePasswordBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are eight slots: indexes 0 to 5 come from binding tags, and 6 and 7 come from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ChangePasswordBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, ids 0 to 3, that updateRegistration and
        // onFieldChange use.
        super(bindingComponent, root, 4
            , (AppBarLayout) bindings[6]
            , (ProgressButton) bindings[5]
            , (IconInputLayout) bindings[3]
            , (IconInputLayout) bindings[2]
            , (IconInputLayout) bindings[1]
            , (Toolbar) bindings[7]
            );
        this.mDirtyFlags = -1L;
        this.mSaveButton.setTag(null);
        this.mCurrentPasswordLayout.setTag(null);
        this.mboundView00 = (CoordinatorLayout) bindings[0];
        this.mboundView00.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[4];
        this.mboundView0.setTag(null);
        this.mNewPasswordLayout.setTag(null);
        this.mConfirmPasswordLayout.setTag(null);
        setRootTag(root);
        // Each type number here matches a case in handleFocusChange.
        mCallback42 = new FocusChangeListener(this, 1);
        mCallback44 = new FocusChangeListener(this, 3);
        mCallback43 = new FocusChangeListener(this, 2);
        // This runs after the listeners are created, because the full pass it schedules is the one
        // that attaches them to the layouts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every observable mask (0x31, 0x32, 0x34 and 0x38). It is also
                // the only bit that runs the one-time layout setup block in executeBindings.
                mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than 15, so a variable meant for another layout is
        // reported as not set.
        boolean variableSet = true;
        // 15 is the id of the viewModel variable
        if (15 == variableId) {
            setViewModel((ChangePasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ChangePasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is part of all four observable masks, so a new view model makes the next pass
            // re-read every field. It does not repeat the layout setup, which needs 0x20.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slots are the ones executeBindings registers: 0 holds getLoading(), 1
        // getNewPasswordError(), 2 getConfirmPasswordError() and 3 getOldPasswordError().
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelCurrentPassword((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelNewPassword((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelConfirmPassword((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading
, int fieldId) {
        // Only fieldId 0, which means the observable itself changed, sets a bit and returns true
        // to schedule a rebind. Any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentPassword(ObservableField<String> ViewModelCurrentPassword
, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNewPassword(ObservableField<String> ViewModelNewPassword
, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfirmPassword(ObservableField<String> ViewModelConfirmPassword
, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean viewModelLoading = false;
        String viewModelNewPasswordErrorGet = null;
        String viewModelConfirmPasswordErrorGet = null;
        String viewModelOldPasswordErrorGet = null;
        ChangePasswordViewModel viewModel = mViewModel;
        ObservableBoolean viewModelLoading1 = null;
        ObservableField<String> viewModelNewPasswordError = null;
        ObservableField<String> viewModelConfirmPasswordError = null;
        ObservableField<String> viewModelOldPasswordError = null;

        synchronized(this) {
            // Takes a snapshot of the bits and clears them under the lock, so a change made during
            // this pass is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is the loading bit 0x1, plus the view-model bit 0x10, plus the full bit 0x20.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        viewModelLoading1 = viewModel.getLoading();
                    }
                // Registering even a null value drops slot 0's listener on a field from a previous
                // view model.
                updateRegistration(0, viewModelLoading1);


                // viewModelLoading stays false when there is no view model or no loading field, so
                // the button leaves its loading state.
                if (viewModelLoading1 != null) {
                    // read viewModel.loading.get()
                    viewModelLoading = viewModelLoading1.get();
                }
            }
            // 0x32 covers the new-password-error bit together with the view-model and full bits;
            // the two blocks that follow use 0x34 and 0x38 in the same way.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.newPasswordError
                        viewModelNewPasswordError = viewModel.getNewPasswordError();
                    }
                updateRegistration(1, viewModelNewPasswordError);


                if (viewModelNewPasswordError != null) {
                    // read viewModel.newPasswordError.get()
                    viewModelNewPasswordErrorGet = viewModelNewPasswordError.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.confirmPasswordError
                        viewModelConfirmPasswordError = viewModel.getConfirmPasswordError();
                    }
                updateRegistration(2, viewModelConfirmPasswordError);


                if (viewModelConfirmPasswordError != null) {
                    // read viewModel.confirmPasswordError.get()
                    viewModelConfirmPasswordErrorGet = viewModelConfirmPasswordError.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.oldPasswordError
                        viewModelOldPasswordError = viewModel.getOldPasswordError();
                    }
                updateRegistration(3, viewModelOldPasswordError);


                if (viewModelOldPasswordError != null) {
                    // read viewModel.oldPasswordError.get()
                    viewModelOldPasswordErrorGet = viewModelOldPasswordError.get();
                }
            }
        }
        // Runs only when loading, the view model or a full refresh is marked, and applies the
        // value read above.
        if ((dirtyFlags & 0x31L) != 0) {

            this.mSaveButton.setLoading(viewModelLoading);
        }
        // This block runs only when a full invalidation happened, which the constructor triggers.
        // Listeners and spacing are therefore not reapplied on ordinary field or view-model
        // changes.
        if ((dirtyFlags & 0x20L) != 0) {

            // The third margin argument is large_content_padding minus additional_content_padding,
            // both as pixel floats from getDimension. The other three arguments are null.
            ViewKt.setMargins(this.mSaveButton, null, null, this.mSaveButton.getResources().getDimension(R.dimen.large_content_padding) - this.mSaveButton.getResources().getDimension(R.dimen.additional_content_padding), null);
            this.mCurrentPasswordLayout.setOnIconInputLayoutFocusChange(this.mCallback44);
            // The left padding is the sum of extra_small_padding and content_padding, both
            // converted to pixels by getDimension.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingLeft(this.mboundView0, (this.mboundView0.getResources().getDimension(R.dimen.extra_small_padding) + this.mboundView0.getResources().getDimension(R.dimen.content_padding)));
            this.mNewPasswordLayout.setOnIconInputLayoutFocusChange(this.mCallback43);
            this.mConfirmPasswordLayout.setOnIconInputLayoutFocusChange(this.mCallback42);
        }
        // Each error write uses the same mask as its read above, so a layout's error is touched
        // only when its field, the view model or a full pass changed.
        if ((dirtyFlags & 0x34L) != 0) {

            this.mCurrentPasswordLayout.setError(viewModelConfirmPasswordErrorGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.mNewPasswordLayout.setError(viewModelNewPasswordErrorGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.mConfirmPasswordLayout.setError(viewModelOldPasswordErrorGet);
        }
    }
    @Override
    public final void handleFocusChange(int type, android.view.View callbackArg_0, boolean callbackArg_1) {
        // mViewModel
        ChangePasswordViewModel viewModel = mViewModel;
        // mViewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The constructor creates only types 1, 2 and 3. Any other value matches no case and does
        // nothing.
        switch(type) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    IconInputLayout layout = this.mConfirmPasswordLayout;
                    if (layout != null) {
                        layout.getText();
                        // viewModel.onOldPasswordFocusChanged(mConfirmPasswordLayout.getText(), b)
                        viewModel.onOldPasswordFocusChanged(this.mConfirmPasswordLayout.getText(), (callbackArg_1));
                    }
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    IconInputLayout layout = this.mCurrentPasswordLayout;
                    if (layout != null) {
                        layout.getText();
                        // viewModel.onConfirmPasswordFocusChanged(mCurrentPasswordLayout.getText(), b)
                        viewModel.onConfirmPasswordFocusChanged(this.mCurrentPasswordLayout.getText(), (callbackArg_1));
                    }
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    IconInputLayout layout = this.mNewPasswordLayout;
                    if (layout != null) {
                        layout.getText();
                        // viewModel.onNewPasswordFocusChanged(mNewPasswordLayout.getText(), b)
                        viewModel.onNewPasswordFocusChanged(this.mNewPasswordLayout.getText(), (callbackArg_1));
                    }
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.newPasswordError
        flag 2 (0x4L): viewModel.confirmPasswordError
        flag 3 (0x8L): viewModel.oldPasswordError
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
