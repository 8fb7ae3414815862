/*
 * Wraps a place and the active search term as a list item whose id is the place's id.
 */
package com.lornelin.feature.home.directory.place

import com.nortaza.typedrecyclerviewadapter.RecyclerItem
import com.lornelin.profile.Place

class PlaceListItem(val place: Place, val searchTerm: String?) : RecyclerItem {
    override fun itemId() = place.id

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlaceListItem) return false

        // Equal only when both the place and the search term match, so the same place under a new
        // term is a different item.
        if (place != other.place) return false
        if (searchTerm != other.searchTerm) return false

        return true
    }

    override fun hashCode(): Int {
        var result = place.hashCode()
        // Uses the same fields as equals; a null term adds 0.
        result = 31 * result + (searchTerm?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PlaceListItem(place=$place, searchTerm=$searchTerm)"
    }
}
