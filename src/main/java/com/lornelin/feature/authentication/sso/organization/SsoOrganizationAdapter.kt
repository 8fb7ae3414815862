package com.lornelin.feature.authentication.sso.organization

import com.nortaza.typedrecyclerviewadapter.a
import com.nortaza.typedrecyclerviewadapter.RecyclerItem
import com.nortaza.typedrecyclerviewadapter.j_2
import com.lornelin.OrganizationBinding
import com.lornelin.rightnurse.R

class SsoOrganizationAdapter(onClick: (Int) -> Unit) :
    a<SsoOrganizationRecyclerItem, OrganizationBinding>(onClick) {

    override fun b(item: RecyclerItem): Boolean {
        // Returns true only for SsoOrganizationRecyclerItem, matching this adapter's model type.
        return item is SsoOrganizationRecyclerItem
    }

    override fun a(
        model: SsoOrganizationRecyclerItem,
        holder: j_2.a<out OrganizationBinding>,
        position: Int,
        payloads: List<Any>
    ) {
        // The whole item is bound as the layout's viewModel variable. The layout reads the
        // organization through it.
        holder.M().viewModel = model
    }

    override fun d(): Int {
        return R.layout.item_sso_organization
    }

}
