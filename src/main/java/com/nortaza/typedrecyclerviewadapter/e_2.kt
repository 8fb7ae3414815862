package com.nortaza.typedrecyclerviewadapter

import androidx.recyclerview.widget.DiffUtil

/**
 * A list of items of one type, compared with the given callback.
 */
abstract class e_2<T : RecyclerItem>(diffCallback: DiffUtil.ItemCallback<T>) : TypedAdapter<T>(diffCallback)
