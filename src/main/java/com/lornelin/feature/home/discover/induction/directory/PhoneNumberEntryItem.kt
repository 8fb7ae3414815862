package com.lornelin.feature.home.discover.induction.directory

import android.view.View
import com.lornelin.DirectoryBinding
import com.lornelin.core.data.model.business.phonebook.PhoneNumber
import com.lornelin.rightnurse.R
import e.h.a.m.a
import e.h.a.m.b

class PhoneNumberEntryItem(private val phoneNumber: PhoneNumber, private val callCallback: (phoneNumber: String) -> Unit

) : a<DirectoryBinding>() {


    override fun h(itemView: View): b<DirectoryBinding> {
        val holder = super.h(itemView)

        // Each holder gets its own SelectedPhoneNumber; without it the safe call in r would leave
        // the binding's viewModel null and no number would be shown.
        holder.y.viewModel = SelectedPhoneNumber()


        return holder
    }

    override fun k(): Int = R.layout.item_phone_entry

    override fun r(viewBinding: DirectoryBinding, position: Int) {
        viewBinding.viewModel?.selectedPhoneNumber?.n(phoneNumber)

        viewBinding.let {
            it.root.setOnClickListener {
                // A null number makes the tap do nothing.
                phoneNumber.phoneNumber?.let(callCallback)
            }
        }

    }


}
