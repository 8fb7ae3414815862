/*
 * Feeds a RecyclerView with chat messages plus an optional footer row, choosing for each message a
 * registered cell factory and either a sent-by-me or an incoming layout. postMessage diffs the new
 * list against the current one off the main thread, applies the changes, and moves the
 * delivery-receipt target to the last message. Each bind derives grouping from neighbouring
 * messages. A cached GroupState per message id records time gaps and day changes, and when a
 * neighbour's cached view of a gap disagrees, that neighbour is rebound on a later main-loop turn.
 * Cell factories must be added, and setRecyclerView called, before rows are bound, since view
 * types and swipe sizes depend on them.
 */
package com.lornelin.feature.home.chat.detail.recyclerview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lornelin.chat.ChatParticipant
import com.lornelin.chat.pubnub.PnChatTransport
import com.lornelin.component.DispatcherProvider
import com.lornelin.util.extensions2.replace
import com.lornelin.locale.UserPreferences
import com.lornelin.feature.home.chat.detail.recyclerview.messagecell.BaseCellFactory
import com.lornelin.feature.home.chat.detail.recyclerview.messagecell.BaseTextCellFactory
import com.lornelin.feature.home.chat.detail.recyclerview.messagecell.MessageItemCell
import com.lornelin.feature.home.discover2.Message
import com.lornelin.feature.shared.binding.loadImage
import com.lornelin.rightnurse.R
import com.lornelin.util.HtmlUtils
import com.lornelin.util.TimeFormatter
import com.lornelin.util.extensions.getDrawableCompat
import java.util.Calendar
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Tapping a row's cell, sender, receipt or body toggles its time label; tapping the avatar reports
 * the sender through the avatar listener.
 */
class ChatAdapter(
    context: Context,
    private val sharedPreferencesManager: UserPreferences,
    private val dateHandler: TimeFormatter,
    private val coroutineDispatchers: DispatcherProvider
) : RecyclerView.Adapter<ChatAdapter.SwipeableHolder>() {

    /**
     * Called with a null message after postMessage applies a list and notifyLastRead is true.
     */
    private var messageListener: ((ChatAdapter, Message?) -> Unit)? = null
    /**
     * Captured by each MessageHolder when it is created, so a listener set later reaches only
     * holders created afterwards.
     */
    private var avatarClickListener: ((ChatParticipant?) -> Unit)? = null
    /**
     * Starts at 0 and is pre-incremented, so message view types begin at 1 and 0 stays free for
     * the footer.
     */
    private var viewTypeCounter = 0
    private var footerView: View? = null
    /**
     * Never reassigned here, so the footer, when present, is always adapter position 0 and every
     * message sits one position after its index in messages.
     */
    private var footerPosition = 0
    /**
     * Position whose row shows the delivery receipt; postMessage sets it to the last index of
     * messages and rebinds the row it replaces so that row's receipt hides.
     */
    private var scrollTarget: Int? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Insertion order matters: getItemViewType takes the first factory whose canHandle accepts a
     * message.
     */
    val cellFactories = LinkedHashSet<BaseCellFactory<*>>()
    private val layoutInflater = LayoutInflater.from(context)
    /**
     * Maps each view type to its factory and side; each factory owns two consecutive types, the
     * odd one for the user's own messages and the following even one for incoming messages.
     */
    private val cellTypes = SparseArray<CellType>()
    private val myViewTypesByCell = HashMap<BaseCellFactory<*>, Int>()
    private val theirViewTypesByCell = HashMap<BaseCellFactory<*>, Int>()
    /**
     * Keyed by message id and never cleared, so grouping computed for a message survives list
     * replacements and view recycling.
     */
    private val groupStatesByMessageId = HashMap<String, GroupState>()
    private val messages = ArrayList<Message>()
    /**
     * Ids whose timestamp the user has tapped open; kept here because holders are recycled and
     * would otherwise lose the toggle.
     */
    private val timestampVisibleIds = HashSet<String>()
    /**
     * Used to defer neighbour notifications out of the bind in progress.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Only the latest post is kept; a newer postMessage cancels a diff still running.
     */
    private var postJob: Job? = null

    init {
        // Items are identified by position; moves and changes come from the DiffUtil result in
        // postMessage instead of item ids.
        setHasStableIds(false)
    }

    /**
     * Type 0 inflates the footer layout; any other type looks up its CellType to choose the own or
     * incoming layout, and the factory builds its inner holder inside the row's cell container.
     * Each message holder gets its own CellState, reused across binds.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SwipeableHolder = when (viewType) {
        0 -> SwipeableHolder(
            layoutInflater.inflate(R.layout.item_message_footer, parent, false)
        )
        else -> {
            val cellType = cellTypes[viewType]
            val layoutId = if (cellType.isMe) R.layout.item_message_me else R.layout.item_message_them
            MessageHolder(
                layoutInflater.inflate(layoutId, parent, false),
                avatarClickListener
            ).apply {
                cellHolder =
                    cellType.cellFactory.createHolder(cell, cellType.isMe, layoutInflater)
                cellMeasure = BaseCellFactory.CellState()
            }
        }
    }

    override fun onBindViewHolder(holder: SwipeableHolder, position: Int) {
        // Same footer test as getItemViewType, so the footer row is never cast to MessageHolder.
        if (footerView != null && position == footerPosition) {
            bindFooter(holder)
        } else {
            bindMessage(holder as MessageHolder, position)
        }
    }


    override fun getItemCount(): Int {
        // For example, 5 messages with a footer give 6 rows.
        return messages.size + if (footerView == null) 0 else 1
    }

    /**
     * Each factory gets two new view types: adding factories A and B first maps A to 1 (own) and 2
     * (incoming), B to 3 and 4. Adding a factory already in the set keeps one set entry but
     * allocates fresh types and points its map entries to the newest ones.
     */
    fun addCellFactories(vararg cellFactories: BaseCellFactory<*>): ChatAdapter {
        for (cell in cellFactories) {
            @Suppress("UNCHECKED_CAST")
            val factory = cell as BaseCellFactory<BaseCellFactory.CellHolder>
            this.cellFactories.add(factory)
            cellTypes.put(++viewTypeCounter, CellType(true, factory))
            myViewTypesByCell[factory] = viewTypeCounter
            cellTypes.put(++viewTypeCounter, CellType(false, factory))
            theirViewTypesByCell[factory] = viewTypeCounter
        }
        return this
    }

    fun setAvatarClickListener(listener: ((ChatParticipant?) -> Unit)?): ChatAdapter =
        this.apply {
            avatarClickListener = listener
        }

    fun setMessageListener(listener: (ChatAdapter, Message?) -> Unit): ChatAdapter =
        this.apply {
            messageListener = listener
        }

    /**
     * Notifies by transition: null to a view inserts the footer row, a view to null removes it, a
     * view to another view rebinds it; null to null sends nothing.
     */
    fun setFooterView(view: View?) {
        val footerWasNull = footerView == null
        val footerIsNull = view == null
        footerView = view
        if (footerWasNull && !footerIsNull) {
            notifyItemInserted(footerPosition)
        } else if (!footerWasNull && footerIsNull) {
            notifyItemRemoved(footerPosition)
        } else if (!footerWasNull) {
            notifyItemChanged(footerPosition)
        }
    }

    /**
     * Returns 0 for the footer, the factory's own or incoming type for a handled message, and -1
     * when the message is null or no factory accepts it.
     */
    override fun getItemViewType(position: Int): Int {
        if (footerView != null && position == footerPosition) {
            return 0
        }
        val message = getMessageAt(position)
        if (message != null) {
            // A message counts as the user's own when its sender id equals the stored user id.
            val isMe = sharedPreferencesManager.userId == message.sender?.id
            val cell = cellFactories.filter { it.canHandle(message) }.firstOrNull()
            if (cell != null) {
                return (if (isMe) myViewTypesByCell[cell] else theirViewTypesByCell[cell]) ?: 0
            }
        }
        return -1
    }

    /**
     * The diff runs on the computation dispatcher while reading messages, and the job then resumes
     * on the main dispatcher to apply it. Items match by id and count as unchanged when they are
     * equal.
     */
    fun postMessage(newMessages: List<Message>, notifyLastRead: Boolean) {
        postJob?.cancel()
        postJob = GlobalScope.launch(coroutineDispatchers.mainThread) {
            val result = withContext(coroutineDispatchers.computation) {
                DiffUtil.calculateDiff(
                    object : DiffUtil.Callback() {
                        override fun getOldListSize() = messages.size

                        override fun getNewListSize() = newMessages.size

                        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                            messages[oldItemPosition].id == newMessages[newItemPosition].id

                        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                            messages[oldItemPosition] == newMessages[newItemPosition]
                    }
                )
            }
            // Updates are dispatched while messages still holds the old list; the replacement
            // follows in the same main-thread step.
            result.dispatchUpdatesTo(this@ChatAdapter)
            messages.replace(newMessages)
            if (notifyLastRead) {
                messageListener?.invoke(this@ChatAdapter, null)
            }
            // Growing from 3 to 4 messages moves the target from 2 to 3 and rebinds row 2, which
            // then drops its receipt.
            val previousTarget = scrollTarget
            scrollTarget = messages.size - 1
            if (previousTarget != null) notifyItemChanged(previousTarget)
        }
    }

    /**
     * Without a RecyclerView, bindMessage skips the swipe size calculation and leaves those
     * CellState values unset.
     */
    fun setRecyclerView(recyclerView: RecyclerView) = this.apply {
        this.recyclerView = recyclerView
    }

    fun release() {
    }

    private fun bindFooter(holder: SwipeableHolder) {
        // Clearing the container and detaching the footer from any earlier parent come first,
        // because an Android view may have only one parent and adding it while still attached
        // elsewhere throws.
        holder.swipeableView.removeAllViews()
        (footerView?.parent as? ViewGroup)?.removeView(footerView)
        holder.swipeableView.addView(footerView)
    }

    private fun bindMessage(holder: MessageHolder, position: Int) {
        val message = getMessageAt(position)
        holder.message = message
        // Side and factory come from the holder's view type, not from checking the message again.
        val cellType = cellTypes[holder.itemViewType]
        val isMine = cellType.isMe
        val cell = cellType.cellFactory

        val isPrivateConversation = message?.conversation?.isPrivate

        // Computing the state may also queue rebinds of the neighbouring rows.
        val state = message?.let { computeGroupState(it, position) }
        val clusterWithPrevious: Boolean
        val previousGap = state?.previousGap
        // The first message, with no previous one, shows neither a day header nor a spacer.
        if (state == null || previousGap == null) {
            clusterWithPrevious = false
            holder.clusterSpace?.isVisible = false
            holder.timeGroupDay?.isVisible = false
        } else if ((state.dayChangedFromPrevious || previousGap == TimeGap.MORE_THAN_HOUR)) {
            clusterWithPrevious = false
            holder.timeGroupDay?.text = HtmlUtils.fromHtml(dateHandler.formatAnnouncementTime(message?.receivedAt))
            holder.timeGroupDay?.isVisible = true
            holder.clusterSpace?.isVisible = false
        } else if (previousGap == TimeGap.LESS_THAN_MINUTE) {
            clusterWithPrevious = true
            holder.clusterSpace?.isVisible = false
            holder.timeGroupDay?.isVisible = false
        } else if (previousGap == TimeGap.NEW_SENDER || previousGap == TimeGap.LESS_THAN_HOUR) {
            clusterWithPrevious = false
            holder.clusterSpace?.isVisible = true
            holder.timeGroupDay?.isVisible = false
        } else {
            clusterWithPrevious = false
        }
        // The bubble joins the next one when the next message follows within a minute from the
        // same sender.
        val clusterWithNext = state?.nextGap == TimeGap.LESS_THAN_MINUTE
        // Only text cells expose messageItemCell, so other cells get no neighbour shape.
        holder.messageItemCell?.apply {
            setNeighbours(clusterWithPrevious, clusterWithNext)
        }

        // Visibility is restored from timestampVisibleIds on every bind, since the view may have
        // been toggled open for another message before recycling.
        holder.timestamp?.isVisible = (holder.message?.id ?: "") in timestampVisibleIds
        if ((holder.message?.id ?: "") in timestampVisibleIds) {
            holder.timestamp?.text = message?.let { dateHandler.formatSmartDate(it.receivedAt) } ?: ""
        }
        // The listener reads holder.message when tapped, so the toggle records the id of the
        // message bound at that moment; the label text is formatted from the message captured at
        // bind.
        holder.timestamp?.let { _ ->
            val tapListener = View.OnClickListener {
                holder.timestamp!!.let {
                    if (it.isVisible) {
                        it.isVisible = false
                        timestampVisibleIds.remove(holder.message?.id ?: "")
                    } else {
                        it.text = message?.let { dateHandler.formatSmartDate(it.receivedAt) } ?: ""
                        it.isVisible = true
                        holder.message?.id?.let(timestampVisibleIds::add)
                    }
                }
            }
            holder.itemView.setOnClickListener(tapListener)
            holder.receipt?.setOnClickListener(tapListener)
            holder.sender?.setOnClickListener(tapListener)
            holder.swipeableView.setOnClickListener(tapListener)
            holder.cell.setOnClickListener(tapListener)
        }

        // Own messages show a receipt and stay at half opacity until isSent is true.
        if (isMine) {
            if (message != null) {
                bindReceipt(holder, position, message)
            }
            holder.cell.alpha = if (message?.isSent == true) {
                1f
            } else {
                0.5f
            }
        } else {
            holder.sender?.let {
                if (shouldShowSenderName(message, isPrivateConversation, state)) {
                    // Falls back to the first message's sender name when this message has none.
                    it.text = message?.sender?.name ?: messages.first().sender?.name
                    it.isVisible = true
                } else {
                    it.isVisible = false
                }
            }
            // The avatar appears only on the last message of a run.
            holder.avatar?.let {
                if (shouldShowAvatar(message, state)) {
                    it.isVisible = true
                    if (message?.sender != null && holder.avatar != null)
                        loadImage(holder.avatar!!, message.sender?.avatarUrl, null)
                } else {
                    // Keeps the avatar's space for regular messages, removes it otherwise
                    it.visibility = if (message != null && message !is Message.SystemMessage) {
                        View.INVISIBLE
                    } else {
                        View.GONE
                    }
                }
            }
        }
        holder.cellHolder?.bindMessage(message)

        // Sizes for CellState: swipeY is 80% of the list height, so 2000 px gives 1600; swipeX is
        // the list width minus the swipeable padding and the cell margins, so 1080 − 16 − 16 − 8 −
        // 8 gives 1032.
        val recyclerView = this.recyclerView
        var swipeX: Int? = null
        var swipeY: Int? = null
        if (recyclerView != null) {
            swipeY = (recyclerView.height * 0.8).roundToInt()
            val cellParams = holder.cell.layoutParams as LinearLayout.LayoutParams
            swipeX = recyclerView.width - holder.swipeableView.paddingLeft - holder.swipeableView.paddingRight -
                cellParams.leftMargin - cellParams.rightMargin
            // In chats that are not private, incoming rows also hold the avatar, so its width and
            // margins are taken into account.
            if (isPrivateConversation == false && !isMine) {
                // With a 96 px avatar layout width and 8 px side margins, 1032 becomes 920.
                val avatarMargins = holder.avatar?.layoutParams as ViewGroup.MarginLayoutParams
                swipeX = swipeX - avatarMargins.width - avatarMargins.rightMargin - avatarMargins.leftMargin
            }
        }

        // Enabled only for own messages; the position and the two sizes are handed to
        // setPaddingStart, setPaddingBottom and setPaddingTop respectively.
        holder.cellMeasure?.enabled = isMine
        holder.cellMeasure?.setPaddingStart(position)
        if (swipeX != null) {
            holder.cellMeasure?.setPaddingBottom(swipeX)
        }
        if (swipeY != null) {
            holder.cellMeasure?.setPaddingTop(swipeY)
        }
        // The factory binds its holder with content parsed from a fresh PnChatTransport, the
        // message and the holder's CellState.
        holder.cellHolder?.run {
            cell.bindCell(
                this,
                cell.parseContent(PnChatTransport()),
                message,
                holder.cellMeasure
            )
        }
    }

    /**
     * The receipt shows only on the scrollTarget row and never on system messages. Since isSending
     * is the negation of isSent, a shown receipt always reads either sent or sending, with the
     * matching icon and padding.
     */
    private fun bindReceipt(holder: MessageHolder, position: Int, message: Message) {
        holder.receipt?.let {
            if (scrollTarget != position || message is Message.SystemMessage) {
                it.isVisible = false
            } else {
                val context = holder.cell.context
                val isSent = message.isSent
                val isSending = !message.isSent
                it.isVisible = isSent || isSending
                it.text = when {
                    isSent -> context.getString(R.string.chat_sent)
                    isSending -> context.getString(R.string.chat_sending)
                    else -> null
                }
                val icon = when {
                    isSent -> R.drawable.ic_sent_10dp
                    isSending -> R.drawable.ic_sending_10dp
                    else -> null
                }
                if (icon != null) {
                    it.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        context.getDrawableCompat(icon),
                        null
                    )
                }
                if (isSent || isSending) {
                    it.compoundDrawablePadding =
                        context.resources.getDimensionPixelSize(R.dimen.chat_icon_button_side_padding)
                }
            }
        }
    }

    /**
     * Fills both sides: this message's state from its neighbours, and each neighbour's
     * opposite-side fields from this message, so a neighbour bound later already knows its gap.
     * When a neighbour's cached fields disagree, that neighbour is rebound, which lets a newly
     * inserted message correct the grouping of rows already on screen.
     */
    private fun computeGroupState(message: Message, position: Int): GroupState? {
        val state = groupStatesByMessageId.getOrPut(message.id) { GroupState() }
        val previous = if (position - 1 >= 0) getMessageAt(position - 1) else null
        if (previous != null) {
            state.dayChangedFromPrevious = isDifferentDay(previous.receivedAt, message.receivedAt)
            state.previousGap = TimeGap.gapBetween(previous, message)
            // A neighbour without cached state has not been bound yet, so its state is created
            // without a rebind.
            var previousState = groupStatesByMessageId[previous.id]
            if (previousState == null) {
                previousState = GroupState()
                groupStatesByMessageId[previous.id] = previousState
            } else if (previousState.nextGap != state.previousGap ||
                previousState.dayChangedToNext != state.dayChangedFromPrevious
            ) {
                notifyMessageChanged(previous, position - 1)
            }
            previousState.nextGap = state.previousGap
            previousState.dayChangedToNext = state.dayChangedFromPrevious
        }
        // itemCount includes the footer, but with the footer at position 0 the last message is the
        // last position, so this lookup stays within messages.
        val next = if (position + 1 < itemCount) getMessageAt(position + 1) else null
        if (next != null) {
            state.dayChangedToNext = isDifferentDay(message.receivedAt, next.receivedAt)
            state.nextGap = TimeGap.gapBetween(message, next)
            var nextState = groupStatesByMessageId[next.id]
            if (nextState == null) {
                nextState = GroupState()
                groupStatesByMessageId[next.id] = nextState
            } else if (nextState.previousGap != state.nextGap ||
                nextState.dayChangedFromPrevious != state.dayChangedToNext
            ) {
                notifyMessageChanged(next, position + 1)
            }
            nextState.previousGap = state.nextGap
            nextState.dayChangedFromPrevious = state.dayChangedToNext
        }
        return state
    }

    /**
     * Maps an adapter position to a list index and returns null for the footer; with a footer,
     * position 3 reads messages[2].
     */
    private fun getMessageAt(position: Int): Message? {
        if (footerView != null && position == footerPosition) {
            return null
        }
        val index = if (footerView != null && position > footerPosition) position - 1 else position
        return messages[index]
    }

    /**
     * Finds the message by equality at call time; position is not used.
     */
    private fun findMessageIndex(message: Message, position: Int): Int {
        return messages.indexOf(message)
    }

    /**
     * Compares calendar year, month and day in the device's default time zone; a missing time
     * counts as the same day.
     */
    private fun isDifferentDay(a: Long?, b: Long?): Boolean {
        if (a == null || b == null) {
            return false
        }
        val calendarA = Calendar.getInstance().apply { timeInMillis = a }
        val calendarB = Calendar.getInstance().apply { timeInMillis = b }
        return calendarA.get(Calendar.YEAR) != calendarB.get(Calendar.YEAR) ||
            calendarA.get(Calendar.MONTH) != calendarB.get(Calendar.MONTH) ||
            calendarA.get(Calendar.DAY_OF_MONTH) != calendarB.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * Shown on the last message of a run: nothing follows it, or the next message comes from a
     * different sender or is a system message.
     */
    private fun shouldShowAvatar(message: Message?, state: GroupState?): Boolean {
        return message != null && message !is Message.SystemMessage &&
            (state?.nextGap == null || state.nextGap == TimeGap.NEW_SENDER)
    }

    private fun shouldShowSenderName(
        message: Message?,
        isPrivateConversation: Boolean?,
        state: GroupState?
    ): Boolean {
        // The sender name needs isPrivateConversation to be explicitly false, and it appears on
        // the first message of a run.
        return message != null && message !is Message.SystemMessage &&
            isPrivateConversation != null && !isPrivateConversation &&
            (state?.previousGap == null || state.previousGap == TimeGap.NEW_SENDER)
    }

    /**
     * Posting defers the notification past the bind in progress, since RecyclerView rejects change
     * notifications while it is computing a layout.
     */
    private fun notifyMessageChanged(message: Message, position: Int) {
        mainHandler.post {
            notifyItemChanged(findMessageIndex(message, position))
        }
    }

    @Keep
    private data class CellType(
        val isMe: Boolean,
        val cellFactory: BaseCellFactory<BaseCellFactory.CellHolder>
    )

    /**
     * One per message id; the previous fields describe the link to the message before it and the
     * next fields the link to the message after, with null gaps where no neighbour has been seen.
     */
    private class GroupState {
        var dayChangedFromPrevious: Boolean = false
        var previousGap: TimeGap? = null
        var dayChangedToNext: Boolean = false
        var nextGap: TimeGap? = null
    }

    private enum class TimeGap {
        NEW_SENDER,
        LESS_THAN_MINUTE,
        LESS_THAN_HOUR,
        MORE_THAN_HOUR;

        companion object {
            private const val MILLIS_MINUTE = 60 * 1000L
            private const val MILLIS_HOUR = 60 * MILLIS_MINUTE

            /**
             * A sender change wins: if the older message has a sender and the ids differ, the
             * result is NEW_SENDER, and an older message without a sender never triggers that
             * test. A system message as the newer one also counts as a new sender. Otherwise the
             * absolute time difference picks a band with inclusive limits: 45 s and exactly 60 s
             * give LESS_THAN_MINUTE, 30 min gives LESS_THAN_HOUR, and 2 h gives MORE_THAN_HOUR.
             */
            fun gapBetween(older: Message, newer: Message): TimeGap {
                if (older.sender != null &&
                    older.sender?.id != newer.sender?.id
                ) {
                    return NEW_SENDER
                } else if (newer !is Message.SystemMessage) {
                    val timeDifference = abs(newer.receivedAt - older.receivedAt)
                    return when {
                        timeDifference <= MILLIS_MINUTE -> LESS_THAN_MINUTE
                        timeDifference <= MILLIS_HOUR -> LESS_THAN_HOUR
                        else -> MORE_THAN_HOUR
                    }
                } else {
                    return NEW_SENDER
                }
            }
        }
    }

    /**
     * Both the footer and the message layouts must contain R.id.swipeable, since every holder
     * looks it up.
     */
    open class SwipeableHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val swipeableView: ViewGroup = itemView.findViewById(R.id.swipeable)
    }

    /**
     * Views other than cell and swipeable are nullable, so a layout may omit them.
     */
    private class MessageHolder(
        itemView: View,
        avatarClickListener: ((ChatParticipant?) -> Unit)?
    ) : SwipeableHolder(itemView) {
        var message: Message? = null
        val avatar: ImageView? = itemView.findViewById(R.id.avatar)
        val sender: TextView? = itemView.findViewById(R.id.sender)
        val timeGroupDay: TextView? = itemView.findViewById(R.id.time_group_day)
        val clusterSpace: Space? = itemView.findViewById(R.id.cluster_space)
        val cell: ViewGroup = itemView.findViewById(R.id.cell)
        val receipt: TextView? = itemView.findViewById(R.id.receipt)
        val timestamp: TextView? = itemView.findViewById(R.id.timestamp)
        var cellHolder: BaseCellFactory.CellHolder? = null
        var cellMeasure: BaseCellFactory.CellState? = null

        /**
         * Non-null only when the factory's holder is a text cell holder.
         */
        val messageItemCell: MessageItemCell?
            get() = (cellHolder as? BaseTextCellFactory.TextCellHolder)?.messageCell

        init {
            // Reads message at click time, so a recycled holder reports the sender of whatever
            // message it currently shows.
            avatar?.setOnClickListener { avatarClickListener?.invoke(message?.sender) }
        }
    }
}
