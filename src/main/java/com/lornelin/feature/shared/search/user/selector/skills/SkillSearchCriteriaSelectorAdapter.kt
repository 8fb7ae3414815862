/*
 * Turns the view model's mixed list into selectable rows. Skills are multi-select rows, hospitals
 * are plain headers, and any other value, the select-all label, is a multi-select row with a
 * styled label. The diff callback keys rows by type and id so DiffUtil can match them across
 * updates, and toItemId exposes ids only for skills.
 */
package com.lornelin.feature.shared.search.user.selector.skills

import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.TextAppearanceSpan
import androidx.recyclerview.widget.DiffUtil
import com.lornelin.profile.DataObject as SkillsModel
import com.lornelin.core.data.model.business.Hospital
import com.lornelin.feature.shared.selectable.SelectableListAdapter
import com.lornelin.rightnurse.R
import com.lornelin.util.resources.SpanFactory

class SkillSearchCriteriaSelectorAdapter(spanProvider: SpanFactory) :
    SelectableListAdapter<Any>(diffCallback) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<SelectableItem<Any>>() {
            override fun areContentsTheSame(
                oldItem: SelectableItem<Any>,
                newItem: SelectableItem<Any>
            ): Boolean {
                // A row counts as changed when its value or its selected flag differs, so toggling
                // a selection rebinds that row.
                return oldItem == newItem && oldItem.selected == newItem.selected
            }

            override fun areItemsTheSame(
                oldItem: SelectableItem<Any>,
                newItem: SelectableItem<Any>
            ): Boolean {
                val oldValue = oldItem.value
                val newValue = newItem.value

                // Skills and hospitals match on id; any two strings count as the same row, since
                // the list holds only one string, the select-all label.
                return (oldValue is SkillsModel && newValue is SkillsModel
                        && oldValue.id == newValue.id) || (oldValue is Hospital && newValue is Hospital
                        && oldValue.id == newValue.id) || (oldValue is String && newValue is String)
            }
        }
    }

    private val textAppearanceSpan: TextAppearanceSpan = spanProvider.createTextAppearanceSpan(R.style.TextMedium)
    override fun toLabel(item: Any): CharSequence {
        return if (item is SkillsModel) {
            item.name
        } else if (item is Hospital) {
            // Hospital headers and the remaining rows get the TextMedium span over their whole
            // text, and a null hospital name becomes an empty label; the result is copied into an
            // immutable SpannedString.
            SpannableStringBuilder().apply {
                val start = length
                append(item.name ?: "")
                setSpan(textAppearanceSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }.let { SpannedString(it) }
        } else {
            SpannableStringBuilder().apply {
                val start = length
                append(item.toString())
                setSpan(textAppearanceSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }.let { SpannedString(it) }
        }
    }

    override fun hasSelectAll(): Boolean = true

    override fun toItemId(item: Any): String? {
        return if (item is SkillsModel) item.id else null
    }

    override fun createItem(item: Any, selectedItemIds: List<String>): SelectableItem<Any> {
        // Only skills restore their checked state from selectedItemIds; hospitals get
        // SelectionType.NONE, so they cannot be picked.
        return if (item is SkillsModel) {
            SelectableItem(
                SelectionType.MULTIPLE,
                item,
                selected = selectedItemIds.contains(item.id)
            )
        } else if (item is Hospital) {
            SelectableItem(SelectionType.NONE, item)
        } else {
            SelectableItem(SelectionType.MULTIPLE, item)
        }
    }
}
