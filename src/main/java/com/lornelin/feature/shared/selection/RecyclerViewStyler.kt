/*
 * Sets up a RecyclerView under a title view that reacts to scrolling. The title's elevation drops
 * to the small value while the first item is fully visible, and the title's top and bottom padding
 * shrink as the list scrolls down.
 */
package com.lornelin.feature.shared.selection

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornelin.rightnurse.R
import androidx.core.view.ViewCompat

fun setupRecyclerView(recyclerView: RecyclerView, titleView: TextView, textResId: Int) {
    val toolbarElevation = recyclerView.resources.getDimensionPixelSize(R.dimen.toolbar_elevation).toFloat()
    val smallElevation = recyclerView.resources.getDimensionPixelSize(R.dimen.small_elevation).toFloat()
    val largeContentPadding = recyclerView.resources.getDimensionPixelSize(R.dimen.large_content_padding)
    val doubleLargeContentPadding = recyclerView.resources.getDimensionPixelSize(R.dimen.double_large_content_padding)
    val maxTitleScroll = doubleLargeContentPadding * 3

    recyclerView.setHasFixedSize(true)
    recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
    // If the layout manager is not a LinearLayoutManager this is null, the first-item check is
    // false, and the title keeps toolbar elevation.
    val linearManager = recyclerView.layoutManager as? LinearLayoutManager
    recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val disableTitleElevation = linearManager?.findFirstCompletelyVisibleItemPosition() == 0
            ViewCompat.setElevation(titleView, if (disableTitleElevation) smallElevation else toolbarElevation)

            // A fifth of the scroll offset drives the padding, and updates stop once it passes
            // three double paddings; with 64 and 32 as the two paddings, an offset of 500 gives
            // 100, so the padding is 64 - 32*100/300 ≈ 53.
            val scrollOffset = recyclerView.computeVerticalScrollOffset() * 0.2f
            if (scrollOffset in 0f..maxTitleScroll.toFloat()) {
                val scrolled = doubleLargeContentPadding - largeContentPadding * scrollOffset / 3 / 100
                val padding = scrolled.toInt()
                titleView.setPadding(titleView.paddingLeft, padding, titleView.paddingRight, padding)
            }
        }
    })
    titleView.setText(textResId)
}
