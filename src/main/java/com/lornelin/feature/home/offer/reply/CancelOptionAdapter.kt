/*
 * Feeds cancel options to a spinner, with a hint entry ahead of the real options. getCount and
 * getItem shift every position by one, so position 0 is the hint and later positions map to the
 * backing list. The closed spinner and its drop-down rows are both built by getItemView. It reuses
 * a recycled row's binding from the view tag and hides the title only on the drop-down hint row.
 * replaceOptions swaps the whole backing list.
 */
package com.lornelin.feature.home.offer.reply

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import com.lornelin.BusinessItemBinding
import com.lornelin.core.data.model.business.CancelOption
import com.lornelin.rightnurse.R

class CancelOptionAdapter(context: Context) : ArrayAdapter<CancelOption>(context, R.layout.item_cancel_option_spinner) {
  /**
   * Stored in each row's tag, so a recycled row reuses its binding instead of being inflated
   * again.
   */
  private class CancelOptionItemViewHolder {
    lateinit var cancelOptionItemBinding: BusinessItemBinding
  }

  override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
    return getItemView(position, convertView, parent, true)
  }

  override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
    return getItemView(position, convertView, parent, false)
  }

  override fun getCount(): Int {
    // On offset count because of hint
    return super.getCount() + 1
  }

  override fun getItem(position: Int): CancelOption? {
    // First item is hint
    return if (position == 0) {
      CancelOption("", context.getString(R.string.offer_cancel_option_hint))
    } else {
      // With options A and B the count is 3, and position 2 reads backing index 1, which is B.
      super.getItem(position - 1)
    }
  }

  fun replaceOptions(optionList: List<CancelOption>) {
    clear()
    addAll(optionList)
  }

  private fun getItemView(position: Int, convertView: View?, parent: ViewGroup, isDropDown: Boolean): View {
    val viewHolder: CancelOptionItemViewHolder
    val cardView: View
    if (convertView == null) {
      viewHolder = CancelOptionItemViewHolder()
      // Not attached to the parent here, because the spinner adds the returned view itself.
      viewHolder.cancelOptionItemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_cancel_option_spinner, parent, false)
      cardView = viewHolder.cancelOptionItemBinding.root
      cardView.tag = viewHolder
    } else {
      cardView = convertView
      // The cast holds because every row passed back in was created above with a holder in its
      // tag.
      viewHolder = cardView.tag as CancelOptionItemViewHolder
    }

    viewHolder.cancelOptionItemBinding.business = getItem(position)
    val cancelOptionText = viewHolder.cancelOptionItemBinding.titleText
    // The closed spinner still shows the hint text at position 0; only the hint row in the opened
    // list is hidden.
    cancelOptionText.visibility = if (isDropDown && position == 0) View.GONE else View.VISIBLE

    return cardView
  }
}
