/*
 * Shows another user's profile, built from intent extras: a required user id plus an optional User
 * object, name and avatar, all handed to the factory for OtherProfileViewModel. When the activity
 * is opened with a User extra and is not being restored, loading waits for the shared-element
 * enter transition to end; otherwise it starts at once. canPopBack keeps back presses from doing
 * anything until loading has begun, and animationPending makes the exit fade the toolbar first.
 * Actions from the view model become calls, chat screens, dialogs or toasts. The app bar's offset
 * drives the content fade and the collapsed title.
 */
package com.lornelin.feature.home.profile.others

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.transition.Transition
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.AppBarLayout
import com.lornelin.OtherProfileBinding
import com.lornelin.util.extensions.exhaustive
import com.lornelin.core.data.model.user.User
import com.lornelin.feature.InjectableRyaltoActivity
import com.lornelin.feature.home.chat.detail.ChatDetailActivity
import com.lornelin.feature.home.profile.others.OtherProfileViewModel.ProfileAction
import com.lornelin.feature.shared.listeners.TransitionEventListener
import com.lornelin.rightnurse.R
import com.lornelin.util.IntentExtraProperty.GenericParcelableExtraProperty
import com.lornelin.util.IntentExtraProperty.NullableStringExtraProperty
import com.lornelin.util.IntentExtraProperty.StringExtraProperty
import com.lornelin.util.Result
import com.lornelin.util.extensions.setToolbarAsActionBar
import com.lornelin.util.extensions.startCall
import com.lornelin.util.resources.SpanFactory
import javax.inject.Inject
import kotlin.math.abs

class OtherProfileActivity : InjectableRyaltoActivity() {

    @Inject
    lateinit var otherProfileViewModelFactoryBuilder: OtherProfileFactory

    /**
     * Set to true only at the point loadUser is triggered; onBackPressed checks it.
     */
    private var canPopBack: Boolean = false
    /**
     * True only when an enter transition was scheduled; finishWithAnimation then picks the
     * toolbar-fade exit.
     */
    private var animationPending: Boolean = false

    private lateinit var binding: OtherProfileBinding
    private lateinit var viewModel: OtherProfileViewModel

    override fun getSnackbarAnchor(): View = binding.root

    override fun onSupportNavigateUp(): Boolean {
        finishWithAnimation()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_other_profile)

        val userId = intent.userId
        val user = intent.user
        val username = intent.username
        val userAvatar = intent.userAvatar
        // The nullable User, avatar and name go to the factory as read, so the view model can work
        // from whichever extras are present.
        val factory = otherProfileViewModelFactoryBuilder.createFactory(userId, user, userAvatar, username)
        viewModel = ViewModelProvider(viewModelStore, factory).get(OtherProfileViewModel::class.java)
        viewModel.setSpanProvider(SpanFactory(this))

        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        setToolbarAsActionBar(binding.toolbar, false, true)
        binding.refreshLayout.setColorSchemeResources(R.color.accent, R.color.accent_secondary)

        // Delaying loadUser until the transition ends keeps data updates out of the running
        // shared-element animation.
        if (shouldAnimateEnter(savedInstanceState)) {
            animationPending = true
            window.sharedElementEnterTransition.addListener(object : TransitionEventListener {
                override fun onTransitionEnd(transition: Transition) {
                    viewModel.loadUser()
                    canPopBack = true
                }

                override fun onTransitionResume(transition: Transition) {}
            })
        } else {
            viewModel.loadUser()
            canPopBack = true
        }

        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val totalScroll = appBarLayout.height
            // Worked example with a height of 200: an offset of -80 gives 120/200 = 0.6, so the
            // title stays off; an offset of -100 gives 0.5, so the title shows and the content is
            // at half opacity.
            val alpha = (totalScroll - abs(verticalOffset)).toFloat() / totalScroll
            binding.collapsingToolbar.isTitleEnabled = alpha < 0.6f
            binding.contentLayout.alpha = alpha
        })

        observeEvents()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Always true, so after recreation shouldAnimateEnter returns false and the profile loads
        // immediately instead of waiting for a transition that will not run again.
        outState.putBoolean("animationState", true)
    }

    private fun shouldAnimateEnter(savedInstanceState: Bundle?): Boolean {
        // Of the builders below, only createIntentForUser sets contractorExtra, the key used by
        // contractorProperty.
        return intent.hasExtra("contractorExtra")
                && (savedInstanceState == null || !savedInstanceState.getBoolean("animationState"))
    }

    private fun observeEvents() {
        // Null actions are ignored. Call needs both the view model's current user and the target
        // in the action; without a current user, a toast is shown instead.
        viewModel.actionsLiveData.observe(this, Observer { action: ProfileAction? ->
            if (action == null) {
                return@Observer
            }
            when (action) {
                is ProfileAction.Call -> {
                    val currentUser = viewModel.user
                    if (currentUser != null) {
                        startCall(currentUser, action.user)
                    } else {
                        Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
                    }
                }
                is ProfileAction.OpenConversationWithUser -> handleConversationEvent(action)
                is ProfileAction.ConversationCreation -> handleChatResult(action)
            }.exhaustive
        })
    }

    private fun handleConversationEvent(event: ProfileAction.OpenConversationWithUser) {
        // For an unverified user, a dialog with a single OK button is shown and no chat is opened;
        // otherwise the chat opens by user id and name.
        if (!event.isUserVerified) {
            val builder = AlertDialog.Builder(this, R.style.AlertDialog)
                .apply {
                    setTitle(R.string.new_conversation_not_verified_title)
                    setMessage(R.string.new_conversation_not_verified)
                    setPositiveButton(R.string.ok, null)
                }
            builder.create().show()
        } else {
            ChatDetailActivity.start(this, event.userId, event.userName)
        }
    }

    private fun handleChatResult(event: ProfileAction.ConversationCreation) {
        // On Success, the chat opens with the id of the created conversation; on Error, only a
        // toast is shown.
        when (val result = event.result) {
            is Result.Success -> {
                val intent = ChatDetailActivity.createIntent(this, result.data.id)
                startActivity(intent)
            }
            is Result.Error -> Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
        }.exhaustive
    }

    override fun finishWithAnimation() {
        // The toolbar fades over 100 ms, and the real finish runs only in onAnimationEnd.
        if (animationPending) {
            binding.toolbar
                .animate()
                .alpha(0f)
                .setDuration(100L)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Qualified super call reaches the parent implementation; an unqualified
                        // call here would re-enter this override and fade again.
                        super@OtherProfileActivity.finishWithAnimation()
                    }
                })
                .start()
        } else {
            super.finishWithAnimation()
        }
    }

    override fun onBackPressed() {
        // Until canPopBack is true the press is swallowed: neither finishWithAnimation nor the
        // default back handling runs.
        if (canPopBack) {
            finishWithAnimation()
        }
    }

    companion object {

        /**
         * Each property stores and reads an intent extra under its string key through the
         * delegated Intent extension properties declared below.
         */
        private val userIdProperty = StringExtraProperty("userIdExtra")
        private val contractorProperty = GenericParcelableExtraProperty<User>("contractorExtra")
        private val usernameProperty = NullableStringExtraProperty("usernameExtra")
        private val userAvatarProperty = NullableStringExtraProperty("userAvatarExtra")

        private var Intent.userId: String by userIdProperty
        private var Intent.user: User? by contractorProperty
        private var Intent.username: String? by usernameProperty
        private var Intent.userAvatar: String? by userAvatarProperty

        /**
         * Sets the id first, then attaches the whole User as a Parcelable, which also enables the
         * animated entry.
         */
        fun createIntentForUser(context: Context, user: User): Intent {
            return createIntentForUserId(context, user.id).apply {
                this.user = user
            }
        }

        fun createIntentForUserId(context: Context, userId: String): Intent {
            return Intent(context, OtherProfileActivity::class.java).apply {
                this.userId = userId
            }
        }

        /**
         * Name and avatar may be null; they are passed to the factory for the view model as given.
         */
        fun createIntentWithDetails(context: Context, userId: String, userAvatar: String?, username: String?): Intent {
            return createIntentForUserId(context, userId).apply {
                this.username = username
                this.userAvatar = userAvatar
            }
        }
    }
}
