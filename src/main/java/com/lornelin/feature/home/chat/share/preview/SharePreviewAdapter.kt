package com.lornelin.feature.home.chat.share.preview

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.nortaza.typedrecyclerviewadapter.RecyclerItem
import com.nortaza.typedrecyclerviewadapter.j_2
import com.lornelin.ItemChatShareBinding
import com.lornelin.feature.shared.listeners.TextChangeListener
import com.lornelin.rightnurse.R

/**
 * Article rows are bound with a text watcher, a nested-scroll touch fix, an article click and a
 * fresh ChatShareViewModel set as shareState.
 */
class SharePreviewAdapter(
    private val articleItemClick: () -> Unit,
    private val inputWatcherAdapter: TextChangeListener,
) : j_2<ArticleItem, ItemChatShareBinding>() {

    override fun b(item: RecyclerItem): Boolean {
        return item is ArticleItem
    }

    override fun d() = R.layout.item_chat_share

    @SuppressLint("ClickableViewAccessibility")
    override fun c(parent: ViewGroup, viewType: Int): j_2.a<ItemChatShareBinding> {
        return super.c(parent, viewType).apply {
            M().messageText.addTextChangedListener(inputWatcherAdapter)
            // The listener returns false, so the field still handles the touch itself and only the
            // parent's interception is affected.
            M().messageText.setOnTouchListener(ParentTouchListener)
            M().articleView.setOnClickListener {
                articleItemClick()
            }
            M().shareState = ChatShareViewModel()
        }
    }

    override fun a(
        model: ArticleItem,
        holder: j_2.a<out ItemChatShareBinding>,
        position: Int,
        payloads: List<Any>
    ) {
        holder.M().shareState?.bindItem(model)
        holder.M().articleView.setSharedArticle(model.item)
    }

    // Keeps the parent from intercepting touches while the message field is being scrolled.
    private object ParentTouchListener : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // Requested on every event so the parent cannot take over a scroll that started inside
            // the field.
            v.parent.requestDisallowInterceptTouchEvent(true)
            when (event.action and MotionEvent.ACTION_MASK) {
                // Masking strips the pointer index bits, so only the action itself is compared;
                // interception is allowed again on ACTION_UP.
                MotionEvent.ACTION_UP -> v.parent.requestDisallowInterceptTouchEvent(false)
            }
            return false
        }
    }
}
