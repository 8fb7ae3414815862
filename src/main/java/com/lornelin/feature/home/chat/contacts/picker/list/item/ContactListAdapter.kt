package com.lornelin.feature.home.chat.contacts.picker.list.item

import android.view.ViewGroup
import com.nortaza.typedrecyclerviewadapter.a
import com.nortaza.typedrecyclerviewadapter.RecyclerItem
import com.nortaza.typedrecyclerviewadapter.j_2
import com.lornelin.ContactPickerItemBinding
import com.lornelin.rightnurse.R
import com.lornelin.util.resources.SpanFactory
import com.lornelin.util.resources.StringProvider

class ContactListAdapter(
    private val stringProvider: StringProvider,
    private val spanProvider: SpanFactory,
    clickListener: (Int) -> Unit
) : a<ContactListItem, ContactPickerItemBinding>(
    clickListener
) {
    override fun d(): Int = R.layout.item_chat_contact
    override fun b(item: RecyclerItem): Boolean = item is ContactListItem
    override fun c(parent: ViewGroup, viewType: Int): j_2.a<ContactPickerItemBinding> {
        val holder = super.c(parent, viewType)
        // Each holder gets its own view model once, reused across every bind.
        holder.M().viewModel = ContactItemViewModel(stringProvider, spanProvider)
        return holder
    }

    override fun a(
        model: ContactListItem,
        holder: j_2.a<out ContactPickerItemBinding>,
        position: Int,
        payloads: List<Any>
    ) {
        // A selection-only payload updates just the selected flag and skips the full rebind and
        // highlighting. Any other payload, or none, rebinds fully.
        val payload = payloads.firstOrNull { it is UpdateSelectionPayload } as? UpdateSelectionPayload
        if (payload != null) {
            holder.M().viewModel?.selected?.set(payload.state)
        } else {
            holder.M().viewModel?.bind(
                model.user,
                model.mode,
                model.isSelected,
                model.searchTerm
            )
        }
    }

    /**
     * Selection state to apply without a full rebind.
     */
    data class UpdateSelectionPayload(val state: Boolean)
}
