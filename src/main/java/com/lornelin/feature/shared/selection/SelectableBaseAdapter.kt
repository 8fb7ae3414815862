/*
 * Base RecyclerView adapter for selectable lists. It holds the wrapped items, an optional list of
 * selected keys and a selection listener, and it can append one loading row after the items.
 * Subclasses fill items through setItems and decide how keys map to rows. SelectableItem pairs a
 * value with an observable selection flag, and SelectableViewHolder inflates a data-binding layout
 * and routes clicks by adapter position.
 */
package com.lornelin.feature.shared.selection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.BaseObservable
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.lornelin.profile.DataObject

abstract class SelectableBaseAdapter<T> : RecyclerView.Adapter<SelectableBaseAdapter.SelectableViewHolder<out ViewDataBinding>>() {

    protected val items = mutableListOf<SelectableItem<T>>()
    /**
     * Null means no selection has been set yet, which the adapter's setItems uses to decide
     * whether to seed it from the given keys.
     */
    protected var selectedKeys: MutableList<String>? = null
    val selectedKeysOrEmpty: List<String> get() = selectedKeys ?: emptyList()
    var itemSelectedListener: (Int) -> Unit = {}

    fun setOnItemSelectedListener(itemSelectedListener: (Int) -> Unit) {
        this.itemSelectedListener = itemSelectedListener
    }

    private var loadingVisible = false
    protected val isLoading get() = loadingVisible
    /**
     * The loading row always sits after the last item: once the flag is set, itemCount - 1 equals
     * items.size.
     */
    fun showLoading() {
        if (!loadingVisible) {
            loadingVisible = true
            notifyItemInserted(itemCount - 1)
        }
    }

    fun hideLoading() {
        if (loadingVisible) {
            loadingVisible = false
            // The flag is cleared first, so itemCount equals items.size, the position the
            // loading row had.
            notifyItemRemoved(itemCount)
        }
    }

    private var recyclerView: RecyclerView? = null

    override fun getItemCount(): Int {
        return items.size + if (loadingVisible) 1 else 0
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    override fun onBindViewHolder(holder: SelectableViewHolder<out ViewDataBinding>, position: Int) {
        holder.binding.executePendingBindings()
    }

    abstract fun setItems(newItems: List<T>, keys: List<String>? = null, replaceSelection: Boolean = false)

    class SelectableItem<T>(private var selected: Boolean, val item: T) : BaseObservable() {

        val isSelected get() = selected

        // Notifying property id 10 lets bound layouts refresh the selection without a full rebind.
        fun setSelected(selected: Boolean) {
            this.selected = selected
            notifyPropertyChanged(10)
        }
    }

    open class SelectableViewHolder<VB : ViewDataBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root) {

        fun <T : DataObject> bindSelectable(selectableItem: SelectableItem<T>) {
            binding.setVariable(9, selectableItem)
        }

        open fun bindClickListener(itemSelectedListener: (Int) -> Unit) {
            binding.root.setOnClickListener {
                // The position is read at click time so it stays right after inserts and removals,
                // and clicks reporting NO_POSITION are ignored.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    itemSelectedListener(position)
                }
            }
        }

        companion object {
            fun <VB : ViewDataBinding> create(parent: ViewGroup, layoutId: Int): SelectableViewHolder<VB> {
                return SelectableViewHolder(inflateBinding<VB>(parent, layoutId))
            }

            fun <VB : ViewDataBinding> inflateBinding(parent: ViewGroup, layoutId: Int): VB {
                // attachToRoot is false because RecyclerView adds the view itself.
                return DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, parent, false)
            }
        }
    }
}
