/*
 * Defines the contract for chat message cell factories. canHandle decides whether a factory takes
 * a message. createHolder puts the cell's views into a given parent and wraps them in a holder.
 * bindCell then fills that holder from the message and an optional CellState.
 */
package com.lornelin.feature.home.chat.detail.recyclerview.messagecell

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.Keep
import com.lornelin.chat.ChatMarker
import com.lornelin.feature.home.discover2.Message

abstract class BaseCellFactory<TH : BaseCellFactory.CellHolder> {

    abstract fun canHandle(message: Message): Boolean
    fun parseContent(marker: ChatMarker?): ParsedContent? = null
    abstract fun createHolder(cellView: ViewGroup, isMe: Boolean, layoutInflater: LayoutInflater): TH
    abstract fun bindCell(holder: TH, content: ParsedContent?, message: Message?, state: CellState?)
    fun reset() = Unit

    @Keep
    interface ParsedContent

    abstract class CellHolder {
        fun bindMessage(message: Message?) = Unit
    }

    class CellState {
        /**
         * Subclasses pass this to MessageItemCell as the isMe flag, and SystemCellFactory uses it
         * to choose the "you" wording.
         */
        var enabled = false
        fun setPaddingStart(paddingStart: Int) = Unit
        fun setPaddingTop(paddingTop: Int) = Unit
        fun setPaddingBottom(paddingBottom: Int) = Unit
    }
}
