/*
 * Holds the observable display values for one place row and the callbacks that act on it. bind
 * fills name, avatar, location and phone, highlighting search-term matches in the name and phone,
 * then stores the place and callbacks. onSelect, onContact and onOpen do nothing until bind has
 * run once.
 */
package com.lornelin.feature.home.directory.place

import androidx.databinding.ObservableField
import com.lornelin.feature.shared.filter.SearchHighlighter
import com.lornelin.profile.Place
import com.lornelin.util.resources.SpanFactory

class PlaceViewModel(private val spanProvider: SpanFactory) {
    private var place: Place? = null
    private var callback: ((Place, PlaceAdapter.PlaceAction) -> Unit)? = null
    private var openCallback: ((Place) -> Unit)? = null

    val highlightedName = ObservableField<CharSequence>()
    val avatar = ObservableField<String>()
    val location = ObservableField<CharSequence>()
    val phoneNumber = ObservableField<CharSequence>()

    fun bind(
            place: Place,
            searchTerm: String?,
            callback: (Place, PlaceAdapter.PlaceAction) -> Unit,
            openCallback: (Place) -> Unit
    ) {
        highlightedName.set(SearchHighlighter.highlightMatches(place.name, searchTerm, spanProvider))
        avatar.set(place.avatar)
        // A hospital with no name shows as empty text.
        location.set(place.hospital.name ?: "")
        // Uses the public number first, then the internal one, then empty text.
        phoneNumber.set(SearchHighlighter.highlightMatches(place.phoneNumber.phoneNumber
                ?: place.phoneNumber.internalNumber
                ?: ""
                , searchTerm, spanProvider))

        this.place = place
        this.callback = callback
        this.openCallback = openCallback
    }

    fun onSelect() {
        val place = place ?: return
        callback?.invoke(place, PlaceAdapter.PlaceAction.PlaceSelect)
    }

    fun onContact() {
        val place = place ?: return
        callback?.invoke(place, PlaceAdapter.PlaceAction.PlaceContact)
    }

    /**
     * Returns null when no place is bound or no open callback is set.
     */
    fun onOpen(): Unit? {
        val place = place ?: return null
        return openCallback?.invoke(place)
    }
}
