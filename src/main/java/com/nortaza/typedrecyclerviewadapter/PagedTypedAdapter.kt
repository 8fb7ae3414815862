package com.nortaza.typedrecyclerviewadapter

/**
 * A list of mixed item types, as paged lists use it.
 */
open class PagedTypedAdapter : TypedAdapter<RecyclerItem>(RecyclerItemDiffCallback())
