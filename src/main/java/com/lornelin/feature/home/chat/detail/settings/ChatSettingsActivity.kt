/*
 * Shows the settings screen for a private or group conversation, built from the conversation id,
 * user and type that createIntent puts into the launching intent. Each conversation update from
 * the view model inflates the matching layout into a stub and binds its actions. Verified group
 * admins can swipe a participant away, and the removal is committed only when the undo snackbar is
 * dismissed or the screen pauses. Avatar changes go through the picture chooser, then the crop
 * screen, then a background upload. Chat events trigger refreshes while the screen is resumed, and
 * one-off view model events either close the screen with a result or offer a retry after a server
 * error.
 */
package com.lornelin.feature.home.chat.detail.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.JobIntentService
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.lornelin.ChatSettingsBinding
import com.lornelin.ChatSettingsBinding4
import com.lornelin.ListContentBinding
import com.lornelin.TextInputLayoutBinding
import com.lornelin.chat.ChatEventListener
import com.lornelin.chat.ChatParticipant
import com.lornelin.chat.ConversationType
import com.lornelin.chat.pubnub.BaseUserParticipant
import com.lornelin.chat.pubnub.PnConversation
import com.lornelin.component.ImageUploadService
import com.lornelin.component.conversation.ChatManager
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.data.model.user.User
import com.lornelin.feature.InjectableRyaltoActivity
import com.lornelin.feature.home.chat.contacts.ChatContactsPickerActivity
import com.lornelin.feature.home.chat.contacts.NewGroupActivity
import com.lornelin.feature.home.chat.list.SwipeDeleteCallback
import com.lornelin.feature.home.profile.others.OtherProfileActivity
import com.lornelin.feature.shared.StateLayout
import com.lornelin.feature.shared.binding.loadUri
import com.lornelin.feature.shared.input.createPictureChooserListener
import com.lornelin.feature.shared.input.showPictureChooser
import com.lornelin.feature.shared.profile.update.picture.CropActivity
import com.lornelin.feature.shared.profile.update.picture.PictureChooserBottomSheet
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.exhaustive
import com.lornelin.util.extensions2.hasText
import com.lornelin.util.extensions2.trimmed
import com.lornelin.util.getImageFile
import com.lornelin.util.isImageUri
import com.lornelin.util.makeColoredSnackbar
import com.lornelin.util.NewInstanceNotUsedException
import com.lornelin.util.extensions.intent
import com.lornelin.util.extensions.setToolbarAsActionBar
import com.lornelin.util.extensions.showKeyboard
import com.lornelin.util.resources.SpanFactory
import javax.inject.Inject

/**
 * This activity will be shown when user open private or group chat settings.
 *
 * Uses [ChatSettingsViewModel] for data rendering.
 *
 * @see ChatSettingsViewModel
 *
 * @property viewModel [ChatSettingsViewModel] instance.
 * @property binding Data binding object which holds view reference.
 *
 * @property chatType Type of the chat which defines views layouts and some behaviors.
 * @property conversationId ID of the conversation.
 *
 * @property chatManager ChatManager instance to handle chat events.
 * @property chatSubscription This chat subscription is used to subscribe and un-subscribe from the chat events.
 */
class ChatSettingsActivity : InjectableRyaltoActivity() {

    /**
     * Used once in onCreate to build the view model factory for this conversation id and user.
     */
    @Inject
    lateinit var chatSettingsViewModelFactoryBuilder: ChatSettingsViewModelFactory

    /**
     * Creates the chat event listener that onResume registers and onPause unregisters.
     */
    @Inject
    lateinit var chatManager: ChatManager

    /**
     * Outer layout binding; its chatSettingsStub is inflated later with either the private or the
     * group layout.
     */
    private lateinit var binding: ChatSettingsBinding4

    private lateinit var viewModel: ChatSettingsViewModel

    /**
     * Read from the "conversation" extra; a null value shows an error and finishes, and the
     * add-participants button needs it to open the picker.
     */
    private var conversationId: String? = null

    /**
     * Decides which stub layout is inflated and which menu items are visible; onCreateOptionsMenu
     * reads it, so it must be set in onCreate.
     */
    private lateinit var chatType: ConversationType

    /**
     * Created once and kept across resume cycles, so onPause unregisters the same listener
     * instance that onResume registered.
     */
    private var chatSubscription: ChatEventListener? = null

    /**
     * Built at the end of onCreate with cameraImageUri; both the avatar click and the change_photo
     * menu item pass it to the chooser.
     */
    private lateinit var pictureInputChoiceListener: PictureChooserBottomSheet.InputChoiceListener

    /**
     * Camera image URI, passed to the picture chooser and cropped after a camera result.
     */
    private var cameraImageUri: Uri? = null

    /**
     * The swipe helper currently attached to the participants list; it is detached while a removal
     * is pending and replaced whenever group settings are rebound.
     */
    private var itemTouchHelper: ItemTouchHelper? = null

    /**
     * Non-null only while a removal snackbar is pending; it sets itself back to null once it runs.
     */
    private var snackbarCallback: BaseTransientBottomBar.BaseCallback<Snackbar>? = null

    /**
     * Reset to false on each swipe and set to true by the undo action; the dismiss callback checks
     * it before removing anyone.
     */
    private var undoRequested = false

    /**
     * Messages from the base activity are anchored to the root of this layout.
     */
    override fun getSnackbarAnchor(): View = binding.root

    /**
     * Subscribes to chat events, refreshing the conversation on each of them.
     */
    override fun onResume() {
        super.onResume()
        // The listener is created only on the first resume; later resumes re-register the same
        // instance.
        if (chatSubscription == null)
            chatSubscription = chatManager.createListener { viewModel.refresh() }
        chatSubscription?.let { chatManager.registerListener(it) }
    }

    /**
     * Completes a pending participant removal and removes the [ChatEventListener] subscription.
     */
    override fun onPause() {
        super.onPause()
        // Calling the callback directly with a null bar commits a pending removal (unless undo was
        // tapped) before the screen leaves the foreground; its confirmed flag stops a second
        // removal when the real snackbar dismisses later.
        snackbarCallback?.onDismissed(null, BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_SWIPE)
        // Stops refreshes while the screen is not visible.
        chatSubscription?.let { chatManager.unregisterListener(it) }
    }

    /**
     * Handles [RESULT_OK] results
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed results are ignored entirely and are not passed on to super.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // picture taken with the camera
                400 -> {
                    cameraImageUri?.let {
                        // The camera wrote its photo to cameraImageUri, so that URI goes to
                        // cropping; the 402 result then reaches handleCroppedImage.
                        startActivityForResult(CropActivity.createIntent(this, it), 402)
                    }
                }
                // picture chosen from the device
                401 -> {
                    handlePictureResult(data)
                }
                // cropped picture
                402 -> {
                    handleCroppedImage(data)
                }
                // contacts picker
                422 -> {
                    // Comparing with true treats a null answer from the picker as "nothing added".
                    if (ChatContactsPickerActivity.isParticipantAdded(data) == true) {
                        viewModel.refresh()
                    }
                }
                else -> {
                    super.onActivityResult(requestCode, resultCode, data)
                }
            }
        }
    }

    /**
     * Initializes [ChatSettingsBinding] with [ChatSettingsViewModel] instance.
     * Sets toolbar and observes the view model data.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_chat_settings)
        // A lifecycle owner lets LiveData expressions in the layout update the views.
        binding.setLifecycleOwner(this)
        setToolbarAsActionBar(binding.toolbar)

        conversationId = intent.getStringExtra("conversation")
        // The user extra is required; without it onCreate throws NewInstanceNotUsedException.
        val user = intent.getParcelableExtra<User?>("user") ?: throw NewInstanceNotUsedException()
        // The extra is stored by createIntent as a Serializable; if it is missing, this cast
        // fails.
        chatType = intent.getSerializableExtra("conversationType") as ConversationType

        // A missing conversation id shows a generic error toast and closes the screen.
        if (conversationId == null) {
            Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
            finish()
        }

        // Scoping to viewModelStore keeps the view model across configuration changes; the factory
        // gets the conversation id (an empty string if absent) and the user.
        viewModel = ViewModelProvider(
            viewModelStore,
            chatSettingsViewModelFactoryBuilder.withChatUser(intent.getStringExtra("conversation") ?: "", user)
        ).get(ChatSettingsViewModel::class.java)
        // The view model needs this activity's context to build styled text spans.
        viewModel.setSpanProvider(SpanFactory(this))

        binding.setViewModel(viewModel)

        observeChatEvents()

        // Runs on every conversation emission. Admin means creatorId equals the current user's id:
        // with creatorId "u1" and user.id "u1", a group chat makes the avatar open the picture
        // chooser and the title open the rename dialog. Data binding's ViewStubProxy returns a
        // null viewStub after the first inflation, so later emissions reuse the already inflated
        // layout.
        viewModel.conversation.observe(this, Observer {
            it?.let {
                val isAdmin = it.creatorId == user.id
                if (chatType == ConversationType.GROUP && isAdmin) {
                    binding.avatar.setOnClickListener {
                        showPictureChooser(this, supportFragmentManager, this.pictureInputChoiceListener)
                    }
                }
                title = getString(R.string.chat_settings_title)
                when (chatType) {
                    ConversationType.PRIVATE -> {
                        bindPrivateSettings(user.isVerified)
                    }
                    else -> {
                        // Rebuilds the menu so onCreateOptionsMenu recalculates which items are
                        // visible.
                        invalidateOptionsMenu()
                        bindGroupSettings(
                            user.isVerified,
                            isAdmin,
                            viewModel.splitParticipants(it),
                            it.creatorId
                        )
                        if (isAdmin)
                            binding.chatTitle.setOnClickListener { showRenameGroupDialog() }
                    }
                }
            }
        })

        // Any non-null admin value rebuilds the menu, because rename and change photo depend on
        // it.
        viewModel.isAdmin.observe(this, Observer {
            it?.let {
                invalidateOptionsMenu()
            }
        })

        // The camera output URI is made up front through FileProvider so another app can write to
        // it; the authority string must match a provider declared in the manifest.
        cameraImageUri =
            FileProvider.getUriForFile(
                this@ChatSettingsActivity, "com.lornelin.rightnurse.files", getImageFile(this@ChatSettingsActivity, "CameraPicture")
            )
        // Must come after cameraImageUri is set, because the listener captures that URI.
        pictureInputChoiceListener = createPictureChooserListener(activity = this, context = this, uri = cameraImageUri)
    }

    /**
     * Only a PnConversation value starts the upload; the avatar preview is updated locally in
     * every case where the crop returned a URI.
     */
    private fun handleCroppedImage(data: Intent?) {
        data?.data?.let {
            val conversation = viewModel.conversation.value
            if (conversation is PnConversation) {
                val conversationId = conversation.id
                // JobIntentService runs the upload outside the activity with a fixed job id, so it
                // keeps going if the screen closes.
                JobIntentService.enqueueWork(
                    this, ImageUploadService::class.java, 10001,
                    ImageUploadService.createIntent(
                        this, conversationId, it, false
                    )
                )
            }
            loadUri(this.binding.avatar, it)
        }
    }

    /**
     * Handles a gallery pick: image URIs are sent to cropping (402), while any other type shows
     * the unsupported-file message.
     */
    private fun handlePictureResult(data: Intent?) {
        data?.data?.let {
            if (isImageUri(this@ChatSettingsActivity, it)) {
                startActivityForResult(CropActivity.createIntent(this, it), 402)
            } else {
                this@ChatSettingsActivity.showMessage(R.string.unsupported_file_type, -1)
            }
        }
    }

    /**
     * Fills the group layout: the sorted participant list with click handling, admin-only swipe
     * removal and add button, the current user's row, and the leave action.
     */
    private fun bindGroupSettings(
        isVerifiedUser: Boolean,
        isAdmin: Boolean,
        participants: ChatSettingsViewModel.CurrentUserAndOtherParticipants,
        adminId: String
    ) {
        val stub = this.binding.chatSettingsStub.viewStub
        stub?.layoutResource = R.layout.item_chat_settings_group
        stub?.inflate()
        // The group layout generates a ListContentBinding, and later code (the undo scroll)
        // depends on this same cast.
        val contentBinding =
            this.binding.chatSettingsStub.binding as ListContentBinding
        (this.binding.chatSettingsStub.binding as ListContentBinding?)?.setVariable(
            15,
            this.binding.viewModel
        )
        contentBinding.identitiesRecyclerView.layoutManager = LinearLayoutManager(this)
        contentBinding.identitiesRecyclerView.isNestedScrollingEnabled = false
        // participants are shown sorted by user id
        val sortedList = participants.users.sortedWith(ParticipantComparator<ChatParticipant>())

        val adapter =
            ParticipantsAdapter(sortedList, adminId, viewModel.stringProvider)
        // A click resolves the participant at that position; null results are ignored, and the
        // type checks pick which fields go to the profile screen.
        adapter.setItemClickListener {
            val participant = adapter.getParticipant(it)
            if (participant != null) {
                if(participant is BaseUser) {
                    startOtherProfile(participant.id, participant.name, participant.name)
                } else if(participant is BaseUserParticipant) {
                    startOtherProfile(participant.id, participant.avatarUrl, participant.name)
                } else {
                    openParticipant(participant)
                }
            }
        }
        contentBinding.identitiesRecyclerView.adapter = adapter

        // Only verified admins can remove or add participants. Any existing helper is detached
        // first, so a rebind after a refresh never leaves two helpers on one list.
        if (isVerifiedUser && isAdmin) {
            itemTouchHelper?.attachToRecyclerView(null)
            itemTouchHelper = null
            itemTouchHelper = createSwipeToRemoveHelper(contentBinding.identitiesRecyclerView, adapter)
            itemTouchHelper?.attachToRecyclerView(contentBinding.identitiesRecyclerView)

            // The picker returns with request code 422, and onActivityResult refreshes only if
            // someone was added.
            contentBinding.addParticipants.setOnClickListener {
                conversationId?.let { id ->
                    startActivityForResult(
                        ChatContactsPickerActivity.createAddParticipantIntent(
                            this,
                            id
                        ), 422
                    )
                }
            }
            // Adds an edit icon at the end of the title, padded by content_padding; the title's
            // click handler is set in onCreate.
            this.binding.chatTitle.compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.content_padding)
            this.binding.chatTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getDrawable(
                R.drawable.ic_edit_white_24dp), null)
        } else {
            // Non-admins and unverified users do not get the add button.
            contentBinding.addParticipants.visibility = View.GONE
        }

        // The current user is shown in its own stub row, not in the swipeable list.
        bindCurrentUser(participants.user, isAdmin, contentBinding)

        contentBinding.leaveGroup.setOnClickListener {
            showLeaveGroupDialog()
        }

        // Replaces the loading state with the bound content.
        this.binding.state.setState(StateLayout.State.NORMAL)
    }

    /**
     * Fills the private layout; only verified users keep the create-group actions.
     */
    private fun bindPrivateSettings(isVerifiedUser: Boolean) {
        this.binding.chatSettingsStub.viewStub?.let {
            it.layoutResource = R.layout.item_chat_settings_private
            it.inflate()
        }
        val contentBinding =
            this.binding.chatSettingsStub.binding as ChatSettingsBinding
        contentBinding.viewModel = this.binding.viewModel

        if (!isVerifiedUser) {
            contentBinding.createGroup.visibility = View.GONE
            contentBinding.groupAction.visibility = View.GONE
        }

        this.binding.state.setState(StateLayout.State.NORMAL)


        // A new group starts from the first entry of splitParticipants' users list; if that list
        // is empty, nothing is started.
        contentBinding.newGroup.setOnClickListener {
            val conversation = this.viewModel.conversation.value
            conversation?.let {
                val chatParticipant =
                    this.viewModel.splitParticipants(it).users.getOrNull(0)
                chatParticipant?.let {
                    startActivity(
                        NewGroupActivity.createPartnerIntent(
                            this@ChatSettingsActivity,
                            chatParticipant.id
                        )
                    )
                }
            }
        }
    }

    /**
     * Values that fail hasText are passed on as empty strings, so the profile screen always
     * receives non-null text.
     */
    private fun openParticipant(it: ChatParticipant) {
        startOtherProfile(
            it.id,
            if (it.avatarUrl.hasText()) it.avatarUrl else "",
            if (it.name.hasText()) it.name else ""
        )
    }

    /**
     * Handler for the swipe-to-remove.
     * If user swipes item, it should be marked as removed and show "undo" bar.
     * If user will tap "undo", the item stays on its place, otherwise the participant is removed once the bar is dismissed.
     */
    private fun createSwipeToRemoveHelper(
        recyclerView: RecyclerView,
        adapter: ParticipantsAdapter
    ): ItemTouchHelper {
        // The flow is: swipe removes the row locally and detaches the helper, then the snackbar
        // either restores the row on undo or commits the removal through the view model when it is
        // dismissed.
        return ItemTouchHelper(object :
            SwipeDeleteCallback(
                this
            ) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, i: Int) {
                viewHolder?.let { item ->
                    undoRequested = false
                    // The position is captured before removal so undo can reinsert at the same
                    // index. For example, swiping row 2 calls removeParticipant(2), which returns
                    // the id; undo calls addParticipant(2, id) and scrolls back to row 2.
                    val index = item.adapterPosition
                    val userId = adapter.removeParticipant(index)
                    val snackbar =
                        makeColoredSnackbar(
                            this@ChatSettingsActivity.binding.root,
                            getString(R.string.chat_settings_remove),
                            Snackbar.LENGTH_LONG
                        )
                    // The confirmed flag makes the commit run at most once, whether the call comes
                    // from the snackbar's own dismissal or from onPause.
                    snackbarCallback = object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                        private var confirmed = false
                        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                            if (!confirmed) {
                                // Without undo, the removal goes to the server and swiping is
                                // enabled again.
                                if (!undoRequested) {
                                    viewModel.removeParticipant(userId)
                                    itemTouchHelper?.attachToRecyclerView(recyclerView)
                                    adapter.clearSelection()
                                }
                                confirmed = true
                            }
                            // Cleared so onPause does not trigger the callback again.
                            snackbarCallback = null
                        }
                    }
                    // Undo puts the row back and detaches the callback from the snackbar. If
                    // onPause later calls the still-stored callback, undoRequested keeps it from
                    // removing anyone.
                    snackbar.setAction(getString(R.string.undo)) {
                        undoRequested = true
                        adapter.addParticipant(index, userId)
                        val b =
                            this@ChatSettingsActivity.binding.chatSettingsStub.binding as ListContentBinding
                        b.identitiesRecyclerView.smoothScrollToPosition(index)
                        snackbarCallback?.let { callback -> snackbar.removeCallback(callback) }
                        itemTouchHelper?.attachToRecyclerView(recyclerView)
                    }
                    snackbarCallback?.let { callback -> snackbar.addCallback(callback) }
                    snackbar.show()
                    // Detaching the helper blocks any further swipe, so only one removal can be
                    // pending at a time.
                    itemTouchHelper?.attachToRecyclerView(null)
                }
            }
        })
    }

    private fun observeChatEvents() {
        // Events are delivered to ChatEventObserver, which holds a reference to this activity.
        viewModel.events.observe(this, ChatEventObserver(this))
    }

    /**
     * Reacts to the one-off events of [ChatSettingsViewModel].
     */
    private class ChatEventObserver<T>(private val activity: ChatSettingsActivity) :
        Observer<T> {
        /**
         * Casts each value to ChatSettingsEvent; a value of any other type would throw here.
         */
        override fun onChanged(t: T) {
            t?.let {
                when (val event = (it as ChatSettingsViewModel.ChatSettingsEvent)) {
                    is ChatSettingsViewModel.ChatSettingsEvent.SetAvatarListener -> activity.binding.header.setOnClickListener { activity.startOtherProfile(event.userId, event.avatarUrl, event.userName) }
                    ChatSettingsViewModel.ChatSettingsEvent.DeletedChat -> {
                        // Deleting and leaving both return the same "deleted" result, so the
                        // caller handles them alike.
                        activity.setResult(Activity.RESULT_OK, Intent().putExtra("deleted", true))
                        activity.finishWithAnimation()
                    }
                    ChatSettingsViewModel.ChatSettingsEvent.LeftChat -> {
                        activity.setResult(Activity.RESULT_OK, Intent().putExtra("deleted", true))
                        activity.finishWithAnimation()
                    }
                    is ChatSettingsViewModel.ChatSettingsEvent.ChatSettingsFailure -> {
                        // Each failure shows the server error with a retry that repeats the failed
                        // action. A failed participant removal reloads the conversation first,
                        // because that row was already taken out of the list. The exhaustive
                        // extension makes this when an expression, so every failure subtype must
                        // be handled.
                        when (event) {
                            is ChatSettingsViewModel.ChatSettingsEvent.ChatSettingsFailure.ConversationLoadFailure ->
                                activity.handleServerErrorWithRetry(event.serverErrorException) { activity.viewModel.load() }
                            is ChatSettingsViewModel.ChatSettingsEvent.ChatSettingsFailure.RemoveParticipantFailed -> {
                                activity.viewModel.load()
                                activity.handleServerErrorWithRetry(event.serverErrorException) { activity.viewModel.removeParticipant(event.participant) }
                            }
                            is ChatSettingsViewModel.ChatSettingsEvent.ChatSettingsFailure.RenameFailed ->
                                activity.handleServerErrorWithRetry(event.serverErrorException) { activity.viewModel.renameGroup(event.requiredNewName) }
                            is ChatSettingsViewModel.ChatSettingsEvent.ChatSettingsFailure.LeaveChatFailure ->
                                activity.handleServerErrorWithRetry(event.serverErrorException) { activity.viewModel.onLeaveChatClicked() }
                            is ChatSettingsViewModel.ChatSettingsEvent.ChatSettingsFailure.NotificationStateChangeFailed ->
                                activity.handleServerErrorWithRetry(event.serverErrorException) { activity.viewModel.toggleNotifications() }
                            is ChatSettingsViewModel.ChatSettingsEvent.ChatSettingsFailure.DeleteChatFailure ->
                                activity.handleServerErrorWithRetry(event.serverErrorException) { activity.viewModel.deleteChat() }
                        }.exhaustive
                    }
                }
            }
        }
    }

    /**
     * Binds current user's view as a separate participant item.
     */
    private fun bindCurrentUser(
        chatUser: ChatParticipant?,
        isAdmin: Boolean,
        groupSettingsBinding: ListContentBinding
    ) {
        // A null current user leaves the stub uninflated.
        chatUser?.let {
            val stub = groupSettingsBinding.currentChatUser.viewStub
            stub?.layoutResource = R.layout.item_chat_conversation_participant
            stub?.inflate()
            // A separate ChatSettingsViewModel2 holds this row's data; it is labelled with the
            // chat_system_you string and given the admin flag.
            val currentUser =
                ChatSettingsViewModel2(
                    viewModel.stringProvider
                )
            currentUser.bindChatUser(
                chatUser, isAdmin, true,
                getString(R.string.chat_system_you)
            )
            (groupSettingsBinding.currentChatUser.binding)?.setVariable(
                15, currentUser
            )
        }
    }

    /**
     * Confirms deletion before calling deleteChat.
     */
    private fun showDeleteConfirmation() {
        val deleteConfirmationDialog = AlertDialog.Builder(this, R.style.AlertDialog)
        deleteConfirmationDialog.setTitle(R.string.chat_settings_delete_title)
        deleteConfirmationDialog.setMessage(R.string.chat_settings_delete_confirmation)
        // The result is set and the screen closes once the deletion succeeds (DeletedChat).
        deleteConfirmationDialog.setPositiveButton(R.string.chat_settings_delete) { _, _ ->
            viewModel.deleteChat()
        }
        deleteConfirmationDialog.setNegativeButton(R.string.cancel, null)
        deleteConfirmationDialog.create().show()
    }

    /**
     * Confirms leaving before calling onLeaveChatClicked; LeftChat or LeaveChatFailure reports the
     * outcome.
     */
    private fun showLeaveGroupDialog() {
        val leaveGroupDialog = AlertDialog.Builder(this, R.style.AlertDialog)
        leaveGroupDialog.setTitle(R.string.chat_settings_lave_group_title)
        leaveGroupDialog.setMessage(R.string.chat_settings_lave_group_confirmation)
        leaveGroupDialog.setPositiveButton(R.string.chat_settings_leave) { _, _ ->
            viewModel.onLeaveChatClicked()
        }
        leaveGroupDialog.setNegativeButton(R.string.cancel, null)
        leaveGroupDialog.create().show()
    }

    /**
     * Asks for a new group name. The trimmed text goes to renameGroup, and a RenameFailed event
     * offers a retry with the same name.
     */
    private fun showRenameGroupDialog() {
        val groupNameBinding =
            DataBindingUtil.inflate<TextInputLayoutBinding>(
                layoutInflater,
                R.layout.view_rename_group_chat, null, false
            )
        groupNameBinding.textInputLayout.hint = getString(R.string.chat_settings_group_name)
        val dialog = AlertDialog.Builder(this, R.style.AlertDialog)

        dialog.setView(groupNameBinding.root)
        dialog.setTitle(R.string.chat_settings_rename_group)
        dialog.setNegativeButton(R.string.cancel, null)
        dialog.setPositiveButton(R.string.ok) { _, _ ->
            setResult(RESULT_OK, Intent().putExtra("renamed", true))
            viewModel.renameGroup(groupNameBinding.textInput.text.toString().trimmed())
        }
        val alertDialog = dialog.create()
        alertDialog.setOnShowListener {
            // Focus and the keyboard are requested 250 ms after the dialog shows, once the input
            // view is attached.
            groupNameBinding.textInput.postDelayed({
                groupNameBinding.textInput.requestFocus()
                groupNameBinding.textInput.showKeyboard()
            }, 250)
        }
        alertDialog.show()
    }

    /**
     * Opens other user's profile.
     */
    private fun startOtherProfile(userId: String, avatarUrl: String, userName: String) {
        startActivity(OtherProfileActivity.createIntentWithDetails(this, userId, avatarUrl, userName))
    }

    /**
     * Visibility by type: PRIVATE shows only delete; GROUP shows leave, plus rename and change
     * photo for admins. A type that is neither PRIVATE nor GROUP shows only rename, and only for
     * admins. A null isAdmin counts as not admin.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.chat_settings, menu)
        val rename = menu.findItem(R.id.rename)
        rename.isVisible = chatType != ConversationType.PRIVATE && viewModel.isAdmin.value == true
        val changePhoto = menu.findItem(R.id.change_photo)
        changePhoto.isVisible = chatType == ConversationType.GROUP && viewModel.isAdmin.value == true
        val deleteChat = menu.findItem(R.id.delete)
        deleteChat.isVisible = chatType == ConversationType.PRIVATE
        val leaveGroup = menu.findItem(R.id.leave_group)
        leaveGroup.isVisible = chatType == ConversationType.GROUP
        return true
    }

    /**
     * Handled items return true; anything else goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.delete -> {
                showDeleteConfirmation()
                true
            }
            R.id.rename -> {
                showRenameGroupDialog()
                true
            }
            R.id.leave_group -> {
                showLeaveGroupDialog()
                true
            }
            R.id.change_photo -> {
                showPictureChooser(this, supportFragmentManager, this.pictureInputChoiceListener)
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Compares [ChatParticipant] items by user id.
     */
    private class ParticipantComparator<T> : Comparator<T> {
        override fun compare(o: T, o1: T): Int {
            // These casts throw for items that are not ChatParticipant. compareValues orders null
            // ids before non-null ones.
            o as ChatParticipant
            o1 as ChatParticipant
            // Ids are compared as strings, so "a7" sorts before "b2".
            return compareValues(
                o.id,
                o1.id
            )
        }
    }

    /**
     * Puts the extras under the keys onCreate reads; a null conversationId is allowed here, but
     * onCreate then shows an error and finishes.
     */
    internal companion object IntentFactory  {
        fun createIntent(
            context: Context,
            conversationId: String?,
            conversationType: ConversationType,
            user: User
        ): Intent {
            return context.intent(ChatSettingsActivity::class)
                .putExtra("conversation", conversationId)
                .putExtra("user", user)
                .putExtra("conversationType", conversationType)
        }
    }
}
