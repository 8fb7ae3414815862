/*
 * Abstract data-binding base for the contractor sign-up wizard layout. The constructor passes the
 * binding parameters to ViewDataBinding and keeps the input field, toolbar and non-swipeable pager
 * views. The view model sits in a protected field that a concrete subclass fills through
 * setViewModel, and getViewModel reads it back.
 */
package com.lornelin;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.authentication.signup.contractor.ContractorSignUpWizardViewModel;
import com.lornelin.feature.shared.NonSwipeableViewPager;

public abstract class ContractorSignupWizardBinding extends ViewDataBinding {

    public final EditText inputText;

    public final Toolbar toolbar;

    public final NonSwipeableViewPager viewPager;

    protected ContractorSignUpWizardViewModel viewModel;

    protected ContractorSignupWizardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText inputText
        , Toolbar toolbar
        , NonSwipeableViewPager viewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputText = inputText;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(ContractorSignUpWizardViewModel ViewModel);

    /**
     * Returns whatever the protected field holds, which is null if nothing has been assigned to
     * it.
     */
    public ContractorSignUpWizardViewModel getViewModel() {
        return viewModel;
    }
}
