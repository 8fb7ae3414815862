/*
 * A wrapping flexbox version of the filter summary. setContent clears the box and adds one
 * inflated chip for each item entry, dropping the action entry the formatter puts first. A null
 * filter keeps the existing chips.
 */
package com.lornelin.feature.shared.chat

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.lornelin.ChatTextBinding
import com.lornelin.FlexboxBinding
import com.lornelin.feature.shared.filter.user.UserFilter
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.bindTo
import com.lornelin.util.resources.StringProvider

class UserFilterSummaryBox @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: FlexboxBinding = bindTo(R.layout.view_user_filter_flex_summary, this)
    private val inflater = LayoutInflater.from(context)
    private val formatter = FilterSummaryFormatter(StringProvider(context))

    init {
        // Vertical padding uses large_content_padding and horizontal padding uses content_padding;
        // setPadding replaces any padding set in XML.
        val vertical = resources.getDimension(R.dimen.large_content_padding).toInt()
        val horizontal = resources.getDimension(R.dimen.content_padding).toInt()

        setPadding(horizontal, vertical, horizontal, vertical)
    }

    fun setContent(filterFormData: UserFilter?) {
        filterFormData?.let {
            // Clearing first makes each call rebuild the box instead of appending to the previous
            // chips.
            binding.flexbox.removeAllViews()
            formatter.buildEntries(it.userFilter, it.countryCode)
                    .asSequence()
                    .mapNotNull { entry -> entry as? FilterSummaryEntry.ItemEntry }
                    .map(::mapToView)
                    .forEach(binding.flexbox::addView)
        }
    }

    private fun mapToView(filterEntry: FilterSummaryEntry.ItemEntry): View {
        // Each chip gets a fresh view model bound once. Inflating with a null parent and attach
        // set to false leaves attachment to the flexbox's addView.
        return DataBindingUtil.inflate<ChatTextBinding>(inflater, R.layout.item_user_filter_entry, null, false)
                .apply { viewModel = UserFilterEntryViewModel().apply { bind(filterEntry.label, filterEntry.counter) } }
                .root
    }
}
