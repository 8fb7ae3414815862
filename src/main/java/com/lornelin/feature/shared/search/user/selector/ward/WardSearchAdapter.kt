/*
 * Renders a mixed list of wards, hospitals and other values for multi-selection with a select-all
 * option. createItem makes wards multi-selectable and marks them selected by id, makes hospitals
 * non-selectable, and makes any other value multi-selectable but never preselected. toLabel shows
 * a ward's name plainly, while hospitals and other values get the medium text style span over
 * their whole text. The diff callback treats two rows as the same item when both are wards or both
 * are hospitals with equal ids, or when both are strings.
 */
package com.lornelin.feature.shared.search.user.selector.ward

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import androidx.recyclerview.widget.DiffUtil
import com.lornelin.core.data.model.business.Hospital
import com.lornelin.feature.shared.selectable.SelectableListAdapter
import com.lornelin.feature.shared.selectable.SelectableListAdapter.SelectableItem
import com.lornelin.feature.shared.selectable.SelectableListAdapter.SelectionType
import com.lornelin.profile.Ward
import com.lornelin.rightnurse.R
import com.lornelin.util.resources.SpanFactory

class WardSearchAdapter(spanProvider: SpanFactory) : SelectableListAdapter<Any>(DIFF_CALLBACK) {
    /**
     * Built once per adapter and attached to every hospital and fallback label.
     */
    private val highlightSpan = spanProvider.createTextAppearanceSpan(R.style.TextMedium)

    override fun hasSelectAll(): Boolean {
        return true
    }

    /**
     * Only wards yield an id; hospitals and other values give null.
     */
    override fun toItemId(item: Any): String? = (item as? Ward)?.id

    override fun createItem(item: Any, selectedItemIds: List<String>): SelectableItem<Any> =
        when (item) {
            is Ward -> SelectableItem(
                    SelectionType.MULTIPLE,
                    item,
                    selectedItemIds.contains(item.id)
            )
            is Hospital -> SelectableItem(SelectionType.NONE, item)
            else -> SelectableItem(SelectionType.MULTIPLE, item)
        }

    override fun toLabel(item: Any): CharSequence =
            if (item is Ward) {
                item.name
            } else if (item is Hospital) {
                val builder = SpannableStringBuilder()
                // start is 0 on a fresh builder, so the span covers the whole name, and a null
                // name becomes an empty label.
                val start = builder.length
                builder.append(item.name.orEmpty())
                builder.setSpan(highlightSpan, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                // SpannedString copies the builder into an immutable label.
                SpannedString(builder)
            } else {
                val builder = SpannableStringBuilder()
                val start = builder.length
                builder.append(item.toString())
                builder.setSpan(highlightSpan, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                SpannedString(builder)
            }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SelectableItem<Any>>() {
            // The added selected check makes a selection flip count as changed content even if
            // equality of the items did not cover it.
            override fun areContentsTheSame(oldItem: SelectableItem<Any>, newItem: SelectableItem<Any>) =
                    oldItem == newItem && oldItem.selected == newItem.selected

            override fun areItemsTheSame(oldItem: SelectableItem<Any>, newItem: SelectableItem<Any>): Boolean =
                    ((oldItem.value is Ward && newItem.value is Ward && (oldItem.value as Ward).id == (newItem.value as Ward).id) // Ward
                    || (oldItem.value is Hospital && newItem.value is Hospital && (oldItem.value as Hospital).id == (newItem.value as Hospital).id)) // Hospital
                    || (oldItem.value is String && newItem.value is String) // Plain text rows
        }
    }
}
