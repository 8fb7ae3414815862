package com.lornelin;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lornelin.feature.shared.profile.update.input.PhoneCountryCodeTextView;

/**
 * Phone number entry views with no bound variable. The country code view and both input layouts
 * are driven from outside the binding.
 */
public abstract class PhoneNumberUpdateBinding extends ViewDataBinding {

    @NonNull
    public final PhoneCountryCodeTextView countryCodeText;
    @NonNull
    public final TextInputLayout phoneLayout;
    @NonNull
    public final TextView label;
    @NonNull
    public final TextInputEditText phoneInput;
    @NonNull
    public final TextInputLayout confirmLayout;

    protected PhoneNumberUpdateBinding(Object bindingComponent, View root, int localFieldCount, PhoneCountryCodeTextView countryCodeText, TextInputLayout phoneLayout, TextView label, TextInputEditText phoneInput, TextInputLayout confirmLayout) {
        super(bindingComponent, root, localFieldCount);
        this.countryCodeText = countryCodeText;
        this.phoneLayout = phoneLayout;
        this.label = label;
        this.phoneInput = phoneInput;
        this.confirmLayout = confirmLayout;
    }

}
