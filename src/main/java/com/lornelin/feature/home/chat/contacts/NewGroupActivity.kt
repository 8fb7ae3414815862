/*
 * Runs a two-step group creation flow in R.id.container. First a ChatContactsFragment picks
 * participants, then onContactsSelected() swaps in a GroupDetailPickerFragment on the back stack.
 * The first step starts from a partner id when the intent carries one, or else from an optional
 * initial UserFilterModel. Up and back pop the detail step first; leaving from the picker returns
 * RESULT_OK with the picker's current filter, while onChatOpened() returns RESULT_OK with the new
 * conversation id. Callers read these results with findFinalFilter and findCreatedConversationId,
 * which return null when the extra is absent.
 */
package com.lornelin.feature.home.chat.contacts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import com.lornelin.FrameBinding2
import com.lornelin.core.data.model.user.User
import com.lornelin.core.data.model.user.UserFilterModel
import com.lornelin.feature.InjectableRyaltoActivity
import com.lornelin.feature.RyaltoFragment
import com.lornelin.feature.home.chat.contacts.group.GroupDetailPickerFragment
import com.lornelin.feature.home.chat.contacts.picker.ChatContactsFragment
import com.lornelin.feature.home.chat.contacts.picker.ContactPickerType
import com.lornelin.rightnurse.R
import com.lornelin.util.IntentExtraProperty.ParcelableExtraProperty
import com.lornelin.util.IntentExtraProperty.StringExtraProperty
import com.lornelin.util.extensions.intentFor

class NewGroupActivity :
        InjectableRyaltoActivity(),
        ChatContactsFragment.SelectionListener {
    private lateinit var binding: FrameBinding2

    private val containerFragment: RyaltoFragment?
        get() = supportFragmentManager.findFragmentById(R.id.container) as? RyaltoFragment

    override fun getSnackbarAnchor(): View = binding.root

    override fun onSupportNavigateUp(): Boolean {
        // The result is set only when popBackStackImmediate() returns false, and the method
        // returns true either way.
        if (!supportFragmentManager.popBackStackImmediate()) {
            val returnIntent = Intent()
            // Attach the current filter to the result when going back
            val filter = (containerFragment as? ChatContactsFragment)?.getCurrentFilter()?.filter
            if (filter != null) {
                returnIntent.finalFilter = filter
            }
            setResult(Activity.RESULT_OK, returnIntent)
            supportFinishAfterTransition()
        }
        return true
    }

    override fun onContactsSelected(userIds: ArrayList<String>, usersToDisplay: ArrayList<User>) {
        // addToBackStack lets onSupportNavigateUp() pop this step back to the picker. The four
        // animators are enter, exit, pop-enter and pop-exit, so the reverse slide runs on pop.
        supportFragmentManager.beginTransaction().setReorderingAllowed(true)
                .setCustomAnimations(R.animator.slide_in_left,
                        R.animator.slide_out_right,
                        R.animator.slide_in_right,
                        R.animator.slide_out_left)
                .replace(R.id.container,
                        GroupDetailPickerFragment.newInstance(usersToDisplay, userIds), "groupAttributePickerStepTag")
                .addToBackStack(null)
                .commit()
    }

    override fun onChatOpened(conversationId: String) {
        // Return the newly created conversation to the caller
        setResult(Activity.RESULT_OK, Intent().apply { createdConversationId = conversationId })

        supportFinishAfterTransition()
    }

    override fun onBackPressed() {
        val fragment = containerFragment as? ChatContactsFragment
        // An open search is closed first and back stops there. Otherwise onSupportNavigateUp() handles it, and the
        // superclass back handling is never reached.
        if (fragment != null && fragment.closeSearchIfOpen()) return

        onSupportNavigateUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_group_flow)

        // The partner id branch wins when both extras are present, and both branches use the same
        // fragment tag.
        val (fragment, tag) = if (intent.extras?.containsKey("partnerIdExtra") == true) {
            ChatContactsFragment.newGroupFromPrivateInstance(intent.partnerId) to "participantPickerGroupStepTag"
        } else {
            val filter = if (intent.extras?.containsKey("initialFilter") == true) {
                intent.initialFilter
            } else null

            Log.d(TAG, "Initiating the screen with $filter")
            // createIntent() only ever stores a UserFilterModel under this key, so the cast holds
            // for intents it built, and null passes through as no filter.
            ChatContactsFragment.newInstance(ContactPickerType.GROUP, filter as UserFilterModel?) to "participantPickerGroupStepTag"
        }

        supportFragmentManager.beginTransaction().replace(R.id.container, fragment, tag).commit()
    }

    companion object {
        /**
         * These keys must match the literal strings that onCreate() and the find functions pass to
         * containsKey and hasExtra.
         */
        private var Intent.partnerId by StringExtraProperty("partnerIdExtra")
        private var Intent.initialFilter by ParcelableExtraProperty<Parcelable>("initialFilter")
        private var Intent.finalFilter by ParcelableExtraProperty<Parcelable>("finalFilterExtra")
        private var Intent.createdConversationId by StringExtraProperty("createdConversationExtra")

        fun createIntent(context: Context, initialFilter: UserFilterModel?) =
                context.intentFor<NewGroupActivity>().also {
                    // A null filter is left out rather than stored, so the containsKey check in
                    // onCreate() fails and the picker gets a null filter.
                    if (initialFilter != null) it.initialFilter = initialFilter
                }

        fun createPartnerIntent(context: Context, partnerId: String) =
                context.intentFor<NewGroupActivity>().also {
                    it.partnerId = partnerId
                }

        /**
         * The hasExtra check returns null when onSupportNavigateUp() attached no filter. The key must match the
         * finalFilter delegate.
         */
        fun findFinalFilter(intent: Intent): Parcelable? {
            return if (intent.hasExtra("finalFilterExtra")) {
                intent.finalFilter
            } else null
        }

        /**
         * Works like findFinalFilter: it returns null unless onChatOpened() put the extra, which a
         * result from up navigation never carries.
         */
        fun findCreatedConversationId(intent: Intent): String? {
            return if (intent.hasExtra("createdConversationExtra")) {
                intent.createdConversationId
            } else null
        }

        private val TAG = NewGroupActivity::class.java.name
    }
}
