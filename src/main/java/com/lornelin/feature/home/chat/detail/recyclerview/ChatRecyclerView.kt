/*
 * Wraps a vertical RecyclerView that shows chat messages through a ChatAdapter. initialize must be
 * called before any other public method, because those methods use lateinit fields it sets and
 * would throw otherwise. After that, cell factories, messages, the footer and the avatar listener
 * are all handed straight to the adapter. Each adapter message event and each footer change calls
 * loadMoreIfNeeded, which keeps the list pinned to the bottom when it is near the end.
 */
package com.lornelin.feature.home.chat.detail.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DefaultItemAnimator
import com.lornelin.chat.ChatParticipant
import com.lornelin.component.DispatcherProvider
import com.lornelin.feature.home.chat.detail.recyclerview.messagecell.BaseCellFactory
import com.lornelin.feature.home.discover2.Message
import com.lornelin.locale.UserPreferences
import com.lornelin.util.TimeFormatter

class ChatRecyclerView : RecyclerView {

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
  ) : super(context, attrs, defStyleAttr)

  private lateinit var adapter: ChatAdapter
  private lateinit var layoutManager: LinearLayoutManager

  private fun initAdapter(chatAdapter: ChatAdapter): ChatRecyclerView {
    // stackFromEnd fills the list from the bottom, so a short chat sits against the input area.
    layoutManager = LinearLayoutManager(context, VERTICAL, false).apply {
      stackFromEnd = true
    }
    setLayoutManager(layoutManager)
    adapter = chatAdapter
    super.setAdapter(adapter)
    // Turning off change animations lets updated cells rebind in place without a crossfade.
    itemAnimator = DefaultItemAnimator().apply {
      supportsChangeAnimations = false
    }
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Every scroll state change, including going idle, resets all registered cell factories.
        adapter.cellFactories.forEach {
          it.reset()
        }
      }
    })
    return this
  }

  fun initialize(
    sharedPreferencesManager: UserPreferences,
    coroutineDispatchers: DispatcherProvider
  ): ChatRecyclerView {
    val timeFormatter = TimeFormatter(context)
    val chatAdapter =
      ChatAdapter(context, sharedPreferencesManager, timeFormatter, coroutineDispatchers)
    chatAdapter.setRecyclerView(this)
    // The listener ignores both of its arguments. Any message event only triggers the scroll
    // check.
    chatAdapter.setMessageListener { _, _ -> loadMoreIfNeeded() }
    return initAdapter(chatAdapter)
  }

  fun setCellFactories(vararg cellFactories: BaseCellFactory<*>) {
    adapter.addCellFactories(*cellFactories)
  }

  fun submitMessages(
    messages: List<Message>,
    isMessageAppend: Boolean
  ) {
    adapter.postMessage(messages, isMessageAppend)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // The view can be detached without initialize ever having run, so the check avoids touching an
    // unset lateinit field.
    if (::adapter.isInitialized) {
      adapter.release()
    }
  }

  private fun loadMoreIfNeeded() {
    // With 0 or 1 items this returns early. Example: 20 items gives lastPosition 19. Nothing
    // happens while the last fully visible position is below 16; otherwise the list scrolls to 19.
    val lastPosition = adapter.itemCount - 1
    if (lastPosition <= 0) return
    if (layoutManager.findLastCompletelyVisibleItemPosition() < lastPosition - 3) return
    scrollToPosition(lastPosition)
  }

  fun setFooterView(footerView: View) {
    adapter.setFooterView(footerView)
    // Adding a footer can push the last item out of view, so the list is pinned again if it was
    // near the end.
    loadMoreIfNeeded()
  }

  fun setOnAvatarClickListener(onAvatarClickListener: ((participant: ChatParticipant?) -> Unit)?) {
    adapter.setAvatarClickListener(onAvatarClickListener)
  }
}
