/*
 * Row holder that shows one description text, inflated through DescriptionItemBinding and updated
 * with setDescription.
 */
package com.lornelin.feature.shared.selector

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lornelin.DescriptionItemBinding

class DescriptionViewHolder private constructor(private val binding: DescriptionItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * A null description leaves the text view empty.
     */
    fun setDescription(description: String?) {
        binding.descriptionText.text = description
    }

    companion object {
        /**
         * Passes false so the view is not attached to parent, since RecyclerView attaches item
         * views itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup) = DescriptionViewHolder(
            DescriptionItemBinding.inflate(
                inflater,
                parent,
                false
            )
        )
    }
}
