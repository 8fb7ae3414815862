/*
 * Tells the typed adapter which items are organization rows, which layout those rows use and how
 * to bind them. Each matching item is set as its row binding's view model, and clicks are reported
 * by position to the supplied callback.
 */
package com.lornelin.feature.authentication.sso.organization

import com.nortaza.typedrecyclerviewadapter.ClickableItemDelegate
import com.nortaza.typedrecyclerviewadapter.RecyclerItem
import com.nortaza.typedrecyclerviewadapter.ItemDelegate
import com.lornelin.OrganizationBinding
import com.lornelin.rightnurse.R

class SsoOrganizationAdapter(onClick: (Int) -> Unit) :
    ClickableItemDelegate<SsoOrganizationRecyclerItem, OrganizationBinding>(onClick) {

    override fun isForItem(item: RecyclerItem): Boolean {
        return item is SsoOrganizationRecyclerItem
    }

    override fun bind(
        model: SsoOrganizationRecyclerItem,
        holder: ItemDelegate.BindingViewHolder<out OrganizationBinding>,
        position: Int,
        payloads: List<Any>
    ) {
        holder.binding().viewModel = model
    }

    override fun layoutId(): Int {
        return R.layout.item_sso_organization
    }

}
