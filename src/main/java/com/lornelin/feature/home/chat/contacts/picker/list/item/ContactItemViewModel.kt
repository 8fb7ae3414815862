/*
 * Holds the bindable state for one contact row. bind fills the text fields with the search term
 * highlighted and turns the selection mode into flags.
 */
package com.lornelin.feature.home.chat.contacts.picker.list.item

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.lornelin.core.data.model.user.User
import com.lornelin.feature.shared.search.SearchHighlighter
import com.lornelin.util.summarizeRoles
import com.lornelin.util.resources.SpanFactory
import com.lornelin.util.resources.StringProvider

class ContactItemViewModel(
    private val stringProvider: StringProvider,
    private val spanProvider: SpanFactory
) {
    val displayName = ObservableField<CharSequence>()
    val avatarUrl = ObservableField<String>()
    val subtitle = ObservableField<CharSequence>()
    val connectionsLabel = ObservableField<CharSequence>()
    /**
     * The connectionsLabel is passed as a dependency, so listeners are notified whenever the label
     * changes. Its value is always worked out from that label, being true when the label is null
     * or empty.
     */
    val searchEmpty = object : ObservableBoolean(connectionsLabel) {
        override fun get(): Boolean {
            return connectionsLabel.get().isNullOrEmpty()
        }
    }.apply {
        set(false)
    }
    val multiSelect = ObservableBoolean()
    val selected = ObservableBoolean()
    val selectable = ObservableBoolean()

    /**
     * Any of the texts may come from null data: the trust name and the roles fall back to empty
     * values before highlighting.
     */
    fun bind(user: User, mode: SelectionMode, isSelected: Boolean, search: String?) {
        displayName.set(SearchHighlighter.highlightMatches(spanProvider, user.name, search))
        avatarUrl.set(user.profileImage)
        subtitle.set(SearchHighlighter.highlightMatches(spanProvider, user.trust?.name.orEmpty(), search))
        connectionsLabel.set(
            SearchHighlighter.highlightMatches(
                spanProvider,
                summarizeRoles(stringProvider, user.roles ?: emptyList()),
                search
            )
        )

        multiSelect.set(mode == SelectionMode.MULTIPLE)
        selected.set(isSelected)
        // Only INFO makes a row non-selectable, and only MULTIPLE turns on the multi-select flag,
        // so SINGLE rows are selectable without it.
        selectable.set(mode != SelectionMode.INFO)
    }

}
