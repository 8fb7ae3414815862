/*
 * Abstract base for the change-password screen. It stores the save button, three password inputs
 * (current, new and confirm) and the toolbar as public final fields set once by the constructor.
 * The concrete subclass implements setViewModel and decides how mViewModel is filled; getViewModel
 * just hands back that field.
 */
package com.lornelin;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.nortaza.support.progressbutton.ProgressButton;
import com.lornelin.feature.home.settings.changepassword.ChangePasswordViewModel;
import com.lornelin.feature.shared.profile.update.input.IconInputLayout;

public abstract class ChangePasswordBinding extends ViewDataBinding {
    public final ProgressButton mSaveButton;
    public final IconInputLayout mCurrentPasswordLayout;
    public final IconInputLayout mNewPasswordLayout;
    public final IconInputLayout mConfirmPasswordLayout;
    public final Toolbar mToolbar;
    protected ChangePasswordViewModel mViewModel;

    protected ChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppBarLayout appBarLayout, ProgressButton saveButton
            , IconInputLayout currentPasswordLayout, IconInputLayout newPasswordLayout
            , IconInputLayout confirmPasswordLayout, Toolbar toolbar) {
        // The base constructor must run before any field is assigned; every stored view is final,
        // so these references never change after construction.
        super(_bindingComponent, _root, _localFieldCount);
        this.mSaveButton = saveButton;
        this.mCurrentPasswordLayout = currentPasswordLayout;
        this.mNewPasswordLayout = newPasswordLayout;
        this.mConfirmPasswordLayout = confirmPasswordLayout;
        this.mToolbar = toolbar;
    }

    public abstract void setViewModel(ChangePasswordViewModel viewModel);

    /**
     * Returns null until a subclass's setViewModel assigns mViewModel, since nothing in this class
     * writes it.
     */
    public ChangePasswordViewModel getViewModel() {
        return mViewModel;
    }
}
