package com.nortaza.typedrecyclerviewadapter

/**
 * A list of mixed item types without paging.
 */
open class g_2 : TypedAdapter<RecyclerItem>(RecyclerItemDiffCallback())
