/*
 * Draws a themed divider under each offer row that is followed by another offer, tinted with the
 * promotion colour when that offer has a promotion. getItemOffsets reserves the divider height
 * under every row. onDraw walks adapter positions, not attached children, and hands each laid-out
 * view to drawDivider. drawDivider checks the position and the neighbouring item through
 * isFollowedByOffer, then sets the bounds, tints and draws.
 */
package com.lornelin.feature.home.offer.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lornelin.core.data.model.business.offer.Offer
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.getColorCompat
import com.lornelin.util.extensions.tintDrawable

class OfferDividerDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Taken from the theme's listDivider attribute. When the theme has none this stays null, so
     * the offsets are zero and nothing is drawn.
     */
    private val divider : Drawable?

    init {
        val a = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
        divider = a.getDrawable(0)
        // The TypedArray is recycled right after the drawable is read, so it must not be used past
        // this point.
        a.recycle()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Every row gets this gap, including the last row and rows whose divider is hidden.
        outRect.bottom = divider?.intrinsicHeight ?: 0
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null) {
            return
        }

        canvas.save()

        // This counts adapter items, not attached children. Positions that are not laid out return
        // null from findViewByPosition and are skipped.
        val childCount = parent.adapter?.itemCount ?: 0

        if (childCount > 1) {
            // The last position is left out because nothing follows it. For example, 5 items visit
            // positions 0 to 3.
            for (childIndex in 0..childCount-2) {
                val child: View = parent.layoutManager?.findViewByPosition(childIndex) ?: continue
                drawDivider(canvas, parent, child)
            }
        }
        canvas.restore()
    }

    private fun getLastPosition(parent: RecyclerView) : Int {
        return (parent.adapter?.itemCount ?: 0) - 1
    }

    private fun drawDivider(canvas: Canvas, parent: RecyclerView, child: View) {

        // Adding the bottom margin and translationY keeps the divider attached to the row while it
        // is animated.
        val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin + child.translationY.toInt()

        val position = parent.getChildAdapterPosition(child)
        // NO_POSITION (-1), which a view being removed can report, and the last position are both
        // skipped.
        if (position < getLastPosition(parent) && position >= 0) {
            //check if need to hide divider: hide it for last offer in list
            if (isFollowedByOffer(parent, position)) {
                divider?.setBounds(parent.paddingLeft,
                        top,
                        parent.width - parent.paddingRight,
                        top + (divider?.intrinsicHeight ?: 0))

                // The adapter must be a BaseOfferListAdapter, or this cast throws.
                val offer = (parent.adapter as BaseOfferListAdapter).getOffer(position)

                val dividerColorRes = if (offer?.promotion != null) {
                    R.color.offer_list_promotion_divider
                } else {
                    R.color.offer_list_divider
                }

                divider.tintDrawable( context.getColorCompat(dividerColorRes))
                divider?.draw(canvas)
            }
        }
    }

    private fun isFollowedByOffer(parent: RecyclerView, position: Int): Boolean {
        // Both this position and the next must hold an Offer. A null from getOffer fails the
        // check, so dividers only appear between two offers.
        return (parent.adapter as BaseOfferListAdapter).getOffer(position) is Offer  &&
                (parent.adapter as BaseOfferListAdapter).getOffer(position + 1) is Offer
    }
}
