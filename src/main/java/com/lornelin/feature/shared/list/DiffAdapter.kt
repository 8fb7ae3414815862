/*
 * Adds list diffing on top of DataBindingAdapter: submitList hands new items to an
 * AsyncListDiffer, which computes the difference off the main thread and reports it through an
 * AdapterUpdateCallback bound to this adapter.
 */
package com.lornelin.feature.shared.list

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil

abstract class DiffAdapter<VB : ViewDataBinding, VM, VD : Any>(
    private val diffCallback: DiffUtil.ItemCallback<VD>
) : DataBindingAdapter<VB, VM>() {
    /**
     * Both are lazy, so the differ and the callback it needs are built on first use; item count
     * and getItem read the differ's current list.
     */
    private val listDiffer by lazy { AsyncListDiffer(updateCallback, AsyncDifferConfig.Builder<VD>(diffCallback).build()) }
    private val updateCallback by lazy { AdapterUpdateCallback(this) }

    fun getItem(position: Int) = currentList[position]
    fun setOnInsertedListener(onInsertedListener: (Int, Int) -> Unit) {
        updateCallback.setOnInsertedListener(onInsertedListener)
    }
    protected val currentList: List<VD> get() = listDiffer.currentList
    override fun getItemCount() = currentList.size
    fun submitList(newItems: List<VD>) {
        listDiffer.submitList(newItems)
    }
}
