/*
 * Feeds a horizontal list of DetailedUser cards, one card per contractor. Each holder wraps a
 * DiscoverCardView that is configured once, at creation, with the logged-in user type, the compact
 * flag and the current callbacks; binding then only passes in the contractor at that position.
 * setContractors replaces the whole list, while updateContractor swaps a single entry in place.
 */
package com.lornelin.feature.home.discover

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.data.model.user.DetailedUser
import com.lornelin.feature.home.discover.card.DiscoverCardView

class DiscoverAdapter(
    private val loggedInUserType: BaseUser.UserType,
    private val compact: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Owned list: the elements of callers' lists are copied into it, and the lists themselves are
     * not kept.
     */
    private val contractors: MutableList<DetailedUser> = ArrayList()
    private var callbacks: DiscoverCardView.DiscoverCardCallbacks? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Callbacks are read here at creation time, so setCallbacks has to run before the first
        // cards are built for those cards to receive them.
        return DiscoverViewHolder.create(parent.context, loggedInUserType, compact, callbacks)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Drops the adapter's reference, so any card created after detaching gets null callbacks.
        callbacks = null
    }

    fun setContractors(contractors: List<DetailedUser>) {
        this.contractors.clear()
        this.contractors.addAll(contractors)
        // Every position may have changed, so the whole list is redrawn.
        notifyDataSetChanged()
    }

    fun setCallbacks(callbacks: DiscoverCardView.DiscoverCardCallbacks?) {
        this.callbacks = callbacks
    }

    fun updateContractor(contractor: DetailedUser) {
        // Linear scan for the first entry with a matching id; only that position is rebound, and
        // an id that is not in the list changes nothing.
        for (i in contractors.indices) {
            val localContractor = contractors[i]
            if (localContractor.id == contractor.id) {
                contractors[i] = contractor
                notifyItemChanged(i)
                break
            }
        }
    }

    override fun getItemCount(): Int {
        return contractors.size
    }

    /**
     * The cast holds because every holder is built around a DiscoverCardView.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        ((holder.itemView) as DiscoverCardView).bind(contractors[position])
    }

    // Every item is a discover card, so there is a single view type
    override fun getItemViewType(position: Int): Int {
        return 1
    }

    private class DiscoverViewHolder(discoverCard: DiscoverCardView) : RecyclerView.ViewHolder(discoverCard) {

        companion object {

            fun create(context: Context, userType: BaseUser.UserType, compact: Boolean, callbacks: DiscoverCardView.DiscoverCardCallbacks?): DiscoverViewHolder {
                val card = DiscoverCardView(context)
                // Each card takes the list's full size, so one card fills the visible area at a
                // time.
                card.layoutParams = RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.MATCH_PARENT
                )
                if (compact) card.hideOfferButton()
                card.setCallbacks(callbacks)
                card.setLoggedInUserType(userType)
                return DiscoverViewHolder(card)
            }
        }
    }
}
