/*
 * A horizontal scrolling strip that summarizes a user filter. The header label is read from the
 * view's styled attribute at inflation. setContent formats the filter and passes the entries to
 * the adapter. A tap on the first chip runs the listener given to setupActionButtonListener. A
 * null filter leaves the current chips in place.
 */
package com.lornelin.feature.shared.chat

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.res.use
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornelin.RecyclerBinding
import com.lornelin.feature.shared.filter.user.UserFilter
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.bindTo
import com.lornelin.util.resources.StringProvider

class UserFilterSummary @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: RecyclerBinding = bindTo(R.layout.view_user_filter_summary, this)

    private val formatter = FilterSummaryFormatter(StringProvider(context))
    private val adapter = UserFilterAdapter()
    private var actionListener: (() -> Unit)? = null

    init {
        // Top and bottom padding are replaced with content_padding, while the existing left and
        // right padding are kept.
        setPadding(paddingLeft, resources.getDimension(R.dimen.content_padding).toInt(),
                paddingRight, resources.getDimension(R.dimen.content_padding).toInt())

        // Index 0 is the first attribute of the UserFilterSummary styleable; a missing value falls
        // back to an empty header label.
        context.obtainStyledAttributes(attrs, R.styleable.UserFilterSummary).use {
            formatter.setHeaderLabel(it.getString(0)
                    ?: "")
        }

        with(binding.recyclerView) {
            adapter = this@UserFilterSummary.adapter
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            addItemDecoration(SpacingDecoration(context))
        }

        // The first item is the action entry
        adapter.setItemClickListener { index ->
            if (index == 0) {
                // Does nothing until a listener has been set, since actionListener starts as null.
                actionListener?.invoke()
            }
        }
    }

    fun setContent(filterFormData: UserFilter?) {
        filterFormData?.let {
            adapter.submitItems(formatter.buildEntries(it.userFilter, it.countryCode))
        }
    }

    fun setupActionButtonListener(listener: () -> Unit) {
        actionListener = listener
    }

    private class SpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {

        private val spacing = context.resources.getDimensionPixelSize(R.dimen.small_content_padding)

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)

            // The first chip gets no side offset and every other chip gets spacing on both sides,
            // so chips 0 and 1 sit one spacing apart while chips 1 and 2 sit two spacings apart.
            val size = if (position == 0) 0 else spacing
            outRect.set(size, 0, size, 0)
        }
    }

}
