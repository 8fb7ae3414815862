/*
 * Shows one phone book entry as a Groupie data-binding row and passes its number to a callback on
 * tap. Each holder gets its own SelectedPhoneNumber view model once, in createViewHolder; bind
 * then stores the current entry there and resets the click listener, so recycled rows show and
 * dial the newly bound entry.
 */
package com.lornelin.feature.home.discover.induction.directory

import android.view.View
import com.lornelin.DirectoryBinding2
import com.lornelin.core.data.model.business.phonebook.PhoneNumber
import com.lornelin.rightnurse.R
import com.xwray.groupie.databinding.BindableItem
import com.xwray.groupie.databinding.GroupieViewHolder

class PhoneNumberEntryItem(private val phoneNumber: PhoneNumber, private val callCallback: (phoneNumber: String) -> Unit

) : BindableItem<DirectoryBinding2>() {


    override fun createViewHolder(itemView: View): GroupieViewHolder<DirectoryBinding2> {
        val holder = super.createViewHolder(itemView)

        holder.binding.viewModel = SelectedPhoneNumber()


        return holder
    }

    override fun getLayout(): Int = R.layout.item_phone_entry

    override fun bind(viewBinding: DirectoryBinding2, position: Int) {
        viewBinding.viewModel?.selectedPhoneNumber?.set(phoneNumber)

        viewBinding.let {
            it.root.setOnClickListener {
                // An entry with a null number string makes the tap do nothing.
                phoneNumber.phoneNumber?.let(callCallback)
            }
        }

    }


}
