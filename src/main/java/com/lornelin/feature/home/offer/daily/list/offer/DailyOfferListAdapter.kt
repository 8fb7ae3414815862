/*
 * Feeds one day's offers into a RecyclerView. getLayoutId maps each entry of the base adapter's
 * items to a filter header, an offer row or an empty placeholder card, and maps the extra position
 * items.size to a loading row. bindItem then fills each kind: offer rows push their Offer into the
 * OfferItemViewModel built by createViewModel. When appendOffers receives an empty page, it
 * inserts an EmptyMarker. That card's text depends on offerType and dayViewType, and its button
 * reports a target offer type to the listener given through setListener. calculateDiff tells the
 * RecyclerView which rows moved or changed between two item lists.
 */
package com.lornelin.feature.home.offer.daily.list.offer

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import com.lornelin.CardActionBinding
import com.lornelin.ButtonTextBinding
import com.lornelin.component.DispatcherProvider
import com.lornelin.core.data.model.business.offer.Offer
import com.lornelin.core.data.model.user.Trust
import com.lornelin.locale.UserPreferences
import com.lornelin.util.extensions2.isNullOrEmpty
import com.lornelin.feature.home.offer.offerTypeToStringRes
import com.lornelin.feature.home.offer.adapter.BaseOfferListAdapter
import com.lornelin.feature.home.offer.adapter.BaseOfferListAdapter.EmptyMarker
import com.lornelin.feature.home.offer.adapter.BaseOfferListAdapter.FilterHeaderItem
import com.lornelin.feature.home.offer.adapter.OfferItemViewModel
import com.lornelin.feature.home.offer.daily.OfferDayType
import com.lornelin.feature.shared.list.DataBindingAdapter.BindingViewHolder
import com.lornelin.rightnurse.R
import com.lornelin.util.TimeFormatter
import com.lornelin.util.resources.SpanFactory
import com.lornelin.util.resources.StringProvider

class DailyOfferListAdapter(
    context: Context,
    trust: Trust?,
    sharedPreferencesManager: UserPreferences,
    coroutineDispatchers: DispatcherProvider,
    private val offerType: Offer.OfferType,
    private val dayViewType: OfferDayType
) : BaseOfferListAdapter(context, trust, sharedPreferencesManager, coroutineDispatchers) {

    /**
     * Stays null until setListener runs, so a placeholder tap before then does nothing because of
     * the safe call.
     */
    private var listener: ((type: Offer.OfferType) -> Unit)? = null

    fun setListener(listener: (type: Offer.OfferType) -> Unit) {
        this.listener = listener
    }

    override fun bindItem(
        holder: BindingViewHolder<ViewDataBinding, Any>,
        position: Int,
        payloads: List<Any?>
    ) {

        // Switches on the layout id from getLayoutId. item_loading has no branch, so the loading
        // row is left as inflated.
        when (holder.itemViewType) {

            R.layout.item_filter_subheader -> {
                with(holder.binding as ButtonTextBinding) {
                    // filterSummary comes from the base adapter, and the header's action button is
                    // hidden in this list.
                    messageText.text = filterSummary
                    actionButton.visibility = View.GONE
                }
            }

            R.layout.item_shift_and_offer -> {
                val data = items[position]
                val viewModel = holder.viewModel
                // Both checks must pass; otherwise the row's view model is left unchanged.
                if (data is Offer && viewModel is OfferItemViewModel) {
                    viewModel.offer.set(data)
                }
            }

            R.layout.view_offer_daily_empty_placeholder -> {
                with(holder.binding as CardActionBinding) {
                    titleText.text = getPlaceholderTitle(root.context)
                    subtitleText.text = getPlaceholderContent(root.context)
                    with(actionButton) {
                        // Only PAST_NHSP days hide the button, yet its text and click handler are
                        // still set below.
                        visibility =
                            if (dayViewType == OfferDayType.PAST_NHSP) {
                                View.GONE
                            } else {
                                View.VISIBLE
                            }
                        text = getPlaceholderActionText(root.context)
                        // Upcoming and completed lists lead to open offers, every other list to upcoming ones
                        setOnClickListener {
                            listener?.invoke(
                                if (listOf(
                                        Offer.OfferType.UPCOMING,
                                        Offer.OfferType.COMPLETED
                                    ).contains(offerType)
                                ) {
                                    Offer.OfferType.OPEN
                                } else {
                                    Offer.OfferType.UPCOMING
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Only offer rows get a real view model. Every other layout gets a plain Any(), which bindItem
     * never reads.
     */
    override fun createViewModel(context: Context, layoutId: Int): Any =
        when (layoutId) {
            R.layout.item_shift_and_offer -> OfferItemViewModel(
                SpanFactory(context),
                TimeFormatter(context),
                StringProvider(context),
                trust
            )

            else -> Any()
        }

    /**
     * The items.size check must come first, because items[position] would throw there. For
     * example, with 3 items, position 3 is the loading row.
     */
    override fun getLayoutId(position: Int): Int = when {
        position == items.size -> R.layout.item_loading
        items[position] is FilterHeaderItem -> R.layout.item_filter_subheader
        items[position] is EmptyMarker -> R.layout.view_offer_daily_empty_placeholder
        else -> R.layout.item_shift_and_offer
    }

    override fun calculateDiff(
        oldItems: List<Any>,
        newItems: List<Any>
    ): DiffUtil.DiffResult =
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = oldItems.size
            override fun getNewListSize(): Int = newItems.size
            // Offers match by equality. Any two FilterHeaderItems, or any two EmptyMarkers, count
            // as unchanged whatever they hold.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldOffer = oldItems[oldItemPosition]
                val newOffer = newItems[newItemPosition]
                return (oldOffer is Offer && newOffer is Offer && oldOffer == newOffer) ||
                        (oldOffer is FilterHeaderItem && newOffer is FilterHeaderItem) ||
                        (oldOffer is EmptyMarker && newOffer is EmptyMarker)
            }

            // An old and a new offer with equal hospital are paired as the same row.
            // areContentsTheSame then decides whether that row is rebound.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldOffer = oldItems[oldItemPosition]
                val newOffer = newItems[newItemPosition]
                return (oldOffer is Offer && newOffer is Offer && oldOffer.hospital == newOffer.hospital) ||
                        (oldOffer is FilterHeaderItem && newOffer is FilterHeaderItem) ||
                        (oldOffer is EmptyMarker && newOffer is EmptyMarker)
            }
        })

    /**
     * Gives null for headers, markers and any position at or past items.size, such as the loading
     * row.
     */
    override fun getOffer(position: Int): Offer? =
        if (position < items.size && items[position] is Offer) {
            items[position] as Offer
        } else {
            null
        }

    override fun appendOffers(newList: MutableList<Any>, newItems: List<Offer>) {
        // An empty page adds exactly one EmptyMarker, which getLayoutId turns into the placeholder
        // card in place of offers.
        if (newItems.isNullOrEmpty()) {
            newList.add(EmptyMarker())
        } else {
            newList.addAll(newItems)
        }
    }

    private fun getPlaceholderActionText(context: Context): String {
        // UPCOMING and COMPLETED use the available label. Every other type uses the upcoming label.
        val toOfferTypeName = when (offerType) {
            Offer.OfferType.UPCOMING, Offer.OfferType.COMPLETED -> R.string.offer_available
            else -> R.string.offer_upcoming
        }
        // Example: for COMPLETED, the template is filled with the offer_available label.
        return context.getString(
            R.string.offer_daily_empty_placeholder_action_text_template,
            context.getString(toOfferTypeName)
        )
    }

    private fun getPlaceholderContent(context: Context): String {
        // Completed days use fixed text. The other day types build text from the offer type and
        // the day, where TODAY and TODAY_NHSP give "for today".
        return when (dayViewType) {
            OfferDayType.PAST_NHSP -> context.getString(
                R.string.offer_daily_empty_placeholder_completed_content
            )
            else -> {
                // Types other than UPCOMING, COMPLETED and OPEN fill this slot with
                // R.string.nothing.
                val offerTypeName = getOfferTypeNameRes(offerType)
                val dayType =
                    if (dayViewType == OfferDayType.TODAY || dayViewType == OfferDayType.TODAY_NHSP) {
                        R.string.for_today
                    } else {
                        R.string.for_this_date
                    }
                context.getString(
                    R.string.offer_daily_empty_placeholder_content_template,
                    context.getString(offerTypeName),
                    context.getString(dayType)
                )
            }
        }
    }

    private fun getPlaceholderTitle(context: Context): String {
        // The title takes its type name from the shared offerTypeToStringRes, unlike the content,
        // which uses getOfferTypeNameRes. PAST_NHSP and any other non-today day get for_this_date.
        val typeRes = offerTypeToStringRes(offerType)
        val dayType = if (dayViewType in listOf(
                OfferDayType.TODAY,
                OfferDayType.TODAY_NHSP
            )
        ) {
            R.string.for_today
        } else {
            R.string.for_this_date
        }
        return context.getString(
            R.string.offer_daily_empty_placeholder_title_template,
            context.getString(typeRes),
            context.getString(dayType)
        )
    }

    /**
     * Types other than UPCOMING, COMPLETED and OPEN map to R.string.nothing.
     */
    @StringRes
    private fun getOfferTypeNameRes(type: Offer.OfferType): Int =
        when (type) {
            Offer.OfferType.UPCOMING -> R.string.offer_type_upcoming
            Offer.OfferType.COMPLETED -> R.string.offer_type_completed
            Offer.OfferType.OPEN -> R.string.offer_type_open
            else -> R.string.nothing
        }
}
