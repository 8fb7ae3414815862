/*
 * List item carrying only a result count.
 */
package com.lornelin.feature.home.directory.resultcount

import com.nortaza.typedrecyclerviewadapter.RecyclerItem

class ResultCountListItem(val count: Int) : RecyclerItem {
    /**
     * Every instance shares this fixed id, while equals still tells counts apart.
     */
    override fun itemId() = "ResultCountListItemId" // this item does not have an unique id

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResultCountListItem) return false

        if (count != other.count) return false

        return true
    }

    override fun hashCode(): Int {
        // The count itself serves as the hash, matching equals.
        return count
    }

    override fun toString(): String {
        return "ResultCountListItem(count=$count)"
    }
}
