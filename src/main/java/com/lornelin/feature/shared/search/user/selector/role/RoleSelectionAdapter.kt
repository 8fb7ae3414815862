/*
 * Turns the mixed role list into selectable rows. Roles are checkable and carry their selected
 * state. Hospital rows are headers that cannot be selected. Any other entry, such as the
 * select-all text, is a checkable row with no stored state. Hospital and other labels use the
 * medium text style, while role labels are plain names. The diff callback matches rows by role or
 * hospital id, so an update refreshes the matching rows.
 */
package com.lornelin.feature.shared.search.user.selector.role

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.TextAppearanceSpan
import androidx.recyclerview.widget.DiffUtil
import com.lornelin.core.data.model.business.Hospital
import com.lornelin.profile.HospitalRole
import com.lornelin.feature.shared.selectable.SelectableListAdapter
import com.lornelin.feature.shared.selectable.SelectableListAdapter.SelectableItem
import com.lornelin.feature.shared.selectable.SelectableListAdapter.SelectionType
import com.lornelin.rightnurse.R
import com.lornelin.util.resources.SpanFactory

class RoleSelectionAdapter(
    spanProvider: SpanFactory
) : SelectableListAdapter<Any>(diffCallback) {

    /**
     * The span is created once per adapter and set on every styled label.
     */
    private val textSpan: TextAppearanceSpan =
        spanProvider.createTextAppearanceSpan(R.style.TextMedium)

    override fun toItemId(item: Any): String? {
        return (item as? HospitalRole)?.id
    }

    override fun hasSelectAll(): Boolean = true

    override fun toLabel(item: Any): CharSequence =
        when (item) {
            is HospitalRole -> item.name
            is Hospital -> {
                SpannableStringBuilder().apply {
                    // The builder is empty here, so start is 0 and the span covers the whole name.
                    // A null name gives an empty label.
                    val start = length
                    append(item.name ?: "")
                    setSpan(textSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }.run(::SpannedString)
            }
            else -> {
                SpannableStringBuilder().apply {
                    val start = length
                    append(item.toString())
                    setSpan(textSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }.run(::SpannedString)
            }
        }

    /**
     * Only roles look up their selection by id in selectedItemIds. The other kinds are built
     * without it.
     */
    override fun createItem(item: Any, selectedItemIds: List<String>): SelectableItem<Any> {
        return when (item) {
            is HospitalRole -> SelectableItem(SelectionType.MULTIPLE, item, selectedItemIds.contains(toItemId(item)))
            is Hospital -> SelectableItem(SelectionType.NONE, item)
            else -> SelectableItem(SelectionType.MULTIPLE, item)
        }
    }

    companion object {
        private val diffCallback: DiffUtil.ItemCallback<SelectableItem<Any>> = object : DiffUtil.ItemCallback<SelectableItem<Any>>() {
            // Any two strings count as the same row, so the one select-all entry keeps its
            // identity across lists. Types other than these three never match.
            override fun areItemsTheSame(oldItem: SelectableItem<Any>, newItem: SelectableItem<Any>) =
                oldItem.value.run {
                    when (this) {
                        is HospitalRole -> newItem.value.let { it is HospitalRole && it.id == id }
                        is Hospital -> newItem.value.let { it is Hospital && it.id == id }
                        is String -> newItem.value is String
                        else -> false
                    }
                }

            override fun areContentsTheSame(oldItem: SelectableItem<Any>, newItem: SelectableItem<Any>) =
                oldItem.equals(newItem) && oldItem.selected == newItem.selected
        }
    }
}
