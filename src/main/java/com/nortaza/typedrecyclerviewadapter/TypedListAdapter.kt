package com.nortaza.typedrecyclerviewadapter

import androidx.recyclerview.widget.DiffUtil

/**
 * A list of items of one type, compared with the given callback.
 */
abstract class TypedListAdapter<T : RecyclerItem>(diffCallback: DiffUtil.ItemCallback<T>) : TypedAdapter<T>(diffCallback)
