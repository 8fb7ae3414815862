/*
 * Header row for one phone book entry's expandable group, showing the entry name and a chevron
 * that points down when the group is expanded and right otherwise. Groupie passes the owning group
 * to setExpandableGroup, and tapping the row toggles that group.
 */
package com.lornelin.feature.home.discover.induction.directory

import com.lornelin.IconLabelBinding
import com.lornelin.rightnurse.R
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.ExpandableItem
import com.xwray.groupie.databinding.BindableItem

class PhoneBookHeaderItem(
    private val name: String
) : BindableItem<IconLabelBinding>(), ExpandableItem {

    private var toggleListener: ExpandableGroup? = null

    private fun chevronIconResource(): Int {
        return if (toggleListener?.isExpanded == true) {
            R.drawable.ic_chevron_bottom_24dp
        } else {
            R.drawable.ic_chevron_right_24dp
        }
    }

    override fun setExpandableGroup(onToggleListener: ExpandableGroup) {
        this.toggleListener = onToggleListener
    }

    override fun bind(viewBinding: IconLabelBinding, position: Int) {
        viewBinding.name.text = name
        viewBinding.iconView.setImageResource(chevronIconResource())
        viewBinding.root.setOnClickListener {
            // The icon is set again right after the toggle so that it reflects the group's new
            // state.
            toggleListener?.onToggleExpanded()
            viewBinding.iconView.setImageResource(chevronIconResource())
        }
    }

    override fun getLayout(): Int = R.layout.item_directory_header
}
