/*
 * Lets the user pick a group avatar image. Tapping the avatar opens a picture chooser that is
 * given a camera output URI, and the results come back through onActivityResult. Camera shots and
 * picked images both go to CropActivity under request 402, and the cropped URI is stored in
 * GroupAvatarAndNameViewModel. That view model is scoped to the hosting activity, so it outlives
 * this view and is shared with anything else that gets it from the same activity. The binding
 * exists only between onCreateView and onDestroyView.
 */
package com.lornelin.feature.home.chat.livegroup.detail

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
import com.lornelin.LiveGroupDetailBinding
import com.lornelin.feature.RyaltoFragment
import com.lornelin.feature.shared.input.createPictureChooserListener
import com.lornelin.feature.shared.input.showPictureChooser
import com.lornelin.feature.shared.profile.update.picture.CropActivity
import com.lornelin.feature.shared.profile.update.picture.PictureChooserBottomSheet
import com.lornelin.rightnurse.R
import com.lornelin.util.getImageFile
import com.lornelin.util.isImageUri

class GroupAvatarAndNamePickerFragment : RyaltoFragment() {
    private lateinit var viewModel: GroupAvatarAndNameViewModel
    private var binding: LiveGroupDetailBinding? = null
    private lateinit var pictureInputChoiceListener: PictureChooserBottomSheet.InputChoiceListener
    private var cameraPictureUri: Uri? = null

    /**
     * Crops the photo the camera wrote to cameraPictureUri. If onViewCreated has not set the URI
     * yet, nothing happens. The crop result comes back as request 402.
     */
    private fun launchCrop() {
        cameraPictureUri?.let {
            startActivityForResult(CropActivity.createIntent(requireContext(), it), 402)
        }
    }

    /**
     * A null intent, or one without data, is ignored without any message. Content that is not an
     * image shows an error instead of being cropped.
     */
    private fun handlePickedImage(result: Intent?) {
        result?.data?.let { pickedImage ->
            if (!isImageUri(requireContext(), pickedImage)) {
                showMessage(R.string.unsupported_file_type, -1)
            } else {
                startActivityForResult(
                    CropActivity.createIntent(requireContext(), pickedImage),
                    402
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All setup runs only while the binding is non-null, which means after onCreateView has
        // inflated it.
        binding?.apply {
            // Gets the activity-scoped instance. It throws when the fragment has no activity,
            // because activity is null then.
            this@GroupAvatarAndNamePickerFragment.viewModel = activity?.run {
                ViewModelProvider(this).get(GroupAvatarAndNameViewModel::class.java)
            } ?: throw IllegalStateException("Invalid activity given")
            viewModel = this@GroupAvatarAndNamePickerFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
            // The content URI is built before the listener, so the camera and launchCrop use the
            // same file. The FileProvider URI lets another app write into this app's file.
            cameraPictureUri = FileProvider.getUriForFile(
                requireContext(),
                "com.lornelin.rightnurse.files",
                getImageFile(requireContext(), "CameraPicture")
            )
            pictureInputChoiceListener = createPictureChooserListener(
                fragment = this@GroupAvatarAndNamePickerFragment,
                context = requireContext(),
                uri = cameraPictureUri
            )
            // Each tap shows a new chooser on the child fragment manager. Choices go through the
            // listener that was built with cameraPictureUri.
            avatarImage.setOnClickListener {
                showPictureChooser(
                    requireContext(),
                    childFragmentManager,
                    pictureInputChoiceListener
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result that is not OK, such as a cancelled capture, pick or crop, leaves the avatar
        // unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return super.onActivityResult(requestCode, resultCode, data)
        }

        // 400: camera capture, 401: picked image, 402: cropped image
        when (requestCode) {
            400 -> launchCrop()
            401 -> handlePickedImage(data)
            // Only a non-null cropped URI reaches the view model, and it replaces any earlier
            // avatar.
            402 -> data?.data?.let { resizedCatImage ->
                viewModel.setAvatarUri(resizedCatImage)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        return DataBindingUtil.inflate<LiveGroupDetailBinding>(
                inflater,
                R.layout.fragment_group_avatar_and_name_picker,
                container,
                false
            ).also { binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references when the view is destroyed, while the fragment instance may
        // stay alive.
        binding = null
    }

    companion object {
        fun newInstance() = GroupAvatarAndNamePickerFragment()
    }
}
