/*
 * Shows a horizontal row of area-of-work chips cut to the view's width. setAreasOfWork either
 * shows the empty-state layout at once, or waits for the next pre-draw, when the width is known,
 * and then lays the chips out. layoutChips measures each chip at its natural width and queues it
 * while it fits. At the first chip that doesn't fit, collapseToMoreChip or fillWithMoreChip
 * finishes the row with a chip counting what is left out, and addChipViews attaches the queue in
 * order. The layout steps check isAttachedToWindow and stop once the view is detached.
 */
package com.lornelin.feature.home.directory.item.user

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.OneShotPreDrawListener
import com.lornelin.profile.DataObject
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.pixelDimension
import java.util.ArrayDeque
import java.util.Deque

class AreasOfWorkChips @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {

    /**
     * Margin placed before every chip but the first, and counted in the width each such chip uses.
     */
    private val spaceBetweenChips: Int = context.pixelDimension(R.dimen.padding)

    private val inflater = LayoutInflater.from(context)

    /**
     * Pre-draw listener that will lay out the latest list; it is kept so a newer call can remove
     * it before it runs.
     */
    private var pendingChipsListener: OneShotPreDrawListener? = null

    init {
        orientation = HORIZONTAL
    }

    fun setAreasOfWork(areasOfWork: List<DataObject>?) {
        // Drops a layout still waiting from an earlier call, so an older list can't overwrite this
        // one.
        pendingChipsListener?.removeListener()
        pendingChipsListener = null
        if (areasOfWork == null || areasOfWork.isEmpty()) {
            // For a null or empty list the row is cleared and the empty-state layout is inflated
            // straight away, without waiting for a width.
            removeAllViews()
            inflateEmptyState()
        } else {
            // Waits for the next pre-draw so width is known; old chips stay until the listener
            // runs. Each call replaces any pending one-shot listener.
            pendingChipsListener = OneShotPreDrawListener.add(this) {
                removeAllViews()
                layoutChips(areasOfWork)
            }
        }
    }

    /**
     * Adds as many chips as fit in the width of [AreasOfWorkChips]; the areas of work
     * that don't fit are counted in a "more chip". Stops if the view is detached.
     */
    private fun layoutChips(areasOfWork: List<DataObject>) {
        val viewsToBeAdded = ArrayDeque<TextView>()

        var remainingContainerWidth = width

        for (i in areasOfWork.indices) {
            val areaOfWork = areasOfWork[i]
            if (!isAttachedToWindow) return
            val currentChipView = getChip()
            currentChipView.text = areaOfWork.name
            // measure(0, 0) passes an UNSPECIFIED spec, so measuredWidth is the chip's natural
            // width for its text.
            currentChipView.measure(0, 0)
            val currentChipWidth = currentChipView.measuredWidth
            val spaceAroundCurrentChip = if (i == 0) 0 else spaceBetweenChips
            // A chip fits while the remaining width doesn't go negative. Example: width 300,
            // spacing 8, chips 120, 100 and 90. 300-120 leaves 180, then 180-100-8 leaves 72, then
            // 72-90-8 is negative, so the third chip goes to fillWithMoreChip with 72 left.
            if (remainingContainerWidth - currentChipWidth - spaceAroundCurrentChip >= 0) {
                viewsToBeAdded.addLast(currentChipView)
                remainingContainerWidth -= currentChipWidth + spaceAroundCurrentChip
            } else {
                // When even the first chip doesn't fit, it is ellipsized into the free space
                // instead of being dropped.
                if (i == 0) {
                    collapseToMoreChip(areasOfWork.size, viewsToBeAdded, currentChipView)
                } else {
                    fillWithMoreChip(remainingContainerWidth, areasOfWork.size, viewsToBeAdded)
                }
                return
            }
        }

        // Reached only when every chip fits, so no more chip is added.
        addChipViews(viewsToBeAdded)
    }

    private fun inflateEmptyState() {
        inflater.inflate(R.layout.item_not_set, this, true)
    }

    /**
     * Makes the first [TextView], which doesn't fit in the [AreasOfWorkChips], take the
     * remaining width as a single ellipsized line and adds a "more chip" after it.
     */
    private fun collapseToMoreChip(chipCount: Int, viewsToBeAdded: Deque<TextView>, firstChipView: TextView) {
        // getChip inflates with this view as parent, so the params are LinearLayout params and the
        // cast holds.
        val firstChipLayoutParams = firstChipView.layoutParams as LayoutParams
        // Zero width with weight 1 makes the chip take whatever width the more chip leaves, not
        // its measured width.
        firstChipLayoutParams.width = 0
        firstChipLayoutParams.weight = 1.0f
        firstChipView.layoutParams = firstChipLayoutParams
        firstChipView.maxLines = 1
        firstChipView.ellipsize = TextUtils.TruncateAt.END
        viewsToBeAdded.addLast(firstChipView)

        // With one chip queued, the more chip counts all the rest, e.g. 5 areas give 4; a single
        // area gets no more chip.
        val unshownChipCount = chipCount - viewsToBeAdded.size
        if (unshownChipCount > 0) {
            val chipMoreView = getChip()
            chipMoreView.text = getMoreText(unshownChipCount)
            viewsToBeAdded.addLast(chipMoreView)
        }

        addChipViews(viewsToBeAdded)
    }

    /**
     * Removes chips from the end of [viewsToBeAdded] until the "more chip" fits in the
     * available space, then adds it.
     */
    private fun fillWithMoreChip(containerSpace: Int, chipCount: Int, viewsToBeAdded: Deque<TextView>) {
        val chipMoreView = getChip()
        var space = containerSpace

        while (true) {
            if (!isAttachedToWindow) return
            val untypedChipCount = chipCount - viewsToBeAdded.size
            chipMoreView.text = getMoreText(untypedChipCount)
            chipMoreView.measure(0, 0)

            // The more chip needs its own width plus the spacing before it. Continuing the example
            // with 72 left and one area hidden, a 50-wide more chip fits since 72 >= 58.
            if (space >= chipMoreView.measuredWidth + spaceBetweenChips) {
                viewsToBeAdded.addLast(chipMoreView)
                break
            }

            // If it doesn't fit, drop the last kept chip and retry with the count one higher,
            // since the new label may be wider.
            val removedChip = viewsToBeAdded.pollLast() ?: return

            if (viewsToBeAdded.size == 0) {
                // No kept chip is left, so the removed first chip is shown ellipsized with the
                // more chip after it.
                collapseToMoreChip(chipCount, viewsToBeAdded, removedChip)
                return
            }

            val removedChipWidth = removedChip.measuredWidth
            val spaceAroundCurrentChip = if (viewsToBeAdded.size == 0) 0 else spaceBetweenChips
            // Gives back the dropped chip's width and the spacing before it.
            space += removedChipWidth + spaceAroundCurrentChip
        }

        addChipViews(viewsToBeAdded)
    }


    /**
     * Adds chip views provided with [viewsToBeAdded] to [AreasOfWorkChips] in order
     */
    private fun addChipViews(viewsToBeAdded: Deque<TextView>) {
        viewsToBeAdded.forEachIndexed { index, chipView ->
            if (index != 0) {
                // The margin spaces each later chip from the one before it.
                val currentChipLayoutParam = chipView.layoutParams as MarginLayoutParams
                currentChipLayoutParam.marginStart = spaceBetweenChips
                chipView.layoutParams = currentChipLayoutParam
            }
            if (!isAttachedToWindow) {
                return
            }
            addView(chipView)
        }
    }

    private fun getMoreText(count: Int): String = context.getString(R.string.discover_user_item_more_chip_text, count)

    private fun getChip(): TextView {
        // attachToRoot is false, so the chip gets this view's layout params but is added only by
        // addChipViews.
        return inflater.inflate(R.layout.item_area_of_work_chip, this, false) as TextView
    }
}
