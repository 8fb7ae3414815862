/*
 * Abstract binding base for the reset-password screen. It exposes the input layout, submit button
 * and toolbar as public final fields and keeps the current view model in mViewModel. getViewModel
 * returns whatever a subclass's setViewModel last stored there, and null before that.
 */
package com.lornelin;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.nortaza.support.progressbutton.ProgressButton;
import com.lornelin.feature.authentication.resetpassword.ResetPasswordViewModel;
import com.lornelin.feature.shared.profile.update.input.IconInputLayout;

public abstract class ResetPasswordBinding extends ViewDataBinding {

    public final IconInputLayout inputLayout;
    public final ProgressButton submitButton;
    public final Toolbar toolbar;

    protected ResetPasswordBinding(Object bindingComponent, View root, int localFieldCount, IconInputLayout inputLayout, TextView title, ProgressButton submitButton, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.inputLayout = inputLayout;
        this.submitButton = submitButton;
        this.toolbar = toolbar;
    }
    public abstract void setViewModel(@Nullable ResetPasswordViewModel vm);

    @Nullable
    public ResetPasswordViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    protected ResetPasswordViewModel mViewModel;
}
