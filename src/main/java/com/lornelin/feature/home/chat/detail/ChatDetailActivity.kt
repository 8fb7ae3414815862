/*
 * Builds the conversation screen's view model from the intent extras, then wires the message list,
 * menu and attachment picker to it. Before each batch of messages is submitted, the observer
 * checks whether the user sat near the bottom, and the view model uses that to scroll or count new
 * messages. One-off events drive the title, push guard, menu and snackbars. Attachments go from
 * the chooser sheet through startActivityForResult to onActivityResult, which turns each result
 * into a local file for the view model. The push guard's active channel is set while the screen is
 * loaded and resumed, and cleared on pause.
 */
package com.lornelin.feature.home.chat.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.lornelin.ChatDetailBinding
import com.lornelin.chat.ConversationType
import com.lornelin.chat.enummap.isAnnouncement
import com.lornelin.chat.pubnub.PnConversationState
import com.lornelin.component.conversation.ChatManager
import com.lornelin.feature.InjectableRyaltoActivity
import com.lornelin.feature.home.chat.detail.recyclerview.messagecell.ImageCellFactory
import com.lornelin.feature.home.chat.detail.recyclerview.messagecell.SharedArticleCellFactory
import com.lornelin.feature.home.chat.detail.recyclerview.messagecell.SystemCellFactory
import com.lornelin.feature.home.chat.detail.recyclerview.messagecell.TextCopyCellFactory
import com.lornelin.feature.home.chat.detail.recyclerview.messagecell.UnsupportedCellFactory
import com.lornelin.feature.home.chat.detail.recyclerview.messagecell.VideoPreviewCellFactory
import com.lornelin.feature.home.chat.detail.settings.ChatSettingsActivity
import com.lornelin.feature.home.news.detail.ArticleDetailActivity
import com.lornelin.feature.home.news.detail.ArticleSectionType
import com.lornelin.feature.home.profile.others.OtherProfileActivity
import com.lornelin.feature.shared.StateLayout
import com.lornelin.locale.UserPreferences
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.setToolbarAsActionBar
import com.lornelin.util.getImageFile
import com.lornelin.util.getVideoFile
import com.lornelin.util.isVideoUri
import com.lornelin.util.managers.DeepLinkManager
import com.lornelin.util.resources.SpanFactory
import java.io.File

/**
 * The conversation screen: the messages of one conversation, the input with its photo and video
 * attachments, and the way to the conversation's settings. Opened with a conversation id, or with
 * a partner for a private chat that may not exist yet.
 */
class ChatDetailActivity : InjectableRyaltoActivity(), AttachmentChooserBottomSheet.OnChoiceListener {

    lateinit var chatManager: ChatManager

    lateinit var deepLinkManager: DeepLinkManager

    lateinit var pnPushGuard: PnConversationState

    lateinit var pubNubChatDetailViewModelFactory: ChatDetailViewModelFactory

    lateinit var sharedPreferencesManager: UserPreferences

    private lateinit var binding: ChatDetailBinding

    private lateinit var viewModel: MessageListViewModel

    /**
     * The file a capture app writes into. onActivityResult reads it for both camera and video
     * results, so it holds whichever capture was started last.
     */
    private var cameraFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_chat_detail)
        setToolbarAsActionBar(binding.toolbar)
        // Empty when the screen is opened by conversation id; a partner's name shows until
        // ConversationLoaded replaces it with the built title.
        title = intent.getStringExtra(EXTRA_PARTNER_NAME).orEmpty()

        // Either id may be null: createIntent sets only the conversation id, and start sets only
        // the partner id.
        viewModel = ViewModelProvider(viewModelStore, pubNubChatDetailViewModelFactory.withChat(
            intent.getStringExtra(EXTRA_CONVERSATION_ID), intent.getStringExtra(EXTRA_PARTNER_ID)))
            .get(MessageListViewModel::class.java)
        binding.setViewModel(viewModel)
        // Needed for the layout's LiveData bindings to update.
        binding.lifecycleOwner = this

        setupMessageList()
        // Trying again after a network error reloads the conversation from the start.
        binding.stateLayout.setOnNetworkErrorTryAgainListener { viewModel.loadConversation() }

        viewModel.getMessageList().observe(this, Observer { model ->
            val layoutManager = binding.messageList.layoutManager as? LinearLayoutManager
            // Measured before the batch is submitted, against the old item count. With 20 items, a
            // last visible position of 18 or more counts as at the bottom, and 17 does not. A
            // missing layout manager also counts as at the bottom.
            val atBottom = layoutManager == null ||
                layoutManager.findLastVisibleItemPosition() >= (binding.messageList.adapter?.itemCount ?: 0) - 2
            binding.messageList.submitMessages(model.newMessageList, model.isMessageAppend)
            // An append counts as one new message whatever its size. A replaced list counts as
            // none, so it never raises the new-messages count.
            viewModel.onMessagesAdded(if (model.isMessageAppend) 1 else 0, atBottom)
        })
        // Null events are skipped.
        viewModel.events.observe(this, Observer { event -> event?.let { handleEvent(it) } })
    }

    private fun setupMessageList() {
        binding.messageList.initialize(sharedPreferencesManager, viewModel.dispatchers)
        // The unsupported cell takes whatever no other cell handles, so it goes last.
        binding.messageList.setCellFactories(
            TextCopyCellFactory(),
            ImageCellFactory(),
            VideoPreviewCellFactory(),
            SharedArticleCellFactory { articleId ->
                startActivity(ArticleDetailActivity.getStartIntent3(this, articleId, ArticleSectionType.SHARED))
            },
            SystemCellFactory(),
            UnsupportedCellFactory()
        )
        // A tap on a null participant does nothing.
        binding.messageList.setOnAvatarClickListener { participant ->
            participant?.let { startActivity(OtherProfileActivity.createIntentWithDetails(this, it.id, it.avatarUrl, it.name)) }
        }
        binding.messageList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // A negative dy is an upward scroll. Nothing loads before the conversation is
                // known, because the request is keyed by its channel.
                if (dy < 0 && layoutManager.findFirstVisibleItemPosition() == 0) {
                    // The top is reached: the next page of older messages is fetched.
                    viewModel.conversation.value?.let { viewModel.loadOlderMessages(viewModel.channelOf(it)) }
                }
                // When the list cannot move further down, the new-messages count is cleared.
                if (!recyclerView.canScrollVertically(1)) {
                    viewModel.onScrolledToBottom()
                }
            }
        })
    }

    private fun handleEvent(event: ChatDetailEvent) {
        when (event) {
            is ChatDetailEvent.ConversationLoaded -> {
                title = chatManager.buildSpannedTitle(event.conversation, SpanFactory(this))
                // Set here as well as in onResume, because onResume can run before the
                // conversation has loaded.
                pnPushGuard.activeChannel = viewModel.channelOf(event.conversation)
                // Rebuilds the menu so the attach and settings items reflect the loaded
                // conversation.
                invalidateOptionsMenu()
            }
            ChatDetailEvent.ConversationFailed -> binding.stateLayout.setState(StateLayout.State.NETWORK_ERROR)
            ChatDetailEvent.SendFailed -> showMessage(R.string.chat_message_not_sent, Snackbar.LENGTH_LONG)
            ChatDetailEvent.SendBlocked -> showMessage(R.string.chat_cannot_send, Snackbar.LENGTH_LONG)
            ChatDetailEvent.EmptyEvent -> showMessage(R.string.something_went_wrong, Snackbar.LENGTH_SHORT)
            ChatDetailEvent.ScrollToBottom -> binding.messageList.adapter?.itemCount?.let {
                // Scrolls to the last index; an empty list is left alone.
                if (it > 0) binding.messageList.scrollToPosition(it - 1)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.chat_detail, menu)
        val conversation = viewModel.conversation.value
        // Both items stay hidden until a conversation is loaded; attach also needs the user to be
        // allowed to write.
        menu.findItem(R.id.chat_attach)?.isVisible = conversation != null && viewModel.canSend.get()
        menu.findItem(R.id.chat_settings)?.isVisible = conversation != null && !conversation.isAnnouncement()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            // Up closes the screen, returning to whatever lies below it in the task rather than
            // opening a parent screen.
            finish()
            true
        }
        R.id.chat_attach -> {
            // A chooser already showing under this tag is not stacked again, for example on a
            // double tap.
            if (supportFragmentManager.findFragmentByTag(ATTACHMENT_TAG) == null) {
                AttachmentChooserBottomSheet.newInstance(true, true, false).also {
                    it.setChoiceListener(this)
                }.show(supportFragmentManager, ATTACHMENT_TAG)
            }
            true
        }
        R.id.chat_settings -> {
            val conversation = viewModel.conversation.value
            val user = viewModel.currentUser.value
            if (conversation != null && user != null) {
                // Does nothing until both the conversation and the current user are loaded, though
                // the tap is still consumed.
                startActivity(ChatSettingsActivity.createIntent(this, conversation.id, conversation.type, user))
            }
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onChoiceSelected(type: AttachmentChooserBottomSheet.AttachmentType) {
        when (type) {
            // Any type is requested, but EXTRA_MIME_TYPES limits the picker to images and videos.
            AttachmentChooserBottomSheet.AttachmentType.GALLERY -> startActivityForResult(
                Intent(Intent.ACTION_GET_CONTENT)
                    .setType("*/*")
                    .putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*")),
                REQUEST_GALLERY)
            AttachmentChooserBottomSheet.AttachmentType.CAMERA -> {
                // The capture app writes to this file through a FileProvider content URI, and the
                // write grant lets it do so.
                val file = getImageFile(this, "ChatCameraPicture").also { cameraFile = it }
                startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, FILE_AUTHORITY, file))
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), REQUEST_CAMERA)
            }
            AttachmentChooserBottomSheet.AttachmentType.VIDEO -> {
                val file = getVideoFile(this, "ChatCameraVideo").also { cameraFile = it }
                startActivityForResult(Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, FILE_AUTHORITY, file))
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), REQUEST_VIDEO)
            }
            // The profile choice has no action on this screen.
            AttachmentChooserBottomSheet.AttachmentType.PROFILE -> Unit
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed result changes nothing and leaves any attached media as it was.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // A camera result is attached as a photo and a video result as a video, both from the
            // same stored file.
            REQUEST_CAMERA -> cameraFile?.let { viewModel.onImageSelected(it) }
            REQUEST_VIDEO -> cameraFile?.let { viewModel.onVideoSelected(it) }
            REQUEST_GALLERY -> data?.data?.let { uri ->
                val isVideo = isVideoUri(this, uri)
                // Gallery content is copied into a new app file because the view model takes
                // Files, not content URIs; isVideoUri decides both the file kind and the handler.
                val file = if (isVideo) getVideoFile(this, "ChatGalleryVideo") else getImageFile(this, "ChatGalleryPicture")
                copy(uri, file)
                if (isVideo) viewModel.onVideoSelected(file) else viewModel.onImageSelected(file)
            }
        }
    }

    private fun copy(uri: Uri, file: File) {
        // use closes both streams; if the resolver returns no stream, nothing is copied.
        contentResolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
    }

    override fun onResume() {
        super.onResume()
        // No push is shown for the conversation on screen.
        viewModel.conversation.value?.let { pnPushGuard.activeChannel = viewModel.channelOf(it) }
    }

    override fun onPause() {
        super.onPause()
        // Cleared on pause, so pushes for this conversation show again while the screen is in the
        // background.
        pnPushGuard.activeChannel = null
    }

    /**
     * Snackbars anchor to the layout root.
     */
    override fun getSnackbarAnchor(): View = binding.root

    companion object DEFAULT_NAVIGATOR {
        private const val EXTRA_CONVERSATION_ID = "conversationId"
        private const val EXTRA_PARTNER_ID = "partnerId"
        private const val EXTRA_PARTNER_NAME = "partnerName"
        private const val ATTACHMENT_TAG = "chatAttachmentChooser"
        /**
         * Must match a FileProvider authority declared in the manifest, or getUriForFile throws.
         */
        private const val FILE_AUTHORITY = "com.lornelin.rightnurse.files"
        /**
         * Request codes that route each result in onActivityResult.
         */
        private const val REQUEST_GALLERY = 41
        private const val REQUEST_CAMERA = 42
        private const val REQUEST_VIDEO = 43

        /**
         * Opens an existing conversation by its id (its channel name).
         */
        fun createIntent(context: Context, conversationId: String): Intent =
            Intent(context, ChatDetailActivity::class.java).putExtra(EXTRA_CONVERSATION_ID, conversationId)

        /**
         * Same intent as createIntent.
         */
        fun intentFor(context: Context, conversationId: String): Intent = createIntent(context, conversationId)

        /**
         * Opens the private conversation with a user, which is created when it does not exist.
         */
        fun start(context: Context, partnerId: String, partnerName: String?) {
            // No conversation id extra is set, so withChat receives null for it and the partner id
            // instead.
            context.startActivity(Intent(context, ChatDetailActivity::class.java)
                .putExtra(EXTRA_PARTNER_ID, partnerId)
                .putExtra(EXTRA_PARTNER_NAME, partnerName))
        }

        /**
         * Same as start.
         */
        fun startChat(context: Context, partnerId: String, partnerName: String?) = start(context, partnerId, partnerName)
    }
}
