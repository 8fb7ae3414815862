/*
 * Starts the call screen from an intent holding the partner, an optional invite and a makeCall
 * flag. It hands these to a VoiceCallViewModel built by the injected factory, and turns the view
 * model's navigation events into finishing the screen or showing a snackbar. The call is placed
 * only when the screen is newly created, not when it is restored from saved state, since the view
 * model outlives recreation. Back cancels the call before the screen closes.
 */
package com.lornelin.feature.home.voice

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.lornelin.VoiceBinding
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.feature.InjectableRyaltoActivity
import com.lornelin.locale.UserPreferences
import com.lornelin.rightnurse.R
import com.twilio.voice.CallInvite
import javax.inject.Inject

/**
 * The call screen: dials the partner, or rings with (or answers) an incoming invite, and closes
 * once the call has ended.
 */
class VoiceCallActivity : InjectableRyaltoActivity() {

    companion object {
        private const val EXTRA_PARTNER = "voipPartnerId"
        private const val EXTRA_INVITE = "voipCallInviteKey"
        private const val EXTRA_MAKE_CALL = "makeCall"

        /**
         * With an invite, makeCall answers it at once; without one, makeCall dials without the
         * trust support check (a call back or a retry).
         */
        fun createIntent(context: Context, partner: BaseUser, invite: CallInvite? = null, makeCall: Boolean = false): Intent =
            Intent(context, VoiceCallActivity::class.java)
                .putExtra(EXTRA_PARTNER, partner)
                .putExtra(EXTRA_INVITE, invite)
                .putExtra(EXTRA_MAKE_CALL, makeCall)

        /**
         * The request code is fixed, so every pending intent made here shares one slot.
         * FLAG_UPDATE_CURRENT makes the latest invite's extras replace the earlier ones, and
         * FLAG_IMMUTABLE keeps holders of the intent from changing them. FLAG_ACTIVITY_NEW_TASK
         * lets the screen start from a context that is not an activity.
         */
        fun createPendingIntent(context: Context, partner: BaseUser, invite: CallInvite): PendingIntent =
            PendingIntent.getActivity(context, 8153,
                createIntent(context, partner, invite).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    @Inject
    lateinit var sharedPreferencesManager: UserPreferences

    @Inject
    lateinit var viewModelFactoryBuilder: VoiceCallFactoryProvider

    private lateinit var binding: VoiceBinding
    private lateinit var viewModel: VoiceCallViewModel

    override fun getSnackbarAnchor(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_voice_call)

        // Without a partner the screen closes at once and onCreate stops here, before the view
        // model exists.
        val partner = intent.getParcelableExtra<BaseUser>(EXTRA_PARTNER) ?: return finish()
        val invite = intent.getParcelableExtra<CallInvite>(EXTRA_INVITE)
        val makeCall = intent.getBooleanExtra(EXTRA_MAKE_CALL, false)
        // The view model lives in this activity's store, so a rotation reuses the same one and its
        // call. makeCall fills both of the factory's last two arguments.
        viewModel = ViewModelProvider(viewModelStore, viewModelFactoryBuilder.createFactory(partner, invite, makeCall, makeCall))
            .get(VoiceCallViewModel::class.java)
        binding.setViewModel(viewModel)

        viewModel.navigationEvents.observe(this, Observer { event ->
            when (event) {
                VoiceCallViewModel.NavigationEvent.Finish -> finish()
                VoiceCallViewModel.NavigationEvent.ShowSameUser -> showMessage(R.string.voice_disabled_for_support, Snackbar.LENGTH_LONG)
                VoiceCallViewModel.NavigationEvent.ShowNetworkError -> showMessage(R.string.voice_call_network_error, Snackbar.LENGTH_LONG)
                VoiceCallViewModel.NavigationEvent.ShowCallEnded -> showMessage(R.string.voice_call_ended, Snackbar.LENGTH_LONG)
                // LiveData values are nullable, so a null event does nothing.
                null -> Unit
            }
        })

        // Only a fresh start calls placeCall; a restored screen keeps the retained view model's
        // call as it is.
        if (savedInstanceState == null) {
            viewModel.placeCall()
        }
    }

    override fun onBackPressed() {
        // The call is cancelled first, because super then closes the screen.
        viewModel.cancelCall()
        super.onBackPressed()
    }
}
