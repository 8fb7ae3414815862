/*
 * Shows image messages as thumbnail cells. bindCell sizes the image view to the message's
 * thumbnail dimensions. It also wires a tap to open the preview screen with both the thumbnail and
 * full image URLs, then loads the thumbnail through Glide. The progress bar is shown before each
 * load, and the request listener hides it whether the load succeeds or fails.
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
import com.lornelin.feature.home.chat.detail.imagepreview.ChatImagePreviewActivity
import com.lornelin.feature.home.discover2.Message
import com.lornelin.rightnurse.R

class ImageCellFactory : BaseCellFactory<ImageCellFactory.ImageCellHolder>() {

    class ImageCellHolder(view: View) : CellHolder() {
        val progressBar = view.findViewById<CircularProgressBar>(R.id.cell_progress)
        val imageView = view.findViewById<ImageView>(R.id.cell_image)
    }

    override fun canHandle(message: Message): Boolean {
        return message is Message.ImageMessage
    }

    override fun createHolder(
        cellView: ViewGroup,
        isMe: Boolean,
        layoutInflater: LayoutInflater
    ): ImageCellHolder {
        // With attachToRoot true, inflate returns cellView, so ImageCellHolder finds its views
        // anywhere inside the parent.
        val view = layoutInflater.inflate(R.layout.item_pubnub_message_cell_image, cellView, true)
        return ImageCellHolder(view)
    }

    /**
     * A null message, or one that is not an ImageMessage, leaves the holder exactly as the
     * previous bind set it.
     */
    override fun bindCell(
        holder: ImageCellHolder,
        content: ParsedContent?,
        message: Message?,
        state: CellState?
    ) {
        (message as? Message.ImageMessage)?.let { message ->
            holder.imageView.run {
                // Changing the existing layout params does not start a layout pass on its own,
                // which is why requestLayout follows.
                layoutParams.width = message.thumbnailWidth
                layoutParams.height = message.thumbnailHeight

                requestLayout()
                // The listener is replaced on every bind, so a recycled holder opens the preview
                // for the message it currently shows.
                setOnClickListener {view ->
                    view?.run {
                        // Without a context no intent can be built, so the tap does nothing.
                        context?.let { context ->
                            val activityIntent = ChatImagePreviewActivity.createIntent(context, message.thumbnailUrl, message.imageUrl)
                            context.startActivity(activityIntent)
                        }
                    }
                }
            }

            // This is set before the request starts so the spinner covers the view until one of
            // the listener callbacks hides it.
            holder.progressBar.visibility = View.VISIBLE
            GlideRequestFactory.with(holder.imageView)
                .load(message.thumbnailUrl)
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        holder.progressBar.visibility = View.GONE
                        // Returning false lets Glide place the drawable into the image view
                        // itself.
                        return false
                    }

                    // Returning false leaves failure handling to Glide. The progress bar is
                    // hidden in this case as well.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        holder.progressBar.visibility = View.GONE
                        return false
                    }
                }).into(holder.imageView)
        }
    }
}
