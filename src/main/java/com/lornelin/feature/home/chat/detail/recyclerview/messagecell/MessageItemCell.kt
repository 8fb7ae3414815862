/*
 * A TextView that draws one chat bubble in one of three forms: a linkified text message, a
 * centered system line without a bubble, or a fixed unsupported-type notice. Which side sent the
 * message picks the bubble background and text color. Two flags record whether neighbouring cells
 * sit above or below. They are merged into the drawable state as custom attributes, so the
 * background can react to them.
 */
package com.lornelin.feature.home.chat.detail.recyclerview.messagecell

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.lornelin.feature.home.discover2.Message
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.getColorCompat

@SuppressLint("AppCompatCustomView")
class MessageItemCell @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {

    /**
     * Read by onCreateDrawableState, so changing them only shows after refreshDrawableState.
     */
    private var topNeighbour = false
    private var bottomNeighbour = false

    private fun setIsMe(isMe: Boolean) {
        setBackgroundResource(if (isMe) R.drawable.bg_chat_bubble_me else R.drawable.bg_chat_bubble_them)
        val color = context.getColorCompat(if (isMe) R.color.white else R.color.chat_text_them)
        setTextColor(color)
        // Recomputes states so the new background immediately reflects the current neighbour
        // flags.
        refreshDrawableState()
    }

    fun bind(isMe: Boolean, message: Message.TextMessage) {
        setIsMe(isMe)
        // Set before the text is assigned, because TextView applies autoLink when text is set.
        autoLinkMask = Linkify.ALL
        linksClickable = true
        setLinkTextColor(context.getColorCompat(if (isMe) R.color.white else R.color.chat_text_them))
        movementMethod = LinkMovementMethod.getInstance()
        text = message.content
        // With no sender, the prefix is empty and only the content is copied.
        val senderName = message.sender?.name ?: ""
        tag = BaseTextCellFactory.TextInfo(message.content, senderName)
    }

    fun setNeighbours(top: Boolean, bottom: Boolean) {
        // Skips the state refresh when neither flag changes.
        if (top == topNeighbour && bottom == bottomNeighbour) return
        topNeighbour = top
        bottomNeighbour = bottom
        refreshDrawableState()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // one extra state slot per active neighbour
        val neighbourSpace = arrayOf(topNeighbour, bottomNeighbour).count { it }

        // Reserves one extra slot for each state merged below; both neighbours set gives 2 slots,
        // matching the two merges.
        val drawableState = super.onCreateDrawableState(neighbourSpace)
        if (topNeighbour) mergeDrawableStates(drawableState, topNeighbourState)
        if (bottomNeighbour) mergeDrawableStates(drawableState, bottomNeighbourState)
        return drawableState
    }

    fun setAsSystemMessage(message: Spanned) {
        // Resource 0 removes the bubble background.
        setBackgroundResource(0)
        // The parent cast requires the cell to sit in a FrameLayout. That frame is widened to full
        // row width so the centered text spans the row.
        layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        (parent as FrameLayout).layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        gravity = Gravity.CENTER_HORIZONTAL
        setText(message)
        setTextColor(context.getColorCompat(R.color.text_secondary_dark))
    }

    fun setAsUnsupportedMessage(isMe: Boolean) {
        setIsMe(isMe)
        // Colors and background come from setIsMe, so the notice still appears on the sender's
        // side.
        text = context.getString(R.string.chat_unsupported_message_type)
    }

    companion object {
        private val topNeighbourState = intArrayOf(R.attr.top_neighbour)
        private val bottomNeighbourState = intArrayOf(R.attr.bottom_neighbour)
    }
}
