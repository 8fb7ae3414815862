/*
 * Binds plain text messages and lets a long press copy them. bindCell hands the message to
 * MessageItemCell.bind, which stores a TextInfo as the view's tag, and registers this factory as
 * the long-click listener. onLongClick reads the tag back, puts prefix plus text on the clipboard
 * as plain text and shows a short toast.
 */
package com.lornelin.feature.home.chat.detail.recyclerview.messagecell

import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import com.lornelin.feature.home.discover2.Message
import com.lornelin.rightnurse.R

class TextCopyCellFactory : BaseTextCellFactory(), View.OnLongClickListener {

    override fun supportsMessage(message: Message): Boolean = message is Message.TextMessage

    override fun bindCell(
        holder: TextCellHolder,
        content: ParsedContent?,
        message: Message?,
        state: CellState?
    ) {
        // Without a state nothing is bound.
        state ?: return
        (message as? Message.TextMessage)?.let {
            holder.messageCell.bind(state.enabled, it)
            holder.messageCell.setOnLongClickListener(this)
        }
    }

    override fun onLongClick(v: View): Boolean {
        val clipboard = v.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        clipboard?.let { manager ->
            val textInfo = v.tag as? TextInfo
            textInfo?.let {
                // The prefix is joined with no separator: prefix P and text T give PT.
                val fullText = "${it.clipboardPrefix}${it.string}"
                manager.setPrimaryClip(
                    ClipData(
                        v.context.getString(R.string.chat_text_cell_factory_clipboard_description),
                        arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN),
                        ClipData.Item(fullText)
                    )
                )
                Toast.makeText(
                    v.context,
                    R.string.chat_text_cell_factory_copied_to_clipboard,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        // Returning true consumes the long press even when nothing was copied.
        return true
    }
}
