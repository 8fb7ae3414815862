package com.nortaza.typedrecyclerviewadapter

/**
 * A list of mixed item types, as paged lists use it.
 */
open class d_2 : TypedAdapter<RecyclerItem>(RecyclerItemDiffCallback())
