/*
 * Adapts the selected-user list to item_selected_contact rows. Each row gets its own
 * SelectedContactState, which is pointed at the user at the row's position when the row is bound.
 */
package com.lornelin.feature.home.chat.contacts.picker.selected

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil

import com.lornelin.core.data.model.user.User
import com.lornelin.feature.shared.list.DataBindingAdapter
import com.lornelin.feature.shared.list.DiffAdapter
import com.lornelin.rightnurse.R

class SelectedContactsAdapter(diffCallback: DiffUtil.ItemCallback<User>)
    : DiffAdapter<ViewDataBinding, SelectedContactState, User>(diffCallback) {

    override fun bindItem(
            holder: DataBindingAdapter.BindingViewHolder<ViewDataBinding, SelectedContactState>,
            position: Int,
            payloads: List<Any?>,
    ) {
        // Payloads are ignored, so every bind replaces the whole user, and a null view model
        // leaves the row unchanged.
        holder.viewModel?.selectUser(currentList[position])
    }

    override fun createViewModel(context: Context, viewType: Int) = SelectedContactState()

    override fun getLayoutId(viewType: Int) = R.layout.item_selected_contact
}
