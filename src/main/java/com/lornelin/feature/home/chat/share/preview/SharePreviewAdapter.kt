/*
 * Supplies the share-preview row for an ArticleItem. Each view holder gets one ChatShareViewModel,
 * created in createViewHolder and pointed at a new item in bind, so text typed in the message
 * field is written into whichever ArticleItem the row currently shows. The text watcher, touch
 * handling and article click don't depend on the item, so they are attached once per holder rather
 * than on every bind.
 */
package com.lornelin.feature.home.chat.share.preview

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.nortaza.typedrecyclerviewadapter.RecyclerItem
import com.nortaza.typedrecyclerviewadapter.ItemDelegate
import com.lornelin.ItemChatShareBinding
import com.lornelin.feature.shared.listeners.TextChangeListener
import com.lornelin.rightnurse.R

class SharePreviewAdapter(
    private val articleItemClick: () -> Unit,
    private val inputWatcherAdapter: TextChangeListener,
) : ItemDelegate<ArticleItem, ItemChatShareBinding>() {

    override fun isForItem(item: RecyclerItem): Boolean {
        return item is ArticleItem
    }

    override fun layoutId() = R.layout.item_chat_share

    @SuppressLint("ClickableViewAccessibility")
    override fun createViewHolder(parent: ViewGroup, viewType: Int): ItemDelegate.BindingViewHolder<ItemChatShareBinding> {
        return super.createViewHolder(parent, viewType).apply {
            binding().messageText.addTextChangedListener(inputWatcherAdapter)
            binding().messageText.setOnTouchListener(ParentTouchListener)
            binding().articleView.setOnClickListener {
                articleItemClick()
            }
            // The view model lives as long as the holder. bind only moves its callback to the new
            // item, so a recycled row never writes into the item it showed before.
            binding().shareState = ChatShareViewModel()
        }
    }

    override fun bind(
        model: ArticleItem,
        holder: ItemDelegate.BindingViewHolder<out ItemChatShareBinding>,
        position: Int,
        payloads: List<Any>
    ) {
        holder.binding().shareState?.bindItem(model)
        holder.binding().articleView.setSharedArticle(model.item)
    }

    // Keeps the parent from intercepting touches while the message field is being scrolled.
    private object ParentTouchListener : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            v.parent.requestDisallowInterceptTouchEvent(true)
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_UP -> v.parent.requestDisallowInterceptTouchEvent(false)
            }
            // Returning false leaves the event to the field, so typing, cursor placement and
            // scrolling still work. Parent interception stays blocked from the first event of a
            // gesture until ACTION_UP.
            return false
        }
    }
}
