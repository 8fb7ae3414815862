/*
 * Holds the editable personal details of a contractor sign-up and keeps them in step with a
 * SignUpRequestBody. init copies the body's name, email and password into observable fields,
 * splits its phone number into a country code and a local part, and then registers one observer
 * per field. Each observer writes the new value back into that same body object and posts a
 * PersonalSelectionResult on the event bus. Error states come from the shared ProfileForm,
 * PhoneForm and PasswordFormState validators. They run per field on focus change and all together
 * when a ReloadEvent arrives.
 */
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

class ContractorPersonalSignUpViewModel(
    requestBody: SignUpRequestBody,
    val phoneNumberManager: PhoneNumberManager,
    private val bus: EventBus,
) : ScopedViewModel(), ProfileForm, PhoneForm, PasswordFormState {

    /**
     * Wraps the body so that setting a new one refills the name, email and password fields through
     * RequestBodyObserver. The field observers post this field's current value.
     */
    private val requestBodyField = ObservableField(requestBody)

    override val firstName = ObservableField<String>()
    override val firstNameError = ObservableInt(0)
    override val lastName = ObservableField<String>()
    override val lastNameError = ObservableInt(0)
    override val email = ObservableField<String>()
    override val emailError = ObservableInt(0)
    /**
     * The phone is edited as two parts. The body holds only their concatenation, which the two
     * phone observers rebuild.
     */
    val countryPhone = ObservableField<String>()
    val phoneNumber = ObservableField<String>()
    override val phoneError = ObservableInt(0)
    override val password = ObservableField<String>()

    override val passwordError = ObservableInt(0)

    /**
     * Runs all three validators over the current values. It is called only from the ReloadEvent
     * subscription.
     */
    private fun validateAll() = run {
        ProfileForm.ProfileFormValidator.validateAll(this)
        PhoneForm.PhoneFormValidator.validatePhone(this)
        PasswordFormState.PasswordFormValidator.validatePassword(this)
    }

    fun onFirstNameFocusChanged(hasFocus: Boolean) {
        ProfileForm.ProfileFormValidator.showFirstNameError(this, hasFocus)
    }

    /**
     * Unlike the other focus handlers, this one also passes the current isPasswordValid result to
     * the validator.
     */
    fun onPasswordFocusChanged(hasFocus: Boolean) {
        PasswordFormState.PasswordFormValidator.showPasswordError(this, hasFocus, isPasswordValid)
    }

    fun onPhoneFocusChanged(hasFocus: Boolean) {
        PhoneForm.PhoneFormValidator.showPhoneError(this, hasFocus)
    }

    fun onLastNameFocusChanged(hasFocus: Boolean) {
        ProfileForm.ProfileFormValidator.showLastNameError(this, hasFocus)
    }

    fun onEmailFocusChanged(hasFocus: Boolean) {
        ProfileForm.ProfileFormValidator.showEmailError(this, hasFocus)
    }

    init {
        // The binder is registered as the callback's target and is also called once directly.
        // Adding a property callback does not fire it for the value already held.
        val callback = RequestBodyBinder()
        requestBodyField.addOnPropertyChangedCallback(RequestBodyObserver(callback))
        callback(requestBody)

        // If the body's number cannot be split (a null result), the country code falls back to the
        // manager's default and the local number is empty. Later concatenation in the observers
        // then starts from that code.
        val phoneParts = phoneNumberManager.splitPhoneNumber(requestBody.phoneNumber)
        countryPhone.set(phoneParts?.first ?: phoneNumberManager.getDefaultPhoneCode())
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
        // Each call adds another subscription. A second call without unsubscribe in between makes
        // one ReloadEvent validate twice.
        disposables += bus.events.subscribe { event ->
            if (event is ContractorPersonalSignUpFragment.ReloadEvent) validateAll()
        }
    }

    fun unsubscribe() = disposables.dispose()

    /**
     * Evaluated on every read from the two current parts, not from the body's combined number.
     */
    override val isPhoneValid: Boolean
        get() = phoneNumberManager.isValidPhoneNumber(countryPhone.get(), phoneNumber.get())

    /**
     * Alias of firstName, as emailValue and lastNameValue are of email and lastName. init
     * registers its observers through these names, so both names refer to the same fields.
     */
    val firstNameValue: ObservableField<String>
        get() = firstName

    override val isFirstNameValid: Boolean
        get() = ProfileForm.ProfileFormValidator.isFirstNameFilled(this)

    val emailValue: ObservableField<String>
        get() = email

    val lastNameValue: ObservableField<String>
        get() = lastName

    override val isEmailValid: Boolean
        get() = ProfileForm.ProfileFormValidator.isEmailFormatValid(this)

    override val isLastNameValid: Boolean
        get() = ProfileForm.ProfileFormValidator.isLastNameFilled(this)

    override val isPasswordValid: Boolean
        get() = PasswordFormState.PasswordFormValidator.hasPassword(this)

    /**
     * The wizard's toolbar shows the progress of a sign-up, and the form stays editable, so the
     * form itself has no loading or editable state.
     */
    override fun setLoading(loading: Boolean) = Unit

    override fun setEditable(editable: Boolean) = Unit

    /**
     * Copies a body into the form. A null body changes nothing. The phone fields are never set
     * here, so a replaced body leaves them as they were.
     */
    private inner class RequestBodyBinder : (SignUpRequestBody?) -> Unit {

        override fun invoke(requestBody: SignUpRequestBody?) {
            bind(requestBody)
        }

        fun bind(requestBody: SignUpRequestBody?) = requestBody?.let {
            firstName.set(requestBody.firstName)
            lastName.set(requestBody.lastName)
            email.set(requestBody.email)
            password.set(requestBody.password)
        }
    }

    private class RequestBodyObserver(private val binder: RequestBodyBinder) : Observable.OnPropertyChangedCallback() {

        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // The unchecked cast holds because this callback is registered only on
            // requestBodyField.
            binder.bind((sender as ObservableField<SignUpRequestBody>).get())
        }
    }

    /**
     * Clearing the field to null neither updates the body nor posts an event, while an empty
     * string does both. The last-name, email and password observers follow the same pattern for
     * their own properties.
     */
    private class FirstNameObserver(
        private val observableField: ObservableField<String>,
        private val viewModel: ContractorPersonalSignUpViewModel,
        private val requestBody: SignUpRequestBody,
    ) : Observable.OnPropertyChangedCallback() {

        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            observableField.get()?.let {
                requestBody.firstName = it
                // The result carries requestBodyField's body. This is the instance just written to
                // for as long as that field still holds the constructor's body.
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
                // The stored number is the country code followed by the local part, so "+1" and
                // "5550100" give "+15550100". CountryPhoneObserver builds the same string when the
                // code changes.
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
                requestBody.phoneNumber = it + viewModel.phoneNumber.get()
                viewModel.bus.post(SelectionResult.PersonalSelectionResult(viewModel.requestBodyField.get()))
            }
        }
    }
}
