package com.nortaza.typedrecyclerviewadapter

/**
 * An item of a typed list. [itemId] is its stable id: two items with the same id are the same row,
 * and the row is redrawn when they are not equal.
 */
interface RecyclerItem {
    fun itemId(): String
}
