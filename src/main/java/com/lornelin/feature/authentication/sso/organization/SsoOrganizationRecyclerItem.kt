/*
 * Wraps an SSO organization as a recycler row. Its id is the organization name, but equality and
 * hash code follow the whole organization, so two rows are equal only when both the name and the
 * login URL match.
 */
package com.lornelin.feature.authentication.sso.organization

import com.nortaza.typedrecyclerviewadapter.RecyclerItem

class SsoOrganizationRecyclerItem(val organization: SsoOrganization) : RecyclerItem {

    override fun itemId(): String = organization.name

    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else other is SsoOrganizationRecyclerItem && organization == other.organization
    }

    override fun hashCode(): Int {
        return organization.hashCode()
    }

    override fun toString(): String {
        return "SsoOrganizationRecyclerItem(organization=$organization)"
    }

}
