/*
 * Hosts a ChatContactsFragment in R.id.container in one of two modes, chosen from the launching
 * intent. If a conversation id extra is present, it adds a participant to that conversation;
 * otherwise it uses the given ContactPickerType screen mode. Callers build the intent with the
 * companion factories and read the outcome with isParticipantAdded, which checks the boolean extra
 * that onNoContacts() puts in its RESULT_OK intent. Back first lets the fragment close its search,
 * and up navigation returns to HomeActivity on the messages page.
 */
package com.lornelin.feature.home.chat.contacts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.lornelin.FrameLayoutBinding
import com.lornelin.locale.UserPreferences
import com.lornelin.feature.InjectableRyaltoActivity
import com.lornelin.feature.RyaltoFragment
import com.lornelin.feature.home.HomeActivity
import com.lornelin.feature.home.HomePage
import com.lornelin.feature.home.chat.contacts.picker.ChatContactsFragment
import com.lornelin.feature.home.chat.contacts.picker.ContactPickerType
import com.lornelin.rightnurse.R
import com.lornelin.util.IntentExtraProperty.SerializableExtraProperty
import com.lornelin.util.IntentExtraProperty.StringExtraProperty
import com.lornelin.util.extensions.hideKeyboard
import com.lornelin.util.extensions.intentFor
import javax.inject.Inject

class ChatContactsPickerActivity : InjectableRyaltoActivity(),
        ChatContactsFragment.Host {
    companion object {
        private var Intent.screenMode by SerializableExtraProperty<ContactPickerType>("screenMode")
        /**
         * onCreate() checks for this key by its literal name to choose add-participant mode, so
         * both spellings must stay equal.
         */
        private var Intent.conversationId by StringExtraProperty("conversationIdExtra")

        fun createIntent(context: Context, screenMode: ContactPickerType) =
                context.intentFor<ChatContactsPickerActivity>().also {
                    it.screenMode = screenMode
                }

        fun createAddParticipantIntent(
                context: Context,
                conversationId: String) = context.intentFor<ChatContactsPickerActivity>().also {
            it.screenMode = ContactPickerType.ADD_PARTICIPANT
            it.conversationId = conversationId
        }

        /**
         * A null intent or a missing extra yields false; true comes only from the result that
         * onNoContacts() sets.
         */
        fun isParticipantAdded(data: Intent?) = data?.getBooleanExtra("participantAdded", false)
                ?: false
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var sharedPreferencesManager: UserPreferences

    private lateinit var binding: FrameLayoutBinding

    private val containerFragment: RyaltoFragment?
        get() = supportFragmentManager.findFragmentById(R.id.container) as? RyaltoFragment

    /**
     * The parent intent from the superclass is tagged with the messages page id, read from the
     * user preferences, so up navigation lands HomeActivity on that page.
     */
    override fun getSupportParentActivityIntent(): Intent? =
            HomeActivity.putCurrentPage(super.getSupportParentActivityIntent(), HomePage.getMessagesPageId(sharedPreferencesManager))

    override fun getSnackbarAnchor(): View = binding.root

    override fun onSupportNavigateUp(): Boolean {
        binding.root.hideKeyboard()
        return super.onSupportNavigateUp()
    }

    override fun close() {
        supportFinishAfterTransition()
    }

    override fun onBackPressed() {
        val fragment = containerFragment as? ChatContactsFragment
        // When closeSearchIfOpen() returns true, the press is consumed. The superclass handles
        // back only when the container holds a ChatContactsFragment with no open search.
        if (fragment != null && !fragment.closeSearchIfOpen()) super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_chat_contacts)

        val fragment = if (intent.extras?.containsKey("conversationIdExtra") == true) {
            // Adding a new chat participant
            ChatContactsFragment.newAddParticipantInstance(intent.conversationId)
        } else {
            ChatContactsFragment.newInstance(intent.screenMode, null)
        }

        // On recreation the fragment manager restores the earlier fragment, so the one built above
        // is added only on first creation.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.container, fragment).commit()
    }

    override fun onNoContacts() {
        setResult(Activity.RESULT_OK, Intent().putExtra("participantAdded", true))

        supportFinishAfterTransition()
    }
}
