/*
 * Shows the contacts chosen for a new group chat, lets the user set a group picture from the
 * camera or a picked file, and opens the conversation once the view model reports it created.
 * newInstance packs both argument lists into the Bundle, and onViewCreated reads them back to
 * build the view model through the factory. The picture path runs from the chooser to
 * onActivityResult, which sends camera (400) and file (401) results to CropActivity under request
 * 402; the cropped Uri is then posted to the view model's avatar. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.lornelin.feature.home.chat.contacts.group

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.core.view.doOnPreDraw
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornelin.ContactsGroupBinding
import com.lornelin.util.extensions.exhaustive
import com.lornelin.feature.ErrorHandlingActivity
import com.lornelin.feature.RyaltoFragment
import com.lornelin.feature.home.chat.contacts.picker.ChatContactsFragment
import com.lornelin.feature.home.discover2.adapter.ContactPickerAdapter
import com.lornelin.feature.shared.input.createPictureChooserListener
import com.lornelin.feature.shared.input.showPictureChooser
import com.lornelin.feature.shared.profile.update.picture.CropActivity
import com.lornelin.feature.shared.profile.update.picture.PictureChooserBottomSheet
import com.lornelin.core.data.model.user.User
import com.lornelin.rightnurse.R
import com.lornelin.util.getImageFile
import com.lornelin.util.isImageUri
import com.lornelin.util.NewInstanceNotUsedException
import com.lornelin.util.BundleDelegate.ParcelableListDelegate
import com.lornelin.util.BundleDelegate.StringListDelegate
import com.lornelin.util.extensions.setToolbarAsActionBar
import com.lornelin.util.resources.SpanFactory
import com.lornelin.util.resources.StringProvider
import java.util.ArrayList

class GroupDetailPickerFragment : RyaltoFragment() {

    companion object {
        private val selectedUserIdsArg = StringListDelegate("selectedUserIds")
        private val displayableUsersArg = ParcelableListDelegate<User>("displayableUsers")

        /**
         * These extension properties read and write the two lists through the delegates above, so
         * newInstance and onViewCreated always use the same keys.
         */
        private var Bundle.users: ArrayList<User> by displayableUsersArg
        private var Bundle.userIds: ArrayList<String> by selectedUserIdsArg

        /**
         * Fragments built without this method have no arguments, and onViewCreated then throws
         * NewInstanceNotUsedException.
         */
        fun newInstance(displayableUsers: ArrayList<User>, selectedUserIds: ArrayList<String>): GroupDetailPickerFragment {
            return GroupDetailPickerFragment().apply {
                arguments = Bundle().apply {
                    users = displayableUsers
                    userIds = selectedUserIds
                }
            }
        }
    }

    /**
     * Both lateinit fields must be assigned before onViewCreated runs, or reading them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var groupDetailPickerViewModelFactoryBuilder: GroupDetailViewModelFactory

    lateinit var stringProvider: StringProvider
    /**
     * Nullable because it is only valid while the view exists; onViewCreated returns early when it
     * is null.
     */
    private var binding: ContactsGroupBinding? = null
    private lateinit var viewModel: GroupDetailPickerViewModel
    private lateinit var pictureInputChoiceListener: PictureChooserBottomSheet.InputChoiceListener
    /**
     * Set in onViewCreated to a FileProvider Uri for the camera output file; launchCrop crops that
     * same file after a camera result.
     */
    private var cameraPictureUri: Uri? = null

    /**
     * Null when the host activity does not implement SelectionListener, in which case a created
     * conversation is not opened.
     */
    private var contactsListener: ChatContactsFragment.SelectionListener? = null

    private fun launchCrop() {
        // The local copy allows a smart cast on the mutable property; if no Uri was ever set,
        // nothing is launched.
        val cameraPictureUri = this.cameraPictureUri
        if (cameraPictureUri != null) {
            startActivityForResult(CropActivity.createIntent(requireContext(), cameraPictureUri), 402)
        }
    }

    private fun handleCropResult(data: Intent?) {
        if (data != null) {
            // The cropped image's Uri comes back in the result's data field; a null Intent leaves
            // the avatar unchanged.
            viewModel.avatarLiveData.postValue(data.data)
        }
    }

    private fun handlePickedFile(data: Intent?) {
        val uri = data?.data
        if (uri != null) {
            // Only image Uris go on to cropping, and any other file type shows an error instead; a
            // result without a Uri is ignored.
            if (isImageUri(requireContext(), uri)) {
                startActivityForResult(CropActivity.createIntent(requireContext(), uri), 402)
            } else {
                showMessage(R.string.unsupported_file_type, -1)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding ?: return

        (activity as? ErrorHandlingActivity)?.setToolbarAsActionBar(binding.toolbar, titleRes = R.string.new_group)

        // The enter transition waits until the parent's next pre-draw, so it starts once the views
        // are measured and laid out.
        postponeEnterTransition()
        (view.parent as? ViewGroup)?.doOnPreDraw { startPostponedEnterTransition() }
        val args = arguments ?: throw NewInstanceNotUsedException()
        // The view model is scoped to this fragment's store, so it is reused when the view is
        // recreated, and the factory only matters when no instance exists yet.
        viewModel = ViewModelProvider(viewModelStore, groupDetailPickerViewModelFactoryBuilder.createFactory(args.userIds, args.users)).get(GroupDetailPickerViewModel::class.java)
        binding.setGroup(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        val adapter = ContactPickerAdapter(stringProvider, SpanFactory(requireContext()))
        adapter.setItems(viewModel.users)
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter

        // This is recomputed on each view creation and always points to the file named
        // "CameraPicture", so each new camera shot overwrites the last one.
        cameraPictureUri = FileProvider.getUriForFile(requireContext(), "com.lornelin.rightnurse.files", getImageFile(requireContext(), "CameraPicture"))
        pictureInputChoiceListener = createPictureChooserListener(fragment = this, context = requireContext(), uri = cameraPictureUri)
        binding.picture.setOnClickListener {
            showPictureChooser(requireContext(), childFragmentManager, pictureInputChoiceListener)
        }

        // Null events are skipped, and exhaustive makes the when cover both GroupCreateState
        // cases.
        viewModel.conversationEvents.observe(viewLifecycleOwner, { event ->
            if (event != null) {
                when (event) {
                    is GroupDetailPickerViewModel.GroupCreateState.ConversationCreated -> contactsListener?.onChatOpened(event.conversationId)
                    GroupDetailPickerViewModel.GroupCreateState.Failed -> showMessage(R.string.something_went_wrong, -1)
                }.exhaustive
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contactsListener = activity as? ChatContactsFragment.SelectionListener
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled results and unknown request codes are passed to the superclass unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // 400: camera picture taken, 401: file picked, 402: cropped picture
            when (requestCode) {
                400 -> launchCrop()
                401 -> handlePickedFile(data)
                402 -> handleCropResult(data)
                else -> super.onActivityResult(requestCode, resultCode, data)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: ContactsGroupBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_group_detail_picker, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding the destroyed view hierarchy until
        // it is next recreated.
        binding = null
    }
}
