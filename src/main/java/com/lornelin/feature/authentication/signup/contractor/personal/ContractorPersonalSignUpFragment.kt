/*
 * Shows the personal-details step of contractor sign-up. The layout is data-bound to a view model
 * built from the SignUpRequestBody held in the fragment's arguments. The view then connects the
 * phone input to that view model's PhoneNumberManager, opens an info dialog from the phone icon,
 * and makes the two phrases in the terms text into links. The fragment must be created through
 * newInstance. It subscribes the view model to reload events on every resume and unsubscribes on
 * every pause.
 */
package com.lornelin.feature.authentication.signup.contractor.personal

import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.lornelin.PersonalSignupBinding
import com.lornelin.core.networking.feature.authentication.signup.SignUpRequestBody
import com.lornelin.feature.RyaltoFragment
import com.lornelin.rightnurse.R
import com.lornelin.util.BundleDelegate
import com.lornelin.util.extensions.setSpanWithUrl
import javax.inject.Inject

class ContractorPersonalSignUpFragment : RyaltoFragment() {

    @Inject
    lateinit var viewModelFactoryBuilder: ContractorPersonalSignUpViewModelFactory

    private lateinit var viewModel: ContractorPersonalSignUpViewModel
    private lateinit var binding: PersonalSignupBinding

    companion object {
        /**
         * Arguments key for the body. The Bundle.requestBody extension below reads and writes
         * through this delegate, so newInstance and onCreateView must both go through that
         * property.
         */
        private val REQUEST_BODY_KEY = BundleDelegate.ParcelableDelegate<SignUpRequestBody>("requestBody")
        private var Bundle.requestBody: SignUpRequestBody by REQUEST_BODY_KEY

        fun newInstance(requestBody: SignUpRequestBody) = ContractorPersonalSignUpFragment().also {
            it.arguments = Bundle().apply {
                this.requestBody = requestBody
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Fails fast when the fragment was created without newInstance, because the factory below
        // needs the request body stored in the arguments.
        val arguments = arguments ?: throw Exception("Use newInstance method!")
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_contractor_personal_sign_up, container, false)
        val viewModelFactory = viewModelFactoryBuilder.createFactory(arguments.requestBody)
        // The provider is keyed to this fragment's viewModelStore, so a view model already in the
        // store is returned as it is. The factory, with its request body, is used only when no
        // instance exists yet.
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory).get(ContractorPersonalSignUpViewModel::class.java)
        binding.personal = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.phoneInput.setPhoneNumberManager(viewModel.phoneNumberManager)
        // Tapping the container's icon explains the phone field. The OK button has no listener, so
        // it only closes the dialog.
        binding.inputContainer.setOnIconClickListener {
            AlertDialog.Builder(requireContext(), R.style.AlertDialog).apply {
                setTitle(R.string.contractor_sign_up_phone_info_title)
                setMessage(R.string.contractor_sign_up_phone_info_message)
                setPositiveButton(R.string.ok, null)
            }.show()
        }
        binding.phoneInput.markHintRequired()
        binding.terms.text = createTermsText()
        // Without this movement method, the link spans set by createTermsText would not respond to
        // taps.
        binding.terms.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with subscribeToReload in onResume, and reaches the view model through the binding
        // rather than the viewModel field.
        binding.personal?.unsubscribe()
    }

    override fun onResume() {
        super.onResume()
        binding.personal?.subscribeToReload()
    }

    private fun createTermsText(): SpannableString {
        val termsOfService = getString(R.string.terms_of_service)
        val privacyPolicy = getString(R.string.settings_privacy_policy)
        val fullText = getString(R.string.sign_up_terms_of_service_label, termsOfService, privacyPolicy)
        // indexOf takes the first match. For example, in a label "Accept Terms and Policy" the
        // phrase "Terms" starts at 7, so its span covers 7 to 12: each span runs from its start
        // index for the length of the inserted phrase.
        val termsStartIndex = fullText.indexOf(termsOfService)
        val privacyStartIndex = fullText.indexOf(privacyPolicy)
        return SpannableString(fullText).apply {
            setSpanWithUrl(
                requireContext(), termsStartIndex, termsStartIndex + termsOfService.length,
                getString(R.string.terms_of_services_url),
            )

            setSpanWithUrl(
                requireContext(), privacyStartIndex, privacyStartIndex + privacyPolicy.length,
                getString(R.string.privacy_policy_url),
            )
        }
    }

    /**
     * Marker event read from the bus. When the subscribed view model sees one, it runs validation
     * over every field.
     */
    class ReloadEvent
}
