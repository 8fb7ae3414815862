/*
 * Adapts AnnouncementItem rows to data-bound views, choosing a layout per position and an item
 * view model per layout, and appends one loading row while loading is on. bindItem fills the row's
 * view model and reports each bound row's metadata through doForEach. handleEvent turns the
 * loading row on or off and notifies the insertion or removal at index currentList.size.
 */
package com.lornelin.feature.home.chat.announcement.detail

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import com.lornelin.chat.ChatMetadata
import com.lornelin.feature.shared.LoadingState
import com.lornelin.feature.shared.list.DataBindingAdapter
import com.lornelin.feature.shared.list.DiffAdapter
import com.lornelin.rightnurse.R
import com.lornelin.util.TimeFormatter

class AnnouncementsAdapter(
    diffCallback: DiffUtil.ItemCallback<AnnouncementItem>,
    private val doForEach: (ChatMetadata) -> Unit
) : DiffAdapter<ViewDataBinding, Any?, AnnouncementItem>(
    diffCallback = diffCallback
) {

    /**
     * Changed only in handleEvent; getItemCount and getLayoutId read it to account for the loading
     * row.
     */
    private var loading = false

    /**
     * While loading, the position after the last item is reported as the loading row.
     */
    override fun getLayoutId(position: Int): Int = when {
        loading && position == currentList.size -> R.layout.item_loading
        // Any position that is not an Announcement, including an out-of-range lookup that gives
        // null, falls to the unsupported layout.
        currentList.getOrNull(position) is AnnouncementItem.Announcement -> R.layout.item_announcement
        else -> R.layout.item_unsupported_announcement
    }

    /**
     * The loading layout gets a null view model, so bindItem does nothing for it.
     */
    override fun createViewModel(context: Context, viewType: Int): Any? = when (viewType) {
        R.layout.item_announcement -> AnnouncementItemViewModel(TimeFormatter(context))
        R.layout.item_unsupported_announcement -> AnnouncementItemViewModel2(
            TimeFormatter(
                context
            )
        )
        else -> null
    }

    override fun bindItem(
        holder: DataBindingAdapter.BindingViewHolder<ViewDataBinding, Any?>,
        position: Int,
        payloads: List<Any?>
    ) {
        val currentItem = currentList.getOrNull(position)
        when (val viewModel = holder.viewModel) {
            is AnnouncementItemViewModel -> {
                // The type checks skip binding when the holder's view model does not match the
                // item now at that position.
                if (currentItem is AnnouncementItem.Announcement) {
                    viewModel.bind(currentItem.announcementItem)
                    doForEach.invoke(currentItem.announcementItem)
                }
            }
            is AnnouncementItemViewModel2 -> {
                if (currentItem is AnnouncementItem.NotSupportedAnnouncement) {
                    viewModel.bind(currentItem)
                    doForEach.invoke(currentItem.announcementItem)
                }
            }
        }
    }

    /**
     * For example, 5 items while loading gives 6, with the loading row at position 5.
     */
    override fun getItemCount(): Int = currentList.size + (if (loading) 1 else 0)

    fun handleEvent(event: LoadingState) {
        when (event) {
            LoadingState.SHOW_LOADING -> {
                // Repeated SHOW_LOADING events are ignored, so at most one loading row is
                // inserted.
                if (!loading) {
                    loading = true
                    notifyItemInserted(currentList.size)
                }
            }
            LoadingState.HIDE_LOADING -> {
                if (loading) {
                    loading = false
                    notifyItemRemoved(currentList.size)
                }
            }
            else -> {
            }
        }
    }
}
