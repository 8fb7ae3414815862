/*
 * Abstract base for the login screen. It stores the email and password inputs, the forgot-password
 * button, the progress button and the toolbar as public final fields. The concrete subclass
 * implements setViewModel, which owns how mViewModel is assigned.
 */
package com.lornelin;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.nortaza.support.progressbutton.ProgressButton;
import com.lornelin.feature.authentication.login.LoginViewModel;
import com.lornelin.feature.shared.profile.update.input.IconInputLayout;

public abstract class LoginBinding extends ViewDataBinding {
    public final IconInputLayout mEmailLayout;
    public final Button mForgotPasswordButton;
    public final ProgressButton mProgressButton;
    public final Toolbar mToolbar;
    public final IconInputLayout mPasswordLayout;
    protected LoginViewModel mViewModel;

    protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppBarLayout appBarLayout, IconInputLayout emailLayout, Button forgotPasswordButton,
            FrameLayout frameLayout, ProgressButton progressButton, Toolbar toolbar,
            IconInputLayout passwordLayout, TextView textView) {
        // Fields are final and set only here, after the base constructor has run.
        super(_bindingComponent, _root, _localFieldCount);
        this.mEmailLayout = emailLayout;
        this.mForgotPasswordButton = forgotPasswordButton;
        this.mProgressButton = progressButton;
        this.mToolbar = toolbar;
        this.mPasswordLayout = passwordLayout;
    }

    /**
     * No getter is declared here, so mViewModel is read only from subclasses.
     */
    public abstract void setViewModel(LoginViewModel viewModel);
}
