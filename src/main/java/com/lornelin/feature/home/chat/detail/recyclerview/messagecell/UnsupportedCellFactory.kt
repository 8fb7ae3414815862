/*
 * Text factory that accepts every message and shows the fixed unsupported-type notice on the
 * sender's side.
 */
package com.lornelin.feature.home.chat.detail.recyclerview.messagecell

import com.lornelin.feature.home.discover2.Message

class UnsupportedCellFactory : BaseTextCellFactory() {

    override fun supportsMessage(message: Message): Boolean = true

    override fun bindCell(
        holder: TextCellHolder,
        content: ParsedContent?,
        message: Message?,
        state: CellState?
    ) {
        // Without a state nothing is bound.
        state ?: return
        holder.messageCell.setAsUnsupportedMessage(state.enabled)
    }
}
