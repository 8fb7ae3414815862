/*
 * Runs the PIN step of sign-up. onCreateView inflates the data-binding layout. onViewCreated then
 * builds the view model from the "user_type" argument, binds it, seeds the PIN from "pin_number"
 * and picks a title by user type. It also fills the terms label with two tappable links. Because
 * binding and viewModelFactoryBuilder are lateinit, onCreateView must run first and the factory
 * builder must be assigned before the view is created.
 */
package com.lornelin.feature.authentication.signup.contractor.pin

import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lornelin.PinSignupBinding
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.feature.RyaltoFragment
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.setSpanWithUrl

class PinSignUpFragment : RyaltoFragment() {
    private lateinit var viewModel: PinSignUpViewModel
    /**
     * It is public and lateinit and is not assigned here, so it must be set before onViewCreated
     * reads it or that read throws.
     */
    lateinit var viewModelFactoryBuilder: PinSignUpViewModelFactory
    private lateinit var binding: PinSignupBinding

    /**
     * Formats both link labels into one sentence, then finds each label's offset in it so a URL
     * span can cover exactly that text.
     */
    private fun buildTermsText(): SpannableString {
        val tos = getString(R.string.terms_of_service)
        val pp = getString(R.string.settings_privacy_policy)
        val linkText = getString(R.string.sign_up_terms_of_service_label, tos, pp)
        // Each offset is the first match of the label text in the formatted sentence.
        val tosIndex = linkText.indexOf(tos)
        val ppIndex = linkText.indexOf(pp)
        return SpannableString(linkText).apply {
            // The span ends at an offset, not a length: a label at 12 with 16 characters ends at
            // 28.
            setSpanWithUrl(
                context = requireContext(),
                start = tosIndex,
                end = tosIndex + tos.length,
                url = getString(R.string.terms_of_services_url)
            )
            setSpanWithUrl(
                context = requireContext(),
                start = ppIndex,
                end = ppIndex + pp.length,
                url = getString(R.string.privacy_policy_url)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A fragment created without arguments fails here before any view model work.
        val args = arguments ?: throw Exception("Use newInstance method!")

        // The user type is stored as an int argument and converted through BaseUser.fromValue
        // before the factory is built.
        val factory = viewModelFactoryBuilder.createFactory(BaseUser.fromValue(args.getInt("user_type")))

        // The wrapping factory records whether the provider really created a view model; when one
        // already exists in viewModelStore, create is skipped and the flag stays false.
        var viewModelCreated = false
        viewModel = ViewModelProvider(viewModelStore, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                viewModelCreated = true
                return factory.create(modelClass)
            }
        }).get(PinSignUpViewModel::class.java)

        binding.pin = viewModel
        // Only seeds the PIN when the ViewModel is first created, so a retained ViewModel keeps its
        // PIN.
        if (viewModelCreated) {
            viewModel.pinNumber.set(args.getString("pin_number"))
        }

        // Only NURSE gets the NMC title; every other user type falls through to the doctor title.
        binding.pinTitle.text = getText(
            when (viewModel.userType) {
                BaseUser.UserType.NURSE -> R.string.nurse_professional_sign_up_nmc
                else -> R.string.doctor_professional_sign_up_gmc
            }
        )
        binding.terms.text = buildTermsText()
        // Without LinkMovementMethod the URL spans are drawn but taps on them are not handled.
        binding.terms.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_nmc_signup, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
