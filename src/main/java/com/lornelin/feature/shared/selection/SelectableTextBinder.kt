/*
 * Sets a TextView to the wrapped item's DataObject name, or to empty text for other items or a
 * null name.
 */
@file:JvmName("SelectableTextBinder")

package com.lornelin.feature.shared.selection

import android.widget.TextView
import com.lornelin.profile.DataObject

fun bindItemText(textView: TextView, selectableItem: SelectableBaseAdapter.SelectableItem<*>) {
    val item = selectableItem.item
    val text = (item as? DataObject)?.name ?: ""
    textView.text = text
}
