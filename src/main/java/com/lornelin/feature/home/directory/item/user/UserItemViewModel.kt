/*
 * Holds the observable fields one user row binds to and forwards taps on that row to callbacks.
 * bind fills the fields from a User, highlighting the search term in the name, in the label built
 * from roleType and roles, and in the trust name, then stores the user and both callbacks. The
 * click methods read only that stored state, so they do nothing until bind has run once.
 */
package com.lornelin.feature.home.directory.item.user

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.lornelin.core.data.model.user.DetailedUser
import com.lornelin.core.data.model.user.User
import com.lornelin.profile.DataObject
import com.lornelin.feature.shared.filter.SearchHighlighter
import com.lornelin.util.getUserTypeLabel
import com.lornelin.util.resources.SpanFactory
import com.lornelin.util.resources.StringProvider

class UserItemViewModel(
    private val stringProvider: StringProvider,
    private val spanProvider: SpanFactory
) {

    private var selectedUser: User? = null
    private var onSelect: ((User, UserAdapter.UserAction) -> Unit)? = null
    private var onOpen: ((User) -> Unit)? = null

    val nameText = ObservableField<CharSequence>()
    val email = ObservableField<String>()
    val location = ObservableField<CharSequence>()
    val secondaryText = ObservableField<CharSequence>()
    val contractorFlag = ObservableBoolean()
    val services = ObservableField<List<DataObject>>()

    fun bind(
        user: User,
        searchTerm: String?,
        callback: (User, UserAdapter.UserAction) -> Unit,
        openCallback: (User) -> Unit
    ) {
        nameText.set(SearchHighlighter.highlightMatches(user.name, searchTerm, spanProvider))
        email.set(user.profileImage)
        location.set(
            SearchHighlighter.highlightMatches(getUserTypeLabel(
                user.roleType,
                user.roles,
                stringProvider
            ), searchTerm, spanProvider)
        )
        // When the user has no trust, or the trust has no name, the field is set to null rather
        // than to highlighted text.
        secondaryText.set(user.trust?.name?.let {
            SearchHighlighter.highlightMatches(it, searchTerm, spanProvider)
        })
        // Only a DetailedUser carries wards, so only that case raises the flag and fills services.
        if (user is DetailedUser) {
            contractorFlag.set(true)
            services.set(user.wards)
        } else {
            contractorFlag.set(false)
        }
        // Stored after every field is set; the click handlers below act on whichever user was
        // bound most recently.
        this.selectedUser = user
        this.onSelect = callback
        this.onOpen = openCallback
    }

    fun onPrimaryClick() {
        selectedUser?.run {
            onSelect?.invoke(this, UserAdapter.UserAction.UserSelect)
        }
    }

    fun onSecondaryClick() {
        selectedUser?.run {
            onSelect?.invoke(this, UserAdapter.UserAction.UserContact)
        }
    }

    /**
     * Returns null when no user is bound or no open callback is set, otherwise the callback's
     * Unit.
     */
    fun onOpenClick(): Unit? {
        return selectedUser?.run {
            onOpen?.invoke(this)
        }
    }
}
