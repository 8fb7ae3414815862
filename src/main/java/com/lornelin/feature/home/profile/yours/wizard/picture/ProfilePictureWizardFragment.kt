/*
 * Lets the user set a profile picture from the camera or from storage, crops it, and shows the
 * result. Clicking the picture opens a chooser whose listener gets a FileProvider Uri for the
 * camera file, built in onViewCreated. Results return in onActivityResult under request codes 400
 * (camera), 401 (picked file) and 402 (cropped). Codes 400 and 401 both start CropActivity with
 * code 402. A cropped Uri is written to the local PictureWizardState and to the activity-scoped
 * ProfileWizardViewModel. The starting picture comes from the string argument that newInstance
 * sets.
 */
package com.lornelin.feature.home.profile.yours.wizard.picture

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.snackbar.Snackbar
import com.lornelin.PictureWizardBinding
import com.lornelin.feature.RyaltoFragment
import com.lornelin.feature.home.profile.yours.wizard.ProfileWizardViewModel
import com.lornelin.feature.shared.input.createPictureChooserListener
import com.lornelin.feature.shared.input.showPictureChooser
import com.lornelin.feature.shared.profile.update.picture.CropActivity
import com.lornelin.feature.shared.profile.update.picture.PictureChooserBottomSheet
import com.lornelin.rightnurse.R
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.util.getImageFile
import com.lornelin.util.isImageUri

import javax.inject.Inject

class ProfilePictureWizardFragment : RyaltoFragment() {

    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    // ---------------------------------------------------------------------------------------------
    // Views
    // ---------------------------------------------------------------------------------------------

    private lateinit var binding: PictureWizardBinding

    // ---------------------------------------------------------------------------------------------
    // Properties
    // ---------------------------------------------------------------------------------------------

    private var cameraImageUri: Uri? = null

    /**
     * Assigned in onViewCreated, after the click listener is set; it is only read when the picture
     * is clicked.
     */
    private lateinit var pictureInputChoiceListener: PictureChooserBottomSheet.InputChoiceListener

    // ---------------------------------------------------------------------------------------------
    // Functions: Fragment
    // ---------------------------------------------------------------------------------------------

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile_picture_wizard, container, false)

        // Reads the argument string stored by newInstance; a missing or null "image" leaves the
        // state's Uri null.
        val image = arguments?.getString("image")?.let { Uri.parse(it) }
        binding.viewModel = PictureWizardState(image)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The lambda reads pictureInputChoiceListener at click time, not now, so assigning it
        // below is early enough; a click before that assignment would throw.
        binding.pictureView.setOnClickListener { button -> showPictureChooser(button.context, childFragmentManager, pictureInputChoiceListener) }

        // The camera file's content Uri is stored in cameraImageUri and given to the chooser
        // listener, so launchCrop later crops that same Uri.
        cameraImageUri = FileProvider.getUriForFile(requireContext(), "com.lornelin.rightnurse.files", getImageFile(requireContext(), "CameraPicture"))
        pictureInputChoiceListener = createPictureChooserListener(fragment = this, context = requireContext(), uri = cameraImageUri)
    }

    override fun onActivityResult(requestCode: Int, result: Int, data: Intent?) {
        super.onActivityResult(requestCode, result, data)
        // Switches on the result first, so any RESULT_CANCELED is tracked as a cancelled picture
        // whatever the request code, and other result codes are ignored.
        when (result) {
            Activity.RESULT_OK -> when (requestCode) {
                // Picture taken with the camera
                400 -> launchCrop()
                // Picture chosen by the user
                401 -> handlePickedImage(data)
                // Cropped picture
                402 -> handleCropResult(data)
            }

            Activity.RESULT_CANCELED -> analyticsManager.trackProfileWizardPictureCancelled()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // ---------------------------------------------------------------------------------------------
    // Functions
    // ---------------------------------------------------------------------------------------------

    private fun launchCrop() {
        // Crops the camera file; nothing happens if its Uri was never built.
        cameraImageUri?.let { uri ->
            startActivityForResult(CropActivity.createIntent(requireContext(), uri), 402)
        }
    }

    /**
     * Runs only when the crop result carries an intent; its data Uri is then stored both locally
     * and in the shared wizard model.
     */
    private fun handleCropResult(data: Intent?) {
        data?.let { intent ->

            analyticsManager.trackProfileWizardPictureChanged()

            // Updating the bound state makes the layout show the cropped picture at once.
            binding.viewModel?.pictureUri?.set(intent.data)
            // The fragment library hands this result to the activity under a request code of its own, not 402
            ViewModelProvider(requireActivity()).get(ProfileWizardViewModel::class.java).setPhoto(intent.data)
        }
    }

    /**
     * Only Uris that isImageUri accepts go on to cropping; any other file shows a short snackbar,
     * and a missing intent or Uri is ignored.
     */
    private fun handlePickedImage(data: Intent?) {
        data?.let { intent ->
            intent.data?.let { uri ->
                if (isImageUri(context, uri)) {
                    startActivityForResult(CropActivity.createIntent(requireContext(), uri), 402)
                } else {
                    showMessage(R.string.unsupported_file_type, Snackbar.LENGTH_SHORT)
                }
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Functions: Companion
    // ---------------------------------------------------------------------------------------------

    companion object {

        /**
         * Bundles the Uri as a string, so a null image stores a null string and onCreateView then
         * starts with no picture.
         */
        fun newInstance(image: Uri?): ProfilePictureWizardFragment {
            return ProfilePictureWizardFragment().also {
                val args = Bundle()
                args.putString("image", image?.toString())
                it.arguments = args
            }
        }

    }

}
