/*
 * Binds a contractor sign-up form's password, email and phone inputs to a
 * ContractorPersonalSignUpViewModel in both directions. Observable changes in the view model set
 * dirty bits, and executeBindings copies only the changed values and error ids into the inputs.
 * Text and country-code watchers write user edits back into the same ObservableFields. Focus
 * changes on the three inputs arrive in handleFocusChange with a source id and go to matching view
 * model methods. An included panel binding receives the view model and is invalidated, checked and
 * executed together with this binding.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lornelin.rightnurse.R;

/**
 * Binds the contractor personal sign-up view model to password, email and phone inputs. Dirty bits:
 * 0x1 included panel, 0x2 countryPhone, 0x4 passwordError, 0x8 phoneRegionalNumber, 0x10
 * password, 0x20 phoneErrorResId, 0x40 emailErrorResId, 0x80 emailText, 0x100 personal
 * replaced, 0x200 full rebind.
 */
public class ContractorSignUpBinding extends PersonalSignupBinding implements com.lornelin.be.listener.FocusChangeListener.FocusChangeCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are ten binding slots. The layout in slot 1 includes item_name_input_sign_up as
        // slot 6, which becomes contractorPanel.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[]{"item_name_input_sign_up"}, new int[]{6}, new int[]{R.layout.item_name_input_sign_up});
        // Title, required-fields label and terms get slots 7, 8 and 9 so they can be located, but
        // no values are bound to them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.required_fields_label, 8);
        sViewsWithIds.put(R.id.terms, 9);
    }
    /**
     * Writes the password input's text back into personal.password. If personal or the field is
     * null, the edit is not stored.
     */
    private androidx.databinding.InverseBindingListener mInput1AttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of personal.password
            java.lang.String textPasswordInput = passwordInput.getEditTextValue();
            // localize variables for thread safety
            // personal != null
            boolean personalJavaLangObjectNull = false;
            // personal
            com.lornelin.feature.authentication.signup.contractor.personal.ContractorPersonalSignUpViewModel personal = ContractorSignUpBinding.this.personal;
            // personal.password != null
            boolean personalPasswordJavaLangObjectNull = false;
            // personal.password
            androidx.databinding.ObservableField<java.lang.String> personalPassword = null;



            personalJavaLangObjectNull = (personal) != (null);
            if (personalJavaLangObjectNull) {


                personalPassword = personal.getPassword();
                personalPasswordJavaLangObjectNull = (personalPassword) != (null);
                if (personalPasswordJavaLangObjectNull) {




                    personalPassword.set(((java.lang.String) (textPasswordInput)));
                }
            }
        }
    };
    /**
     * Copies the email input's text into the ObservableField from personal.getEmail(). A null view
     * model or a null field drops the edit. A set that notifies marks bit 0x80 through slot 7.
     */
    private androidx.databinding.InverseBindingListener mInput2AttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of personal.emailText
            java.lang.String textInput2 = emailInput.getEditTextValue();
            // localize variables for thread safety
            // personal != null
            boolean personalJavaLangObjectNull = false;
            // personal
            com.lornelin.feature.authentication.signup.contractor.personal.ContractorPersonalSignUpViewModel personal = ContractorSignUpBinding.this.personal;
            // personal.emailText
            androidx.databinding.ObservableField<java.lang.String> personalEmailText = null;
            // personal.emailText != null
            boolean personalEmailTextJavaLangObjectNull = false;



            personalJavaLangObjectNull = (personal) != (null);
            if (personalJavaLangObjectNull) {


                personalEmailText = personal.getEmail();
                personalEmailTextJavaLangObjectNull = (personalEmailText) != (null);
                if (personalEmailTextJavaLangObjectNull) {






                    personalEmailText.set(((java.lang.String) (textInput2)));
                }
            }
        }
    };
    /**
     * Copies the phone input's country number into personal.getCountryPhone(), observed as slot 1.
     * A null view model or field drops the edit.
     */
    private androidx.databinding.InverseBindingListener mPhoneCountryAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of personal.countryPhone
            java.lang.String phoneCountryNumber = phoneInput.getPhoneCountryNumber();
            // localize variables for thread safety
            // personal != null
            boolean personalJavaLangObjectNull = false;
            // personal
            com.lornelin.feature.authentication.signup.contractor.personal.ContractorPersonalSignUpViewModel personal = ContractorSignUpBinding.this.personal;
            // personal.countryPhone
            androidx.databinding.ObservableField<java.lang.String> personalCountryPhone = null;
            // personal.countryPhone != null
            boolean personalCountryPhoneJavaLangObjectNull = false;



            personalJavaLangObjectNull = (personal) != (null);
            if (personalJavaLangObjectNull) {


                personalCountryPhone = personal.getCountryPhone();
                personalCountryPhoneJavaLangObjectNull = (personalCountryPhone) != (null);
                if (personalCountryPhoneJavaLangObjectNull) {






                    personalCountryPhone.set(((java.lang.String) (phoneCountryNumber)));
                }
            }
        }
    };
    /**
     * Copies the regional number into personal.getPhoneNumber(), the same field executeBindings
     * registers as slot 3. A null view model or field drops the edit.
     */
    private androidx.databinding.InverseBindingListener mPhoneRegionalAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of personal.phoneRegionalNumber
            java.lang.String phoneRegionalNumber = phoneInput.getPhoneRegionalNumber();
            // localize variables for thread safety
            // personal.phoneRegionalNumber
            androidx.databinding.ObservableField<java.lang.String> personalPhoneRegionalNumber = null;
            // personal != null
            boolean personalJavaLangObjectNull = false;
            // personal
            com.lornelin.feature.authentication.signup.contractor.personal.ContractorPersonalSignUpViewModel personal = ContractorSignUpBinding.this.personal;
            // personal.phoneRegionalNumber != null
            boolean personalPhoneRegionalNumberJavaLangObjectNull = false;



            personalJavaLangObjectNull = (personal) != (null);
            if (personalJavaLangObjectNull) {


                personalPhoneRegionalNumber = personal.getPhoneNumber();
                personalPhoneRegionalNumberJavaLangObjectNull = (personalPhoneRegionalNumber) != (null);
                if (personalPhoneRegionalNumberJavaLangObjectNull) {






                    personalPhoneRegionalNumber.set(((java.lang.String) (phoneRegionalNumber)));
                }
            }
        }
    };
    /**
     * Each focus listener is built with a source id (1 password, 2 email, 3 phone) that
     * handleFocusChange switches on.
     */
    private final android.view.View.OnFocusChangeListener mPhoneFocusChangeListener;
    private final android.widget.ScrollView mScrollView;
    private final android.view.View.OnFocusChangeListener mInput1FocusChangeListener;
    private final android.view.View.OnFocusChangeListener mInput2FocusChangeListener;
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

    public ContractorSignUpBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private long mDirtyFlags = -1L;
    /**
     * Slots: 0 scroll view root, 1 inner ConstraintLayout, 2 password, 3 email, 4 input container,
     * 5 phone input, 6 included panel, 7 to 9 text views. The 8 passed to super matches cases 0 to
     * 7 in onFieldChange.
     */
    private ContractorSignUpBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8
            , (com.lornelin.feature.shared.profile.update.input.IconInputLayout) bindings[2]
            , (com.lornelin.databinding.ProfileUpdateInputBinding) bindings[6]
            , (com.lornelin.feature.shared.profile.update.input.IconInputLayout) bindings[3]
            , (com.lornelin.feature.shared.profile.update.input.IconInputLayoutContainer) bindings[4]
            , (com.lornelin.feature.shared.profile.update.input.PhoneInputLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        this.passwordInput.setTag(null);
        // Registers the panel as a child binding, so its rebind requests go through this binding.
        setContainedBinding(this.contractorPanel);
        this.mScrollView = (android.widget.ScrollView) bindings[0];
        this.mScrollView.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mRootLayout.setTag(null);
        this.emailInput.setTag(null);
        this.inputContainer.setTag(null);
        this.phoneInput.setTag(null);
        setRootTag(root);
        // listeners
        this.mPhoneFocusChangeListener = new com.lornelin.be.listener.FocusChangeListener(this, 3);
        this.mInput1FocusChangeListener = new com.lornelin.be.listener.FocusChangeListener(this, 1);
        this.mInput2FocusChangeListener = new com.lornelin.be.listener.FocusChangeListener(this, 2);
        // Runs after the focus listeners exist, because the 0x200 block of the first pass hands
        // them to the inputs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Also invalidates the panel, so a full rebind reaches the included layout.
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        this.contractorPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the panel counts as pending here too, even when this binding's own flags
        // are zero.
        if (contractorPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 15 is taken, as the personal view model. Other ids return false.
        if (15 == variableId) {
            setPersonal((com.lornelin.feature.authentication.signup.contractor.personal.ContractorPersonalSignUpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPersonal(com.lornelin.feature.authentication.signup.contractor.personal.ContractorPersonalSignUpViewModel Personal) {
        // Bit 0x100 lies in every section mask and in the panel's setProfile mask, so replacing
        // the view model re-reads and re-registers all seven observables.
        this.personal = Personal;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the included panel, and slots 1 to 7 are the observables registered in
        // executeBindings. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeContractorPanel((com.lornelin.databinding.ProfileUpdateInputBinding) object, fieldId);
            case 1 :
                return onChangeViewModelCountryPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelPasswordError((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelPhoneRegionalNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelPhoneErrorResId((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeViewModelEmailErrorResId((androidx.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeViewModelEmailText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks 0x1. That bit lies outside 0x3fe, so no view model value is re-read,
     * and the panel is updated only by the executeBindingsOn call at the end of executeBindings.
     */
    private boolean onChangeContractorPanel(com.lornelin.databinding.ProfileUpdateInputBinding ContractorPanel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCountryPhone(androidx.databinding.ObservableField<java.lang.String> ViewModelCountryPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPasswordError(androidx.databinding.ObservableInt ViewModelPasswordError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneRegionalNumber(androidx.databinding.ObservableField<java.lang.String> ViewModelPhoneRegionalNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(androidx.databinding.ObservableField<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneErrorResId(androidx.databinding.ObservableInt ViewModelPhoneErrorResId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailErrorResId(androidx.databinding.ObservableInt ViewModelEmailErrorResId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailText(androidx.databinding.ObservableField<java.lang.String> ViewModelEmailText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags to zero under the lock means changes made while views update set
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPasswordGet = null;
        int viewModelPhoneErrorIntErrorResIdGet = 0;
        androidx.databinding.ObservableInt viewModelPhoneErrorId = null;
        int viewModelEmailErrorIntErrorResIdGet = 0;
        androidx.databinding.ObservableInt viewModelEmailErrorId = null;
        java.lang.String viewModelPhoneRegionalNumberGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelEmailText = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPhoneNumber = null;
        androidx.databinding.ObservableInt viewModelPasswordError = null;
        java.lang.String viewModelEmailTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
        int viewModelPasswordErrorGet = 0;
        java.lang.String viewModelCountryPhoneGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCountryPhone = null;
        com.lornelin.feature.authentication.signup.contractor.personal.ContractorPersonalSignUpViewModel personal = ContractorSignUpBinding.this.personal;

        // The mask 0x3fe is every bit except the panel bit 0x1.
        if ((dirtyFlags & 0x3feL) != 0) {


            // Each section mask is its own bit plus 0x100 and 0x200. For example, flags 0x2 after
            // a country-code change enter only this section, while 0x100 enters all seven.
            if ((dirtyFlags & 0x302L) != 0) {
                    if (personal != null) {
                        // read personal.countryPhone
                        viewModelCountryPhone = personal.getCountryPhone();
                    }
                    // Runs even when the field is null, so a replaced or cleared view model stops
                    // observing the old field.
                    updateRegistration(1, viewModelCountryPhone);


                if (viewModelCountryPhone != null) {
                    // read personal.countryPhone.get()
                    viewModelCountryPhoneGet = viewModelCountryPhone.get();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                    if (personal != null) {
                        // read personal.passwordError
                        viewModelPasswordError = personal.getPasswordError();
                    }
                    // When the view model or this ObservableInt is null, the id stays 0, and 0 is
                    // what setErrorResource receives.
                    updateRegistration(2, viewModelPasswordError);


                if (viewModelPasswordError != null) {
                    // read personal.passwordError.get()
                    viewModelPasswordErrorGet = viewModelPasswordError.get();
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                    if (personal != null) {
                        // read personal.phoneRegionalNumber
                        viewModelPhoneNumber = personal.getPhoneNumber();
                    }
                    updateRegistration(3, viewModelPhoneNumber);


                if (viewModelPhoneNumber != null) {
                    // read personal.phoneRegionalNumber.get()
                    viewModelPhoneRegionalNumberGet = viewModelPhoneNumber.get();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                    if (personal != null) {
                        // read personal.password
                        viewModelPassword = personal.getPassword();
                    }
                    // Slot 4 watches the same password field that the password inverse listener
                    // writes into.
                    updateRegistration(4, viewModelPassword);


                if (viewModelPassword != null) {
                    // read personal.password.get()
                    viewModelPasswordGet = viewModelPassword.get();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                    if (personal != null) {
                        // read personal.phoneErrorResId
                        viewModelPhoneErrorId = personal.getPhoneError();
                    }
                    updateRegistration(5, viewModelPhoneErrorId);


                if (viewModelPhoneErrorId != null) {
                    // read personal.phoneErrorResId.get()
                    viewModelPhoneErrorIntErrorResIdGet = viewModelPhoneErrorId.get();
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {
                    if (personal != null) {
                        // read personal.emailErrorResId
                        viewModelEmailErrorId = personal.getEmailError();
                    }
                    updateRegistration(6, viewModelEmailErrorId);


                if (viewModelEmailErrorId != null) {
                    // read personal.emailErrorResId.get()
                    viewModelEmailErrorIntErrorResIdGet = viewModelEmailErrorId.get();
                }
            }
            if ((dirtyFlags & 0x380L) != 0) {
                    if (personal != null) {
                        // read personal.emailText
                        viewModelEmailText = personal.getEmail();
                    }
                    updateRegistration(7, viewModelEmailText);


                if (viewModelEmailText != null) {
                    // read personal.emailText.get()
                    viewModelEmailTextGet = viewModelEmailText.get();
                }
            }
        }
        // Pushes the model's password into the input whenever bit 0x10, 0x100 or 0x200 is set,
        // including after a write that came from the input itself.
        if ((dirtyFlags & 0x310L) != 0) {

            this.passwordInput.setEditTextValue(viewModelPasswordGet);
        }
        // Bit 0x200 comes only from invalidateAll, so watchers and focus listeners are attached on
        // full rebinds and not on each view model change. Because they read this.personal when
        // called, they follow a replaced view model without being reattached.
        if ((dirtyFlags & 0x200L) != 0) {

            com.lornelin.feature.shared.profile.update.input.IconInputLayout.bindTextChanged(this.passwordInput, mInput1AttrChanged);
            this.passwordInput.setOnIconInputLayoutFocusChange(this.mInput1FocusChangeListener);
            com.lornelin.feature.shared.profile.update.input.IconInputLayout.bindTextChanged(this.emailInput, mInput2AttrChanged);
            this.emailInput.setOnIconInputLayoutFocusChange(this.mInput2FocusChangeListener);
            // The icon and phone padding are fixed values, set only on full rebinds.
            this.inputContainer.setIcon(R.drawable.ic_info_24dp);
            com.lornelin.feature.shared.profile.update.input.PhoneInputLayout.addCountryCodeWatcher(this.phoneInput, mPhoneCountryAttrChanged);
            this.phoneInput.setPhoneInputFocusChangeListener(mPhoneFocusChangeListener);
            this.phoneInput.setPhoneNumberInputPadding(this.phoneInput.getResources().getDimension(R.dimen.phone_number_right_padding));
            com.lornelin.feature.shared.profile.update.input.PhoneInputLayout.addPhoneNumberWatcher(this.phoneInput, mPhoneRegionalAttrChanged);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            com.lornelin.feature.shared.profile.update.input.IconInputLayout.setErrorResource(this.passwordInput, viewModelPasswordErrorGet);
        }
        // The panel receives the view model only when it is replaced or on a full rebind, and
        // receives null when personal is null.
        if ((dirtyFlags & 0x300L) != 0) {

            this.contractorPanel.setProfile(personal);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            this.emailInput.setEditTextValue(viewModelEmailTextGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            com.lornelin.feature.shared.profile.update.input.IconInputLayout.setErrorResource(this.emailInput, viewModelEmailErrorIntErrorResIdGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // The phone error id goes to the phone input itself, not through
            // IconInputLayout.setErrorResource.
            this.phoneInput.setError(viewModelPhoneErrorIntErrorResIdGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            this.phoneInput.setPhoneCountryNumber(viewModelCountryPhoneGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            this.phoneInput.setPhoneRegionalNumber(viewModelPhoneRegionalNumberGet);
        }
        // Runs on every pass, so panel changes that set only 0x1 still reach the included layout.
        ViewDataBinding.executeBindingsOn(this.contractorPanel);
    }
    /**
     * Reads personal when the event arrives and passes the boolean second argument to the view
     * model method chosen by sourceId. A null view model or an unknown source id drops the event.
     */
    @Override
    public final void handleFocusChange(int sourceId, android.view.View callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // personal
        com.lornelin.feature.authentication.signup.contractor.personal.ContractorPersonalSignUpViewModel personal = ContractorSignUpBinding.this.personal;
        // personal != null
        boolean personalJavaLangObjectNull = false;



        switch(sourceId) {
            case 1: {
                personalJavaLangObjectNull = (personal) != (null);
                if (personalJavaLangObjectNull) {


                    personal.onPasswordFocusChanged(callbackArg_1);
                }
                break;
            }
            case 2: {
                personalJavaLangObjectNull = (personal) != (null);
                if (personalJavaLangObjectNull) {


                    personal.onEmailFocusChanged(callbackArg_1);
                }
                break;
            }
            case 3: {
                personalJavaLangObjectNull = (personal) != (null);
                if (personalJavaLangObjectNull) {


                    personal.onPhoneFocusChanged(callbackArg_1);
                }
                break;
            }
        }
    }

}
