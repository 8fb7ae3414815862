/*
 * Checkable row bound to a ChoiceViewModel through IconTextBinding, built in one of two modes.
 * create gives a medium-style row whose click toggles checked and reports the new state, as used
 * for a select-all row. createIndexed gives a regular-style row whose click toggles checked and
 * reports its data index. The bind methods set the model's state and flush bindings immediately.
 */
package com.lornelin.feature.shared.selector

import android.text.Spannable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.lornelin.IconTextBinding
import com.lornelin.profile.DataObject
import com.lornelin.rightnurse.R

class MultipleChoiceViewHolder private constructor(
    private val binding: IconTextBinding,
    onItemClick: ((Int) -> Unit)? = null,
    onCheckClicked: ((Boolean) -> Unit)? = null,
    headerOffset: Int? = null
) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Model for the indexed mode. A click reports adapterPosition minus headerOffset, so position
     * 5 with offset 2 reports 3.
     */
    private var viewModel = ChoiceViewModel(false).also {
        binding.root.setOnClickListener { v: View ->
            it.checked.set(!it.checked.get())
            onItemClick?.invoke(adapterPosition - (headerOffset ?: 0))
        }
    }

    fun bindTitle(title: Spannable, isAllSelected: Boolean) {
        viewModel.titleText.set(title)
        viewModel.checked.set(isAllSelected)
        // Flushes bindings now so the row shows the new state within this bind pass instead of on
        // a later frame.
        binding.executePendingBindings()
    }

    fun bindDataObject(dataObject: DataObject, isSelected: Boolean) {
        viewModel.checked.set(isSelected)
        viewModel.bindDataObject(dataObject)
        binding.executePendingBindings()
    }

    /**
     * Kotlin runs this after the viewModel initializer above, so when onCheckClicked is given,
     * both the model and the root click listener are replaced before the binding receives the
     * model.
     */
    init {
        // If a listener is set then checking status is handed by the holder itself.
        if (onCheckClicked != null) {
            viewModel = ChoiceViewModel(true).also {
                binding.root.setOnClickListener { v: View ->
                    it.checked.set(!it.checked.get())
                    onCheckClicked.invoke(it.checked.get())
                }
            }
        }
        // Must come after the possible swap above, or the layout would observe the discarded
        // model.
        binding.setIconTextViewModel(viewModel)
    }

    companion object {

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            onCheckClicked: (isChecked: Boolean) -> Unit
        ) = MultipleChoiceViewHolder(
            DataBindingUtil.inflate<ViewDataBinding>(
                inflater, R.layout.item_selectable_multiple_choice, parent, false
            ) as IconTextBinding, onCheckClicked = onCheckClicked
        )

        fun createIndexed(
            inflater: LayoutInflater,
            parent: ViewGroup,
            onItemClicked: (Int) -> Unit,
            headerOffset: Int
        ) = MultipleChoiceViewHolder(
            DataBindingUtil.inflate<ViewDataBinding>(
                inflater, R.layout.item_selectable_multiple_choice, parent, false
            ) as IconTextBinding, onItemClick = onItemClicked, headerOffset = headerOffset
        )
    }
}
