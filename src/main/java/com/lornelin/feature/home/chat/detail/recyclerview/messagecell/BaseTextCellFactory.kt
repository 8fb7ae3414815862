/*
 * Shares one text-cell layout among text-based factories. canHandle delegates to supportsMessage,
 * and createHolder inflates the layout and finds its MessageItemCell, leaving bindCell to
 * subclasses.
 */
package com.lornelin.feature.home.chat.detail.recyclerview.messagecell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import com.lornelin.feature.home.discover2.Message
import com.lornelin.rightnurse.R

abstract class BaseTextCellFactory : BaseCellFactory<BaseTextCellFactory.TextCellHolder>() {

    /**
     * MessageItemCell.bind stores one of these as the view tag, and a long press copies
     * clipboardPrefix followed by string.
     */
    @Keep
    class TextInfo(val string: String, val clipboardPrefix: String) : ParsedContent

    class TextCellHolder(view: View) : CellHolder() {
        val messageCell: MessageItemCell = view.findViewById(R.id.message_item_cell)
    }

    abstract fun supportsMessage(message: Message): Boolean

    override fun canHandle(message: Message) = supportsMessage(message)

    override fun createHolder(
        cellView: ViewGroup,
        isMe: Boolean,
        layoutInflater: LayoutInflater
    ): TextCellHolder {
        // Passing true attaches the layout to cellView, so inflate returns cellView itself and the
        // holder's lookup searches the whole parent.
        return TextCellHolder(
            layoutInflater.inflate(R.layout.item_message_cell_text, cellView, true)
        )
    }
}
