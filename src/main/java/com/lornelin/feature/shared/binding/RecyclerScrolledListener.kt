package com.lornelin.feature.shared.binding

import androidx.recyclerview.widget.RecyclerView

/**
 * A single abstract method, so a binding expression can supply it for android:onScrolled.
 */
interface RecyclerScrolledListener {
    /**
     * Override this method to be notified when recycler view is scrolled.
     */
    fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int)
}
