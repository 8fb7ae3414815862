/*
 * Shows BaseUser participants as rows, each bound to a new CurrentUserViewModel that receives its
 * user when the row is bound. ParticipantList keeps the list, and these overrides supply the view
 * model, the layout and the binding step.
 */
package com.lornelin.feature.home.discover.bankadmin.favorites

import android.content.Context
import androidx.databinding.ViewDataBinding
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.feature.home.discover2.ParticipantList
import com.lornelin.feature.home.discover.model.CurrentUserViewModel
import com.lornelin.feature.shared.list.DataBindingAdapter
import com.lornelin.rightnurse.R

class ChatPartnersAdapter(participants: MutableList<BaseUser> = mutableListOf()) : ParticipantList<BaseUser, ViewDataBinding, CurrentUserViewModel>(participants) {

    override fun bindItem(holder: DataBindingAdapter.BindingViewHolder<ViewDataBinding, CurrentUserViewModel>, position: Int, payloads: List<Any?>) {
        // If the holder has no view model, the row is left unbound.
        holder.viewModel?.setUser(getParticipants()[position])
    }

    override fun createViewModel(context: Context, position: Int) = CurrentUserViewModel()

    override fun getLayoutId(position: Int) = R.layout.item_chat_partners_user
}
