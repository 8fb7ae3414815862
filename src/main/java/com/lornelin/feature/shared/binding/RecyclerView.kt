package com.lornelin.feature.shared.binding

import androidx.databinding.BindingAdapter
import androidx.databinding.adapters.ListenerUtil
import androidx.recyclerview.widget.RecyclerView
import com.lornelin.rightnurse.R

@BindingAdapter(value = ["android:onScrolled", "android:onScrollStateChanged"], requireAll = false)
internal fun setScrollListeners(
    recyclerView: RecyclerView,
    scrolledListener: RecyclerScrolledListener?,
    stateListener: RecyclerScrollStateListener?
) {
    // Every call replaces the scroll listener registered by the previous call, kept in the view's
    // tags. Either listener may be null because requireAll is false.
    val listener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
            stateListener?.onScrollStateChanged(rv, newState)
        }

        override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
            scrolledListener?.onScrolled(rv, dx, dy)
        }
    }
    ListenerUtil.trackListener(recyclerView, listener, R.id.scroll_listener)?.let { recyclerView.removeOnScrollListener(it) }
    recyclerView.addOnScrollListener(listener)
}
