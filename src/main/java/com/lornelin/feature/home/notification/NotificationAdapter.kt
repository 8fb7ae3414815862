/*
 * Shows a paged list of notifications through data-bound rows, with a loading row after the last
 * notification. Each row gets a NotificationBindings built from the shared time formatter and user
 * type. The diff callback compares notifications by id to match rows and by full equality to
 * decide whether a row must be redrawn.
 */
package com.lornelin.feature.home.notification

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import com.lornelin.core.data.model.business.Notification
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.feature.shared.list.DataBindingAdapter
import com.lornelin.feature.shared.list.PagingAdapter
import com.lornelin.rightnurse.R
import com.lornelin.util.TimeFormatter

internal class NotificationAdapter(
    private val dateHandler: TimeFormatter,
    private val userType: BaseUser.UserType
) : PagingAdapter<ViewDataBinding, NotificationBindings, Notification>(DIFF_CALLBACK) {

    override fun bindItem(holder: DataBindingAdapter.BindingViewHolder<ViewDataBinding, NotificationBindings>, position: Int, payloads: List<Any?>) {
        holder.let {
            // Only notification rows receive an item, because the loading row sits at a position
            // that has no entry in currentList.
            if (holder.itemViewType == R.layout.item_notification) {
                (holder.viewModel as NotificationBindings?)?.notificationField?.set(
                    currentList[position])
            }
        }
    }

    override fun getLayoutId(position: Int): Int {
        // A position equal to the list size is one past the last item: with 20 notifications,
        // positions 0–19 are notifications and position 20 is the loading row.
        return if (currentList.size == position) {
            R.layout.item_loading
        } else {
            R.layout.item_notification
        }
    }

    override fun createViewModel(context: Context, viewType: Int): NotificationBindings {
        // The view type is ignored, so loading rows get the same bindings type but are never given
        // a notification.
        return NotificationBindings(dateHandler, userType)
    }

    override val loadMoreThreshold: Int
        get() = 20

    companion object {

        /**
         * Ids decide whether two entries are the same row, and equality decides whether the row's
         * content changed.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Notification>() {

            override fun areContentsTheSame(oldItem: Notification, newItem: Notification): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: Notification, newItem: Notification): Boolean {
                return oldItem.id == newItem.id
            }

        }
    }
}
