package com.lornelin.feature.shared.binding

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

@BindingAdapter(value = ["android:onScrolled", "android:onScrollStateChanged"], requireAll = false)
internal fun setScrollListeners(
    recyclerView: RecyclerView,
    scrolledListener: RecyclerScrolledListener?,
    stateListener: RecyclerScrollStateListener?
) {
    // Every call adds another scroll listener, and earlier ones stay registered. Either listener
    // may be null because requireAll is false.
    recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
            stateListener?.onScrollStateChanged(rv, newState)
        }

        override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
            scrolledListener?.onScrolled(rv, dx, dy)
        }
    })
}
