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
) : DiffAdapter<ViewDataBinding, Any, AnnouncementItem>(
    diffCallback = diffCallback
) {

    private var loading = false

    /**
     * While loading, position 0 is reported as the loading row.
     */
    override fun getItemViewType(position: Int): Int = when {
        loading && position == 0 -> R.layout.item_loading
        // Because of getOrNull, positions past the end of the list fall through to the unsupported
        // layout.
        currentList.getOrNull(position) is AnnouncementItem.Announcement -> R.layout.item_announcement
        else -> R.layout.item_unsupported_announcement
    }

    /**
     * The loading row, and any other view type, gets no view model.
     */
    override fun onCreateViewHolder(context: Context, viewType: Int) = when (viewType) {
        R.layout.item_announcement -> AnnouncementItemViewModel(TimeFormatter(context))
        R.layout.item_unsupported_announcement -> UnsupportedAnnouncementItemViewModel(
            TimeFormatter(
                context
            )
        )
        else -> null
    }

    override fun onBindViewHolder(
        holder: DataBindingAdapter.BindingViewHolder<out ViewDataBinding, out Any>,
        position: Int,
        payloads: List<Any>
    ) {
        val currentItem = currentList.getOrNull(position)
        // A row whose item does not match the holder's type is left unbound and skips doForEach.
        when (holder.viewModel) {
            is AnnouncementItemViewModel -> {
                if (currentItem is AnnouncementItem.Announcement) {
                    holder.viewModel.bind(currentItem.announcementItem)
                    doForEach.invoke(currentItem.announcementItem)
                }
            }
            is UnsupportedAnnouncementItemViewModel -> {
                if (currentItem is AnnouncementItem.NotSupportedAnnouncement) {
                    holder.viewModel.bind(currentItem)
                    doForEach.invoke(currentItem.announcementItem)
                }
            }
        }
    }

    /**
     * One extra row is counted while the loading indicator is shown.
     */
    override fun getItemCount(): Int = currentList.size + (if (loading) 1 else 0)

    fun handleEvent(event: LoadingState) {
        when (event) {
            LoadingState.SHOW_LOADING -> {
                // The flag checks make repeated SHOW or HIDE events no-ops, so the notifications
                // stay in step with getItemCount.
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
