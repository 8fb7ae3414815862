/*
 * Holds the card's observable state for data binding and turns button clicks into Action events.
 * contractor is the single source: subtitle and favoriteIcon depend on it and recompute in get(),
 * while actions is the stream the view subscribes to.
 */
package com.lornelin.feature.home.discover.card

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.lornelin.core.data.model.user.DetailedUser
import com.lornelin.rightnurse.R
import com.lornelin.util.formatRoles
import com.lornelin.util.resources.SpanFactory
import com.lornelin.util.resources.StringProvider
import io.reactivex.subjects.PublishSubject

class DiscoverCardViewModel(stringProvider: StringProvider, spanProvider: SpanFactory) {
    val offerEnabled: ObservableBoolean = ObservableBoolean(false)
    val contractor: ObservableField<DetailedUser> = ObservableField()

    /**
     * Listing contractor as a dependency makes binding re-read this field whenever contractor
     * changes. Because get is overridden, the value passed to set is never returned.
     */
    val subtitle: ObservableField<CharSequence> = object : ObservableField<CharSequence>(contractor) {
        override fun get(): CharSequence? {
            return formatRoles(stringProvider, spanProvider, contractor.get()?.roles ?: emptyList())
        }
    }.apply { set("") }

    val favoriteIcon: ObservableInt = object : ObservableInt(contractor) {
        override fun get(): Int {
            return if (contractor.get()?.isFavorite == true) R.drawable.ic_favorite_pressed else R.drawable.ic_favorite
        }
    }.apply { set(R.drawable.ic_favorite) }

    /**
     * A PublishSubject keeps no history, so clicks made while nothing is subscribed are lost.
     */
    val actions: PublishSubject<Action> = PublishSubject.create<Action>()

    fun onFavoriteClicked() {
        actions.onNext(Action.FAVORITE)
    }

    fun onOpenContractorClicked() {
        actions.onNext(Action.OPEN_CONTRACTOR)
    }

    fun onMessageClicked() {
        actions.onNext(Action.MESSAGE)
    }

    fun onCallClicked() {
        actions.onNext(Action.CALL)
    }

    fun onOfferClicked() {
        // Offer clicks are ignored unless offerEnabled has been set to true.
        if (offerEnabled.get()) {
            actions.onNext(Action.OFFER)
        }
    }

    enum class Action {
        CALL, MESSAGE, OFFER, FAVORITE, OPEN_CONTRACTOR
    }
}
