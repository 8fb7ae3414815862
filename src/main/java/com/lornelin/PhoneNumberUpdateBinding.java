/*
 * Abstract binding for a phone-number form. It exposes a country-code input and a number input,
 * each with its TextInputLayout, plus a hint text view. It has no variables, and each view
 * argument is stored in a final field.
 */
package com.lornelin;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lornelin.feature.shared.profile.update.input.PhoneCountryCodeTextView;

public abstract class PhoneNumberUpdateBinding extends ViewDataBinding {

    @NonNull
    public final PhoneCountryCodeTextView countryCodeInput;
    @NonNull
    public final TextInputLayout phoneNumberInputLayout;
    @NonNull
    public final TextView hint;
    @NonNull
    public final TextInputEditText phoneNumberInput;
    @NonNull
    public final TextInputLayout countryCodeInputLayout;

    /**
     * Views are assigned by parameter position, so any change to the argument order changes which
     * field each view lands in.
     */
    protected PhoneNumberUpdateBinding(Object bindingComponent, View root, int localFieldCount, PhoneCountryCodeTextView countryCodeInput, TextInputLayout phoneNumberInputLayout, TextView hint, TextInputEditText phoneNumberInput, TextInputLayout countryCodeInputLayout) {
        super(bindingComponent, root, localFieldCount);
        this.countryCodeInput = countryCodeInput;
        this.phoneNumberInputLayout = phoneNumberInputLayout;
        this.hint = hint;
        this.phoneNumberInput = phoneNumberInput;
        this.countryCodeInputLayout = countryCodeInputLayout;
    }

}
