/*
 * Base list adapter that edits its own copy of a participant list and notifies the view of each
 * change. removeParticipant remembers the removed item, and setParticipants keeps that item out of
 * later refreshes until insertParticipant or clearSelection forgets it.
 */
package com.lornelin.feature.home.discover2

import androidx.databinding.ViewDataBinding
import com.lornelin.feature.shared.list.DataBindingAdapter

abstract class ParticipantList<T, VB : ViewDataBinding, VM>(
    participants: List<T>
) : DataBindingAdapter<VB, VM>() {

    private val participants: MutableList<T> = ArrayList(participants)
    private var selected: T? = null

    fun clearSelection() {
        selected = null
    }

    fun removeParticipant(index: Int): T? {
        if (index in participants.indices) {
            // An out-of-range index returns null and leaves any earlier remembered item in place.
            selected = participants.removeAt(index)
            notifyItemRemoved(index)
            return selected
        }
        return null
    }

    fun getParticipant(index: Int): T? {
        return if (index in participants.indices) {
            participants[index]
        } else {
            null
        }
    }

    fun getParticipants(): List<T> {
        // Returns the live backing list, so later edits show through to callers.
        return participants
    }

    fun insertParticipant(index: Int, participant: T?) {
        // Duplicates by equals are ignored, and index must lie in 0..size or add throws
        // IndexOutOfBoundsException.
        if (participant != null && !participants.contains(participant)) {
            participants.add(index, participant)
            notifyItemInserted(index)
            selected = null
        }
    }

    fun setParticipants(participantList: List<T>) {
        this.participants.clear()
        this.participants.addAll(participantList)
        // The removed (selected) participant stays out of the refreshed list
        val selected = selected
        if (selected != null) {
            this.participants.remove(selected)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return participants.size
    }
}
