/*
 * Adds a loading footer and end-of-list detection to DiffAdapter. While attached, a scroll
 * listener reports ReachedEnd or Idle to loadMoreListener, and handleEvent turns loading events
 * into showing or hiding one extra row after the list items, which getItemCount counts.
 */
package com.lornelin.feature.shared.list

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornelin.feature.shared.LoadingState

abstract class PagingAdapter<VB : ViewDataBinding, VM, VD : Any>(
    diffCallback: DiffUtil.ItemCallback<VD>,
    orientation: Int = RecyclerView.VERTICAL
) : DiffAdapter<VB, VM, VD>(diffCallback) {

    sealed class LoadMoreState {
        object ReachedEnd : LoadMoreState()
        object Idle : LoadMoreState()
    }

    var loadMoreListener: ((LoadMoreState) -> Unit)? = null
    private var footerShown = false
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Only a LinearLayoutManager works with the cast below. For example, with itemCount 20
            // and loadMoreThreshold 5, a forward scroll gives ReachedEnd when the first visible
            // row is at 15 or more or the last visible row is at 19. Any scroll of zero or
            // backward gives Idle.
            val xy = if (orientation == RecyclerView.VERTICAL) dy else dx
            if (xy > 0) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                if ((layoutManager.findFirstVisibleItemPosition() >= itemCount - loadMoreThreshold)
                    || (layoutManager.findLastVisibleItemPosition() == itemCount - 1)) {
                    loadMoreListener?.invoke(LoadMoreState.ReachedEnd)
                }
            } else {
                loadMoreListener?.invoke(LoadMoreState.Idle)
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeOnScrollListener(scrollListener)
        recyclerView.stopScroll()
        // Cleared before the base call, which drops the click listener and the stored
        // RecyclerView.
        loadMoreListener = null
        super.onDetachedFromRecyclerView(recyclerView)
    }

    abstract val loadMoreThreshold: Int
    fun handleEvent(event: LoadingState) = when (event) {
        LoadingState.SHOW_LOADING -> showFooter()
        LoadingState.HIDE_LOADING -> hideFooter()
        else -> Unit
    }

    fun hideFooter() {
        if (footerShown) {
            footerShown = false
            // The footer sits at position currentList.size, so getLayoutId and bindItem get a
            // position past the range of getItem.
            notifyItemRemoved(currentList.size)
        }
    }

    fun showFooter() {
        if (!footerShown) {
            footerShown = true
            notifyItemInserted(currentList.size)
        }
    }

    override fun getItemCount() = super.getItemCount() + if (footerShown) 1 else 0

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(scrollListener)
    }
}
