package com.lornelin.feature.shared.binding

import androidx.recyclerview.widget.RecyclerView

/**
 * A single abstract method, so a binding expression can supply it for
 * android:onScrollStateChanged.
 */
interface RecyclerScrollStateListener {
    /**
     * Override this method to be notified when scroll state changes.
     */
    fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int)
}
