/*
 * Inflates the offer message layout into this RelativeLayout, binds an OfferMessageViewModel built
 * from the given chat message, and opens the sender's profile when the icon image is tapped. The
 * view model holds everything shown, and loadUsers asks it to fetch the sender and current user.
 * The icon click has effect only after that load has stored a user in the view model.
 */
package com.lornelin.feature.home.offer.detail2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.lornelin.OfferBinding
import com.lornelin.contractor.discovery.CurrentUserRouter
import com.lornelin.contractor.discovery.UserCache
import com.lornelin.component.RxSchedulers
import com.lornelin.core.data.model.business.ChatMessage
import com.lornelin.feature.home.profile.others.OtherProfileActivity
import com.lornelin.rightnurse.R
import com.lornelin.util.TimeFormatter
import com.lornelin.util.resources.SpanFactory
import com.lornelin.util.resources.StringProvider

class OfferMessageView : RelativeLayout {
    private lateinit var binding: OfferBinding

    constructor(context: Context, message: ChatMessage?) : super(context) {
        setUp(context, message)
    }

    private fun setUp(context: Context, message: ChatMessage?) {
        // The true flag attaches the inflated layout as a child of this view. Binding is lateinit
        // and is set only here, so setUp must run before loadUsers.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_offer_message, this, true)
        val viewModel = OfferMessageViewModel(message,
                StringProvider(context), TimeFormatter(context), SpanFactory(context))
        binding.offer = viewModel
        binding.iconImage.setOnClickListener(ProfileOpenClickListener(viewModel, context))
    }

    fun loadUsers(baseUserRepository: UserCache, userRepository: CurrentUserRouter, schedulers: RxSchedulers) {
        // The safe call skips loading when no view model is bound.
        binding.offer?.loadData(baseUserRepository, userRepository, schedulers)
    }

    private class ProfileOpenClickListener(private val viewModel: OfferMessageViewModel, private val context: Context) : View.OnClickListener {
        override fun onClick(view: View) {
            val user = viewModel.user
            // The view model leaves user null before loading, for unknown senders, and for
            // messages from the current user, so such taps are ignored.
            if(user != null) {
                context.startActivity(OtherProfileActivity.createIntentWithDetails(context, user.id, user.profileImage, user.name))
            }
        }
    }
}
