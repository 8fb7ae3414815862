/*
 * Binds one radio-button row of a single-choice list. Clicking anywhere on the row or its button
 * flips the checked state held in a ChoiceViewModel set on the binding. The checked-change
 * listener then reports the row's position, shifted by the offset given at creation, to
 * onItemClicked. bind fills the row for a data object without that report firing.
 */
package com.lornelin.feature.shared.selector

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.lornelin.RadioOptionBinding
import com.lornelin.profile.DataObject
import com.lornelin.rightnurse.R

class SingleChoiceViewHolder private constructor(
        private val binding: RadioOptionBinding,
        onItemClicked: (Int) -> Unit,
        position: Int
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Holds the row's checked state and data; the layout binds to it in init.
     */
    private val adapter = ChoiceViewModel(false)
    private val checkedChangeListener: CompoundButton.OnCheckedChangeListener = object : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            // Reports the clicked position relative to the given offset
            onItemClicked.invoke(adapterPosition - position)
        }
    }

    fun bind(dataObject: DataObject, checked: Boolean) {
        // We need to remove the listener before we set the checked state
        // otherwise the listener will get fired
        binding.radioButton.setOnCheckedChangeListener(null)
        adapter.checked.set(checked)
        adapter.bindDataObject(dataObject)
        binding.executePendingBindings()
        binding.radioButton.setOnCheckedChangeListener(checkedChangeListener)
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup, onItemClicked: (Int) -> Unit, position: Int): SingleChoiceViewHolder {
            val binding: RadioOptionBinding = DataBindingUtil.inflate(inflater, R.layout.item_selectable_single_choice, parent, false)
            return SingleChoiceViewHolder(binding, onItemClicked, position)
        }
    }

    init {
        // Toggles rather than sets, so a second click on the row unchecks it.
        val clickListener = View.OnClickListener { adapter.checked.set(!adapter.checked.get()) }
        itemView.setOnClickListener(clickListener)
        binding.radioButton.setOnClickListener(clickListener)
        binding.setViewModel(adapter)
    }
}
