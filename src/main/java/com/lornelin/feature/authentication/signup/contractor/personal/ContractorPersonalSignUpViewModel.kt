package com.lornelin.feature.authentication.signup.contractor.personal

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.lornelin.component.EventBus
import com.lornelin.core.networking.feature.authentication.signup.SignUpRequestBody
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.authentication.signup.contractor.SelectionResult
import com.lornelin.feature.shared.input.PasswordFormState
import com.lornelin.feature.shared.input.PhoneForm
import com.lornelin.feature.shared.input.ProfileForm
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.managers.PhoneNumberManager

/**
 * Backs the personal form. It fills the fields from the request body, writes each edit back into
 * that body, and posts the body on the bus as a PersonalSelectionResult.
 */
class ContractorPersonalSignUpViewModel(
    requestBody: SignUpRequestBody,
    val phoneNumberManager: PhoneNumberManager,
    private val bus: EventBus,
) : ScopedViewModel(), ProfileForm, PhoneForm, PasswordFormState {

    /**
     * Wraps the same instance the field observers change, so the posted result carries the latest
     * edits unless this field is replaced.
     */
    private val requestBodyField = ObservableField(requestBody)

    private val firstName = ObservableField<String>()
    private val firstNameValid = ObservableInt(0)
    private val lastName = ObservableField<String>()
    private val lastNameValid = ObservableInt(0)
    private val email = ObservableField<String>()
    private val emailValid = ObservableInt(0)
    override val countryPhone = ObservableField<String>()
    override val phoneNumber = ObservableField<String>()
    private val phoneNumberValid = ObservableInt(0)
    override val password = ObservableField<String>()

    private val passwordValid = ObservableInt(0)

    /**
     * Run when a ReloadEvent arrives, so every error state is refreshed at once.
     */
    private fun validateAll() = run {
        validateProfile()
        validatePhone()
        validatePassword()
    }

    override fun onFirstNameFocusChanged(hasFocus: Boolean) {
        setFirstNameFocus(hasFocus)
    }

    override fun onPasswordFocusChanged(hasFocus: Boolean) {
        // Unlike the other fields, password focus also passes the current validity.
        setPasswordFocus(hasFocus, isPasswordValid)
    }

    override fun onPhoneFocusChanged(hasFocus: Boolean) {
        setPhoneFocus(hasFocus)
    }

    override fun onLastNameFocusChanged(hasFocus: Boolean) {
        setLastNameFocus(hasFocus)
    }

    override fun onEmailFocusChanged(hasFocus: Boolean) {
        setEmailFocus(hasFocus)
    }

    init {
        // The binder is called once directly because the property callback fires only when the
        // request body is later replaced.
        val callback = RequestBodyBinder()
        requestBodyField.addOnPropertyChangedCallback(RequestBodyObserver(callback))
        callback(requestBody)

        // If the split returns null, the default country code and an empty number are used.
        val phoneParts = phoneNumberManager.splitPhoneNumber(requestBody.phoneNumber)
        countryPhone.set(phoneParts?.first ?: phoneNumberManager.defaultPhoneCode)
        phoneNumber.set(phoneParts?.second.orEmpty())

        // Listeners are attached only after the initial values are set, so filling the form does not post events
        firstNameValue.let {
            it.addOnPropertyChangedCallback(FirstNameObserver(it, this, requestBody))
        }
        lastNameValue.let {
            it.addOnPropertyChangedCallback(LastNameObserver(it, this, requestBody))
        }
        emailValue.let {
            it.addOnPropertyChangedCallback(EmailObserver(it, this, requestBody))
        }
        password.let {
            it.addOnPropertyChangedCallback(PasswordObserver(it, this, requestBody))
        }
        phoneNumber.let {
            it.addOnPropertyChangedCallback(PhoneNumberObserver(it, this, requestBody))
        }
        countryPhone.let {
            it.addOnPropertyChangedCallback(CountryPhoneObserver(it, this, requestBody))
        }
    }

    fun subscribeToReload() {
        // Each call adds a new subscription. Only ReloadEvent is acted on, and other bus events
        // are ignored.
        disposables += bus.get().subscribe { event ->
            if (event is ContractorPersonalSignUpFragment.ReloadEvent) validateAll()
        }
    }

    /**
     * Disposes everything held in disposables, not only the reload subscription.
     */
    fun unsubscribe() = disposables.dispose()

    /**
     * Worked out from both parts on every read, so it follows edits to either field.
     */
    override val isPhoneValid: Boolean
        get() = phoneNumberManager.isValidPhoneNumber(countryPhone.get(), phoneNumber.get())

    override val firstNameValue: ObservableField<String>
        get() = firstName

    override val firstNameErrorVisibility: ObservableInt
        get() = firstNameValid

    override val emailValue: ObservableField<String>
        get() = email

    override val lastNameValue: ObservableField<String>
        get() = lastName

    override val emailErrorVisibility: ObservableInt
        get() = emailValid

    override val lastNameErrorVisibility: ObservableInt
        get() = lastNameValid

    override val phoneNumberErrorVisibility: ObservableInt
        get() = phoneNumberValid

    override val passwordErrorVisibility: ObservableInt
        get() = passwordValid

    private inner class RequestBodyBinder : (SignUpRequestBody?) -> Unit {

        override fun invoke(requestBody: SignUpRequestBody?) {
            bind(requestBody)
        }

        /**
         * A null body leaves the fields as they are. The phone fields are not set here; they are
         * set only from the split in init.
         */
        fun bind(requestBody: SignUpRequestBody?) = requestBody?.let {
            firstName.set(requestBody.firstName)
            lastName.set(requestBody.lastName)
            email.set(requestBody.email)
            password.set(requestBody.password)
        }
    }

    private class RequestBodyObserver(private val binder: RequestBodyBinder) : Observable.OnPropertyChangedCallback() {

        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // This callback is registered only on requestBodyField, so the sender is always that
            // field.
            binder.bind((sender as ObservableField<SignUpRequestBody>).get())
        }
    }

    private class FirstNameObserver(
        private val observableField: ObservableField<String>,
        private val viewModel: ContractorPersonalSignUpViewModel,
        private val requestBody: SignUpRequestBody,
    ) : Observable.OnPropertyChangedCallback() {

        /**
         * A field that reads null is skipped, but an empty string is still written and posted.
         * Each change posts the whole body, not just this field.
         */
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            observableField.get()?.let {
                requestBody.firstName = it
                viewModel.bus.post(SelectionResult.PersonalSelectionResult(viewModel.requestBodyField.get()))
            }
        }
    }

    private class LastNameObserver(
        private val observableField: ObservableField<String>,
        private val viewModel: ContractorPersonalSignUpViewModel,
        private val requestBody: SignUpRequestBody,
    ) : Observable.OnPropertyChangedCallback() {

        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            observableField.get()?.let {
                requestBody.lastName = it
                viewModel.bus.post(SelectionResult.PersonalSelectionResult(viewModel.requestBodyField.get()))
            }
        }
    }

    private class EmailObserver(
        private val observableField: ObservableField<String>,
        private val viewModel: ContractorPersonalSignUpViewModel,
        private val requestBody: SignUpRequestBody,
    ) : Observable.OnPropertyChangedCallback() {

        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            observableField.get()?.let {
                requestBody.email = it
                viewModel.bus.post(SelectionResult.PersonalSelectionResult(viewModel.requestBodyField.get()))
            }
        }
    }

    private class PasswordObserver(
        private val observableField: ObservableField<String>,
        private val viewModel: ContractorPersonalSignUpViewModel,
        private val requestBody: SignUpRequestBody,
    ) : Observable.OnPropertyChangedCallback() {

        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            observableField.get()?.let {
                requestBody.password = it
                viewModel.bus.post(SelectionResult.PersonalSelectionResult(viewModel.requestBodyField.get()))
            }
        }
    }

    private class PhoneNumberObserver(
        private val observableField: ObservableField<String>,
        private val viewModel: ContractorPersonalSignUpViewModel,
        private val requestBody: SignUpRequestBody,
    ) : Observable.OnPropertyChangedCallback() {

        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            observableField.get()?.let {
                // The stored number is the country code followed by the local part. For example,
                // "+44" and "7700900123" give "+447700900123".
                requestBody.phoneNumber = viewModel.countryPhone.get() + it
                viewModel.bus.post(SelectionResult.PersonalSelectionResult(viewModel.requestBodyField.get()))
            }
        }
    }

    private class CountryPhoneObserver(
        private val observableField: ObservableField<String>,
        private val viewModel: ContractorPersonalSignUpViewModel,
        private val requestBody: SignUpRequestBody,
    ) : Observable.OnPropertyChangedCallback() {

        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            observableField.get()?.let {
                // Mirrors PhoneNumberObserver, so changing only the code also rewrites the full
                // stored number.
                requestBody.phoneNumber = it + viewModel.phoneNumber.get()
                viewModel.bus.post(SelectionResult.PersonalSelectionResult(viewModel.requestBodyField.get()))
            }
        }
    }
}
