package com.nortaza.typedrecyclerviewadapter

/**
 * A list of mixed item types without paging.
 */
open class SimpleTypedAdapter : TypedAdapter<RecyclerItem>(RecyclerItemDiffCallback())
