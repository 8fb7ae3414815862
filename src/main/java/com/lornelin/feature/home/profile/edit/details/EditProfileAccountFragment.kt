/*
 * Hosts the account-details part of profile editing and binds one layout to two view models. A
 * fragment-scoped AccountVerificationViewModel, created in onViewCreated, supplies user data and
 * email-verification state. An activity-scoped ProfileEditViewModel, fetched in onActivityCreated,
 * holds the edited profile. Selector screens and the photo flow are started with
 * startActivityForResult, and onActivityResult routes each returned extra or URI into the shared
 * view model by request code. A picked or taken picture goes to CropActivity, and only the crop
 * result is stored as the photo URI.
 */
package com.lornelin.feature.home.profile.edit.details

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lornelin.EditProfileBinding
import com.lornelin.analytics.SupportTopic
import com.lornelin.profile.DataObject
import com.lornelin.locale.LocaleManager
import com.lornelin.util.extensions.exhaustive
import com.lornelin.util.extensions2.isBankAdmin
import com.lornelin.util.extensions2.isNotEmpty
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.data.model.user.DetailedUser
import com.lornelin.core.data.model.user.User
import com.lornelin.feature.RyaltoFragment
import com.lornelin.feature.home.profile.edit.ProfileEditViewModel
import com.lornelin.feature.shared.input.createPictureChooserListener
import com.lornelin.feature.shared.input.showPictureChooser
import com.lornelin.feature.shared.profile.update.picture.CropActivity
import com.lornelin.feature.shared.profile.update.picture.PictureChooserBottomSheet
import com.lornelin.feature.shared.selector.hospital.HospitalSelectorActivity
import com.lornelin.feature.shared.selector.membership.MembershipSelectorActivity
import com.lornelin.feature.shared.selector.role.RoleSelectorActivity
import com.lornelin.feature.shared.selector.trust.TrustSelectorActivity
import com.lornelin.feature.shared.support.SupportActivity
import com.lornelin.rightnurse.R
import com.lornelin.util.getImageFile
import com.lornelin.util.isImageUri
import com.lornelin.util.extensions.getColorCompat
import com.lornelin.util.extensions.openSupportChat
import javax.inject.Inject

class EditProfileAccountFragment : RyaltoFragment() {

    companion object {
        /**
         * Request codes handed to startActivityForResult; onActivityResult dispatches on them.
         * They must stay distinct, because a duplicate would send one screen's result to another
         * screen's branch.
         */
        private const val RESULT_TRUST = 404
        private const val RESULT_ROLES = 403
        private const val RESULT_MEMBERSHIP = 405
        private const val RESULT_HOSPITAL = 406
        private const val REQUEST_CODE_MAKE_PHOTO = 400
        private const val REQUEST_CODE_PICK_PHOTO = 401
        private const val REQUEST_CODE_CROP_PHOTO = 402
        /**
         * Used both in the notice text and as the mail recipient. showEmailChangeNotice also uses
         * its length to find where to place the styling spans.
         */
        private const val EMAIL_ADDRESS = "support@helpdesk.example"
        fun newInstance() = EditProfileAccountFragment()
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var binding: EditProfileBinding

    /**
     * Set in onViewCreated; setupSelectorClickListeners and the click handlers read it, so they
     * rely on onViewCreated having already run.
     */
    private lateinit var viewModel: AccountVerificationViewModel
    /**
     * Stays null until onActivityCreated runs. Every result handler calls it through ?. so a
     * result that arrives earlier is dropped rather than crashing.
     */
    private var sharedViewModel: ProfileEditViewModel? = null

    private lateinit var pictureInputChoiceListener: PictureChooserBottomSheet.InputChoiceListener
    /**
     * Built once per view creation. The same URI is given to the chooser listener and later passed
     * to the crop screen after the camera returns.
     */
    private var cameraPictureUri: Uri? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_profile_account_details, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = this
        // Scoped to this fragment's own store, so this instance is not shared with the host
        // activity.
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory).get(AccountVerificationViewModel::class.java)
        binding.setDetailsViewModel(viewModel)

        binding.mPhoneInputLayout.apply {
            setPhoneNumberManager(viewModel.getPhoneNumberManager())
        }

        // The email-change notice and its mail link are set up only for the user type that
        // isBankAdmin matches.
        if (viewModel.getSharedPreferencesManager().userType.isBankAdmin()) {
            showEmailChangeNotice()
        }

        setupEmailVerificationIcon()

        // Null states are ignored. A send failure shows the server error with a retry action that
        // calls sendVerificationEmail again.
        viewModel.getVerificationEmailState().observe(viewLifecycleOwner, Observer<AccountVerificationViewModel.VerificationEmailState?> {
            if (it != null) {
                when(it) {
                    AccountVerificationViewModel.VerificationEmailState.Sent -> showMessage(R.string.profile_verification_email_sent, -1)
                    is AccountVerificationViewModel.VerificationEmailState.VerificationEmailSendFailure -> onServerError(View.OnClickListener {
                        viewModel.sendVerificationEmail() },
                        it.serverErrorException)
                }.exhaustive
            }
        })

        // Opens support chat for the current user rather than saving locally. Nothing happens
        // while user data has no value yet.
        binding.mSaveButton.setOnClickListener {
            viewModel.getUserData().value?.let { user ->
                openSupportChat(user, SupportTopic.EDIT_PROFILE)
            }
        }

        // The authority string must match a FileProvider declared by the app, or getUriForFile
        // throws.
        cameraPictureUri = FileProvider.getUriForFile(requireContext(), "com.lornelin.rightnurse.files",
            getImageFile(requireContext(), "CameraPicture"))

        pictureInputChoiceListener = createPictureChooserListener(null, this, requireContext(), cameraPictureUri)

        // Any visible snackbar is dismissed first, so it does not sit over the bottom sheet.
        binding.mAvatarImage.setOnClickListener { imageView ->
            dismissSnackbar()
            showPictureChooser(imageView.context, childFragmentManager, pictureInputChoiceListener)
        }

        binding.mSectionTwoTitle.setOnClickListener { showVerifiedProfileDialog() }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Uses the activity's store, so the host activity and its other fragments get this same
        // instance.
        val activityVieModel = ViewModelProvider(requireActivity()).get(ProfileEditViewModel::class.java)
        sharedViewModel = activityVieModel
        binding.setViewModel(activityVieModel)
        setupSelectorClickListeners(activityVieModel)

        // InvalidFields moves focus to each invalid input. ExistingRegistration calls
        // hideEmailNotice, which focuses the layout bound as mFirstNameLayout.
        activityVieModel.focusEvents.observe(viewLifecycleOwner, Observer<ProfileEditViewModel.FocusEvent?> {
            if (it != null) {
                when(it) {
                    is ProfileEditViewModel.FocusEvent.InvalidFields -> showValidityErrors(it.accountDetailValidity)
                    ProfileEditViewModel.FocusEvent.ExistingRegistration -> hideEmailNotice()
                }.exhaustive
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Branches on resultCode first. Unmatched request codes with RESULT_OK, and any result
        // code other than OK or CANCELED, go to super. A cancel for a non-photo request code is
        // dropped without calling super.
        when(resultCode) {
            Activity.RESULT_OK -> {
                when(requestCode) {
                    // A missing extra or null data leaves the shared view model unchanged.
                    RESULT_TRUST -> data?.getParcelableExtra<DataObject>("trust")?.let { trust ->
                        sharedViewModel?.setTrust(trust)
                    }
                    RESULT_ROLES -> data?.getParcelableArrayListExtra<DataObject>("roles")?.let { selectedRoles ->
                        sharedViewModel?.setRoles(selectedRoles)
                    }
                    RESULT_MEMBERSHIP -> data?.getParcelableArrayListExtra<DataObject>("memberships")?.let { memberships ->
                        sharedViewModel?.setMemberships(memberships)
                    }
                    RESULT_HOSPITAL -> {
                        val hospitals = data?.getParcelableArrayListExtra<DataObject>("hospitals")
                        if (hospitals != null) {
                            sharedViewModel?.setHospitals(hospitals)
                        }
                    }

                    // The camera returns no URI of its own, so cropping starts from the
                    // cameraPictureUri that was prepared earlier.
                    REQUEST_CODE_MAKE_PHOTO -> launchCropWithCameraUri()
                    REQUEST_CODE_PICK_PHOTO -> {
                        handlePickedImage(data)
                    }
                    // The last step of both picture flows: the cropped image's URI becomes the
                    // profile photo.
                    REQUEST_CODE_CROP_PHOTO -> { data?.data?.let { sharedViewModel?.setPhotoUri(it) } }
                    else -> super.onActivityResult(requestCode, resultCode, data)
                }
            }
            Activity.RESULT_CANCELED -> {
                when(requestCode) {
                    // A cancel at any of the three picture steps, whether camera, gallery or crop,
                    // is reported as one tracking event.
                    REQUEST_CODE_MAKE_PHOTO, REQUEST_CODE_PICK_PHOTO,
                    REQUEST_CODE_CROP_PHOTO -> {
                        sharedViewModel?.trackPictureCancelled()
                    }
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    private fun setupSelectorClickListeners(sharedViewModel: ProfileEditViewModel) {
        binding.mEntryTwo.setOnClickListener {
            // The trust selector gets the current trust code as a one-element array, or an empty
            // array when none is set.
            startActivityForResult(TrustSelectorActivity.createIntent(
                requireContext(), sharedViewModel.trustCode?.let { arrayOf(it) } ?: emptyArray()), RESULT_TRUST)
        }
        binding.mProfileNameView.setOnClickListener {
            // The trust falls back to the stored user trust id when the shared view model has
            // none. The last argument tells the selector whether the current user already has
            // hospitals.
            startActivityForResult(HospitalSelectorActivity.createIntent(
                requireContext(), sharedViewModel.getHospitalCodes().toTypedArray(), sharedViewModel.trustCode
                    ?: viewModel.getSharedPreferencesManager().userTrustId, sharedViewModel.currentUser?.hospitals.isNotEmpty()),
                RESULT_HOSPITAL)
        }
        binding.mEntryOne.setOnClickListener {
            // With no current user, the role selector gets BASIC and the UK country code as
            // defaults. The membership selector below uses the same defaults.
            startActivityForResult(RoleSelectorActivity.newIntent(
                requireContext(), sharedViewModel.getRoleCodes().toTypedArray(),
                sharedViewModel.currentUser?.roleType ?: BaseUser.UserType.BASIC,
                sharedViewModel.currentUser?.countryCode ?: LocaleManager.ukCountryCode), RESULT_ROLES)
        }
        binding.mBirthdayView.setOnClickListener {
            startActivityForResult(MembershipSelectorActivity.createIntent(
                requireContext(),
                sharedViewModel.getMembershipCodes().toTypedArray(),
                sharedViewModel.currentUser?.roleType ?: BaseUser.UserType.BASIC,
                sharedViewModel.currentUser?.countryCode ?: LocaleManager.ukCountryCode), RESULT_MEMBERSHIP)
        }
    }

    private fun setupEmailVerificationIcon() {
        // The dialog is built only while user data has a value. Its title and message follow
        // emailVerified.
        binding.mContainer.setOnIconClickListener {
            viewModel.getUserData().value?.let { user ->
                val dialogBuilder = AlertDialog.Builder(requireContext(), R.style.AlertDialog)
                dialogBuilder.setTitle(if (user.emailVerified) R.string.profile_email_verified_title
                    else R.string.profile_email_not_verified_title)
                dialogBuilder.setMessage(if (user.emailVerified) R.string.profile_email_verified_dialog
                    else R.string.profile_email_not_verified_dialog)
                dialogBuilder.setPositiveButton(R.string.ok, null)
                // The resend button appears only for an unverified email, and OK just closes the
                // dialog.
                if (!user.emailVerified){
                    dialogBuilder.setNegativeButton(R.string.profile_resend_verification_email, { dialogInterface: DialogInterface, i: Int ->
                        viewModel.sendVerificationEmail()
                    })
                }
                dialogBuilder.show()
            }
        }
    }

    /**
     * Each flag is checked on its own, so several fields can request focus in one pass. The last
     * focus call wins.
     */
    private fun showValidityErrors(accountDetailValidity: AccountDetailContentValidity) {
        if (accountDetailValidity.incorrectEmployeeNumber) {
            binding.mLastNameLayout.focusOnError()
        }

        if (accountDetailValidity.incorrectPhoneNumber) {
            binding.mPhoneInputLayout.focusPhoneNumber()
        }

        if (accountDetailValidity.incorrectEmail) {
            hideEmailNotice()
        }
        if (accountDetailValidity.incorrectLastName) {
            binding.mAddressLayout.focusOnError()
        }
        if (accountDetailValidity.incorrectFirstName) {
            binding.mEmailLayout.focusOnError()
        }
    }

    private fun launchCropWithCameraUri() {
        cameraPictureUri?.let {
            cameraPictureUri ->
            startActivityForResult(CropActivity.createIntent(requireContext(), cameraPictureUri), REQUEST_CODE_CROP_PHOTO)
        }
    }

    /**
     * A picked URI goes to cropping only if isImageUri accepts it; otherwise an unsupported-type
     * message is shown. Null data does nothing.
     */
    private fun handlePickedImage(data: Intent?) {
        data?.data?.let {
                imageUri ->
            if (isImageUri(requireContext(), imageUri)) {
                startActivityForResult(CropActivity.createIntent(requireContext(), imageUri), REQUEST_CODE_CROP_PHOTO)
            } else {
                showMessage(R.string.unsupported_file_type, -1)
            }
        }
    }



    private fun hideEmailNotice() {
        binding.mFirstNameLayout.focusOnError()
    }

    private fun showEmailChangeNotice() {
        // The formatted text is assumed to end with the address. The spans cover its last
        // EMAIL_ADDRESS.length characters; for example, with a 60-character text and a
        // 24-character address they cover 36 to 60.
        val string = SpannableString(getString(R.string.profile_change_email_address, EMAIL_ADDRESS))
        val length = string.length
        val start = length - EMAIL_ADDRESS.length
        // With INCLUSIVE_EXCLUSIVE, text inserted at the start would be styled and text appended
        // at the end would not.
        string.setSpan(TextAppearanceSpan(requireContext(), R.style.TextMedium), start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        string.setSpan(ForegroundColorSpan(requireContext().getColorCompat(R.color.accent)), start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        string.setSpan(AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.text_caption)), start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.mTitle.text = string
        binding.mTitle.setOnClickListener {
            // ACTION_SENDTO with a mailto: URI limits the chooser to email apps, and the recipient
            // goes in EXTRA_EMAIL.
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse("mailto:")
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(EMAIL_ADDRESS))
            // When no user data has loaded, the name is left empty, so the subject is built with a
            // blank name.
            val name = viewModel.getUserData().value?.name ?: ""
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.profile_change_email_request_from, name))
            // Checking resolveActivity first prevents an ActivityNotFoundException on devices with
            // no email app.
            if (intent.resolveActivity(requireContext().packageManager) == null) {
                showMessage(R.string.settings_no_email_client, 0)
            } else {
                startActivity(intent)
            }
        }
    }

    /**
     * Returns a string resource chosen by the user's subtype and verified flag.
     */
    private fun getVerificationDialogMessage(detailUser: User): Int {
        if (detailUser is DetailedUser) {
            return when {
                // Only an explicit true counts as verified, so a null flag gets the not-verified
                // text.
                detailUser.verified == true -> R.string.profile_verification_dialog_verified
                detailUser.roleType == BaseUser.UserType.NURSE -> R.string.profile_verification_dialog_not_verified
                else -> R.string.profile_verification_dialog_not_verified_doctor
            }
        } else {
            // Any User that is not a DetailedUser gets the bank-admin wording.
            return when {
                detailUser.verified == true -> R.string.profile_verification_dialog_verified_bank_admin
                else -> R.string.profile_verification_dialog_not_verified_bank_admin
            }
        }
    }

    private fun showVerifiedProfileDialog() {
        viewModel.getUserData().value?.let { user ->
            viewModel.trackVerificationDialogShown()
            val dialog = AlertDialog.Builder(requireContext(), R.style.AlertDialog)
            dialog.setTitle(R.string.profile_what_is_a_verified_profile)
            dialog.setMessage(getVerificationDialogMessage(user))
            dialog.setNegativeButton(R.string.dismiss, null)
            // The positive button opens the support screen for this user under the
            // verification-dialog topic.
            dialog.setPositiveButton(
                R.string.complete_profile_ask_support
            ) { _, _ ->
                startActivity(SupportActivity.createIntent(dialog.context, user, SupportTopic.EDIT_PROFILE_VERIFICATION_DIALOG))
            }

            dialog.show()
        }
    }
}
