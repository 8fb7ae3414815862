/*
 * Builds and binds the chat-list cell for video messages. canHandle picks video messages, and
 * createHolder inflates the preview layout into the cell container. bindCell sizes the thumbnail
 * from the message, makes a tap open the video player, and loads the thumbnail with Glide. The
 * progress bar shows until that load ends, and the play icon appears only after a successful load.
 * The holder's init hides the play icon and sets a placeholder background, so an unbound cell
 * shows only the placeholder.
 */
package com.lornelin.feature.home.chat.detail.recyclerview.messagecell

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.nortaza.support.progressbar.CircularProgressBar
import com.lornelin.component.integration.glide.GlideRequestFactory
import com.lornelin.feature.home.chat.detail.videoplayer.ExoVideoPlayerActivity
import com.lornelin.feature.home.discover2.Message
import com.lornelin.rightnurse.R

class VideoPreviewCellFactory :
    BaseCellFactory<VideoPreviewCellFactory.VideoPreviewHolder>() {

    override fun canHandle(message: Message) = message is Message.VideoMessage

    override fun bindCell(
        cellHolder: VideoPreviewHolder,
        content: ParsedContent?,
        message: Message?,
        state: CellState?
    ) {
        // Null or any other message type leaves the cell as it is; content and state are not read.
        val videoMessage = message as? Message.VideoMessage ?: return
        cellHolder.cellImage.apply {
            // Width and height are copied in pixels from the message, and requestLayout applies
            // them even when a reused holder had another size.
            layoutParams.width = videoMessage.thumbnailWidth
            layoutParams.height = videoMessage.thumbnailHeight
            requestLayout()

            // Rebinding a reused holder replaces this listener, so a tap opens the video of the
            // message bound last.
            setOnClickListener {
                context?.run {
                    startActivity(
                        ExoVideoPlayerActivity.IntentLauncher.createIntent(this, videoMessage.videoUrl)
                    )
                }
            }
        }

        // These are reset on every bind because a recycled holder may still show the play icon
        // from its previous message.
        cellHolder.progressBar.visibility = View.VISIBLE
        cellHolder.playIcon.visibility = View.GONE
        GlideRequestFactory
            .with(cellHolder.cellImage)
            .load(videoMessage.thumbnailUrl)
            .listener(object : RequestListener<Drawable> {
                // Once the thumbnail is shown, swap the progress indicator for the play icon.
                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    cellHolder.progressBar.visibility = View.GONE
                    cellHolder.playIcon.visibility = View.VISIBLE
                    // Returning false lets Glide go on and set the drawable into the image view
                    // itself; onLoadFailed does the same.
                    return false
                }

                // On failure the progress bar hides and the play icon stays hidden.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    cellHolder.progressBar.visibility = View.GONE
                    return false
                }

            })
            .into(cellHolder.cellImage)
    }

    /**
     * With attachToRoot true, inflate returns cellView itself, so the holder's lookups search the
     * whole container.
     */
    override fun createHolder(cellView: ViewGroup, isOwnMessage: Boolean, layoutInflater: LayoutInflater) =
        VideoPreviewHolder(layoutInflater.inflate(R.layout.item_message_cell_video_preview, cellView, true))

    class VideoPreviewHolder(view: View) : CellHolder() {

        val cellImage: ImageView = view.findViewById(R.id.cell_image)
        val playIcon: ImageView = view.findViewById(R.id.play_icon)
        val progressBar: CircularProgressBar = view.findViewById(R.id.cell_progress)

        init {
            playIcon.visibility = View.GONE
            cellImage.setBackgroundResource(R.drawable.bg_message_item_cell_placeholder)
        }
    }
}
