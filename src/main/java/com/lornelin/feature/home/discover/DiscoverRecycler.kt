/*
 * Shows cards as a horizontally paged carousel in which the centred card is full size and its
 * neighbours shrink and fade. The constructor sets the padding, a horizontal layout manager, item
 * spacing and a snap helper. After each layout pass and each horizontal scroll, applyScaleEffect
 * rescales every visible child by its distance from the centre, using centerX and childHalfWidth,
 * which are filled lazily on the first pass and then reused.
 */
package com.lornelin.feature.home.discover

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.lornelin.rightnurse.R

internal class DiscoverRecycler @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var centerX: Int = 0
    var childHalfWidth: Int = 0
        private set

    /**
     * Half of centerX, e.g. 270 for a width of 1080; it stays 0 until applyScaleEffect has run.
     */
    val quarterWidth: Int
        get() = centerX / 2

    init {
        val verticalPadding = context.resources.getDimensionPixelSize(R.dimen.content_padding) +
                context.resources.getDimensionPixelSize(R.dimen.extra_small_padding)
        val horizontalPadding = context.resources.getDimensionPixelSize(R.dimen.content_padding) +
                context.resources.getDimensionPixelSize(R.dimen.small_content_padding)
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        // Children drawn into the padding stay visible, so neighbouring cards show at both sides.
        clipToPadding = false

        layoutManager = object : LinearLayoutManager(context, HORIZONTAL, false) {
            override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
                super.onLayoutChildren(recycler, state)
                // Scales the children right after layout, so they are already scaled before any
                // scroll happens.
                applyScaleEffect()
            }
        }

        setHasFixedSize(true)
        addItemDecoration(ItemSpacingDecoration(context))
        // Snaps to one item per fling, settling the nearest card at the centre.
        PagerSnapHelper().attachToRecyclerView(this)

        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (Math.abs(dx) > 0) {
                    applyScaleEffect()
                }
            }
        })
    }

    // Shrinks and fades each child by its distance from the horizontal centre
    fun applyScaleEffect() {
        // Computed once and cached in the list's own coordinates, e.g. width 1080 gives 540.
        if (centerX == 0) {
            centerX = width / 2
        }
        for (i in 0 until childCount) {
            val child: View = getChildAt(i)
            if (childHalfWidth == 0) {
                // Taken from the first child seen and reused for all of them, so every card is
                // treated as having the same width.
                childHalfWidth = child.width / 2
            }
            val childCenterX = (child.left + childHalfWidth).toFloat()
            // Relative distance from the centre: with centerX 540, a child centred at 810 gives
            // 810/540 - 1 = 0.5, so scaleY becomes 1 - 0.05*0.5 = 0.975 and alpha becomes 1 -
            // 0.5*0.3 = 0.85.
            val offset = Math.abs(childCenterX / centerX - 1)
            child.scaleY = Math.abs(1 - SCALE_FACTOR * offset)
            child.alpha = Math.abs(1 - offset * ALPHA_FACTOR)
        }
    }

    /**
     * Overload that accepts only a DiscoverAdapter and hands it to RecyclerView.
     */
    fun setAdapter(adapter: DiscoverAdapter) {
        super.setAdapter(adapter)
    }

    private class ItemSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {

        private val spacing = context.resources.getDimensionPixelSize(R.dimen.extra_small_padding)

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.set(spacing, 0, spacing, 0)
        }
    }

    companion object {
        private const val SCALE_FACTOR = 0.05f
        private const val ALPHA_FACTOR = 0.3f
    }

}
