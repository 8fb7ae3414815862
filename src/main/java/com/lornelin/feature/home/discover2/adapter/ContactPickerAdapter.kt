/*
 * Shows a list of users as contact rows, each backed by a ContactItemViewModel built from the
 * string and span helpers. The adapter owns its own user list, and setItems swaps in new contents
 * and redraws every row. Each bind passes the user at that position with single selection, no
 * selected state and no search term.
 */
package com.lornelin.feature.home.discover2.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import com.lornelin.util.extensions2.replace
import com.lornelin.core.data.model.user.User
import com.lornelin.feature.home.chat.contacts.picker.list.item.ContactItemViewModel
import com.lornelin.feature.home.chat.contacts.picker.list.item.SelectionMode
import com.lornelin.feature.shared.list.DataBindingAdapter
import com.lornelin.rightnurse.R
import com.lornelin.util.resources.SpanFactory
import com.lornelin.util.resources.StringProvider

class ContactPickerAdapter(
    private val stringProvider: StringProvider,
    private val spanProvider: SpanFactory
) : DataBindingAdapter<ViewDataBinding, ContactItemViewModel>() {

    private val items: MutableList<User> = mutableListOf()

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_chat_contact
    }

    override fun createViewModel(context: Context, viewType: Int): ContactItemViewModel {
        return ContactItemViewModel(stringProvider, spanProvider)
    }

    override fun bindItem(
        holder: BindingViewHolder<ViewDataBinding, ContactItemViewModel>,
        position: Int,
        payloads: List<Any?>
    ) {
        val viewModel = holder.viewModel

        // If the holder has no view model, the row is left unbound and items is not read.
        // Otherwise position must be below items.size, or the lookup throws.
        viewModel?.bind(
            user = items[position],
            mode = SelectionMode.SINGLE,
            isSelected = false,
            search = null
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setItems(newItems: List<User>) {
        this.items.replace(newItems)
        // A full refresh follows because no per-item diff is computed.
        notifyDataSetChanged()
    }
}
