/*
 * Binds UserListItem rows to the item_user layout. Each view holder gets one UserItemViewModel
 * when it is created, and that model is reused for every later bind. On bind, the model receives
 * the user, the search term, userCallback and an open lambda. When that lambda runs, it collects
 * this holder's cover, name, location and button views, pairs each with its transition name
 * string, and passes them with the user to openCallback.
 */
package com.lornelin.feature.home.directory.item.user

import android.view.View
import android.view.ViewGroup
import androidx.core.util.Pair
import com.nortaza.typedrecyclerviewadapter.RecyclerItem
import com.nortaza.typedrecyclerviewadapter.ItemDelegate
import com.lornelin.DirectoryUserBinding
import com.lornelin.core.data.model.user.User
import com.lornelin.rightnurse.R
import com.lornelin.util.resources.SpanFactory
import com.lornelin.util.resources.StringProvider

class UserAdapter(
        private val stringProvider: StringProvider,
        private val spanProvider: SpanFactory,
        private val userCallback: (User, UserAdapter.UserAction) -> Unit,
        private val openCallback: (User, List<Pair<View, String>>) -> Unit
) : ItemDelegate<UserListItem, DirectoryUserBinding>() {

    override fun isForItem(item: RecyclerItem) = item is UserListItem

    override fun createViewHolder(parent: ViewGroup, viewType: Int): ItemDelegate.BindingViewHolder<DirectoryUserBinding> {
        val viewHolder = super.createViewHolder(parent, viewType)
        // Set once per holder; bind does nothing if item is null.
        viewHolder.binding().item = UserItemViewModel(stringProvider, spanProvider)
        return viewHolder
    }

    override fun bind(model: UserListItem, holder: ItemDelegate.BindingViewHolder<out DirectoryUserBinding>, position: Int, payloads: List<Any>) {
        holder.binding().item?.bind(
                model.user,
                model.searchTerm,
                userCallback
        ) { user ->
            holder.binding().binder(user)
        }
    }

    override fun layoutId() = R.layout.item_user

    /**
     * Returns a fresh lambda on each read. The lambda reads the binding's views when it is invoked
     * at open time, not when the row was bound.
     */
    private val DirectoryUserBinding.binder: (User) -> Unit
        get() = { user ->
            val viewsToBeTransitioned = mutableListOf<Pair<View, String>>()
            viewsToBeTransitioned.add(Pair.create(coverView, root.context.getString(R.string.transition_name_avatar)))
            viewsToBeTransitioned.add(Pair.create(nameView, root.context.getString(R.string.transition_name_title)))
            viewsToBeTransitioned.add(Pair.create(locationView, root.context.getString(R.string.transition_name_subtitle)))
            viewsToBeTransitioned.add(Pair.create(actionButtons, root.context.getString(R.string.transition_name_buttons)))

            openCallback(user, viewsToBeTransitioned)
        }

    /**
     * The action values userCallback receives with the user.
     */
    sealed class UserAction {
        object UserSelect : UserAction()
        object UserContact : UserAction()
    }

}
