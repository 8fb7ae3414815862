/*
 * Renders ContactListItem rows with the item_chat_contact layout and reports clicks through
 * clickListener. Each view holder gets its own ContactItemViewModel when it is created. bind then
 * either refills that view model or just flips its selection.
 */
package com.lornelin.feature.home.chat.contacts.picker.list.item

import android.view.ViewGroup
import com.nortaza.typedrecyclerviewadapter.ClickableItemDelegate
import com.nortaza.typedrecyclerviewadapter.RecyclerItem
import com.nortaza.typedrecyclerviewadapter.ItemDelegate
import com.lornelin.ContactPickerItemBinding
import com.lornelin.rightnurse.R
import com.lornelin.util.resources.SpanFactory
import com.lornelin.util.resources.StringProvider

class ContactListAdapter(
    private val stringProvider: StringProvider,
    private val spanProvider: SpanFactory,
    clickListener: (Int) -> Unit
) : ClickableItemDelegate<ContactListItem, ContactPickerItemBinding>(
    clickListener
) {
    override fun layoutId(): Int = R.layout.item_chat_contact
    override fun isForItem(item: RecyclerItem): Boolean = item is ContactListItem
    override fun createViewHolder(parent: ViewGroup, viewType: Int): ItemDelegate.BindingViewHolder<ContactPickerItemBinding> {
        val holder = super.createViewHolder(parent, viewType)
        // The view model is created once per holder and reused on every rebind, so bind only
        // updates its fields.
        holder.binding().viewModel = ContactItemViewModel(stringProvider, spanProvider)
        return holder
    }

    override fun bind(
        model: ContactListItem,
        holder: ItemDelegate.BindingViewHolder<out ContactPickerItemBinding>,
        position: Int,
        payloads: List<Any>
    ) {
        // A change that carries an UpdateSelectionPayload only sets the selected flag. This skips
        // re-highlighting the texts. Any other bind, including one with no payloads, rebinds the
        // whole row.
        val payload = payloads.firstOrNull { it is UpdateSelectionPayload } as? UpdateSelectionPayload
        if (payload != null) {
            holder.binding().viewModel?.selected?.set(payload.state)
        } else {
            holder.binding().viewModel?.bind(
                model.user,
                model.mode,
                model.isSelected,
                model.searchTerm
            )
        }
    }

    data class UpdateSelectionPayload(val state: Boolean)
}
