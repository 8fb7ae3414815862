/*
 * Routes an incoming deep link, given as a JSON object of referring parameters, to the matching
 * screen. handleDeepLink first sorts the parameters into a DeepLinkType by checking which keys
 * hold non-empty values, then calls one handler for that type. The profile, timesheet and chat
 * handlers read the current user from userRepository's observable on the network-to-UI schedulers
 * before starting an activity, while the shift offer handler decides from the stored user type
 * alone. The chat path first adds the user to the conversation on the server, then waits two
 * seconds and reloads the conversation through chatManager before opening it. It falls back to the
 * home screen on a failed add, a disconnected chat or an error result.
 */
package com.lornelin.util.managers

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.lornelin.contractor.discovery.CurrentUserRouter
import com.lornelin.locale.ServiceManager
import com.lornelin.locale.UserPreferences
import com.lornelin.util.extensions.exhaustive
import com.lornelin.component.DispatcherProvider
import com.lornelin.component.RxSchedulers
import com.lornelin.component.conversation.ChatManager
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.data.model.user.DetailedUser
import com.lornelin.core.data.model.user.User
import com.lornelin.core.networking.feature.home.chat.ModifyParticipantsRequestBody
import com.lornelin.core.networking.feature.home.chat.ModifyParticipantsService
import com.lornelin.feature.home.HomeActivity
import com.lornelin.feature.home.HomePage
import com.lornelin.feature.home.chat.detail.ChatDetailActivity
import com.lornelin.feature.home.offer.detail.OfferDetailActivity
import com.lornelin.feature.home.profile.others.OtherProfileActivity
import com.lornelin.feature.home.profile.yours.ProfileActivity
import com.lornelin.feature.home.shift.detail.ShiftDetailActivity
import com.lornelin.util.Result
import com.lornelin.util.extensions.scheduleNetworkToUI
import com.lornelin.util.extensions.startActivityFor
import io.reactivex.Observer
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Keeps no state beyond the injected collaborators; every handler subscribes on its own and the
 * returned subscriptions are not stored here.
 */
class DeepLinkManager(private val chatManager: ChatManager,
                      private val userRepository: CurrentUserRouter,
                      private val sharedPreferencesManager: UserPreferences,
                      private val serviceManager: ServiceManager,
                      private val schedulers: RxSchedulers,
                      private val appCoroutineDispatchers: DispatcherProvider) {

    /**
     * Gson reads each constant from its numeric string through SerializedName, and value repeats
     * the same number as an Int; Keep stops shrinking tools from removing or renaming the
     * constants.
     */
    @Keep
    enum class DeepLinkType(val value: Int) {
        @SerializedName("-1")
        UNKNOWN(-1),
        @SerializedName("0")
        CONVERSATION(0),
        @SerializedName("1")
        PROFILE(1),
        @SerializedName("2")
        SHIFT_OFFER(2),
        @SerializedName("3")
        TIMESHEET_APPROVAL(3)
    }

    private fun handleProfileDeepLink(context: Context, referringParams: JSONObject) {
        userRepository.getUserObservable()
            .scheduleNetworkToUI(schedulers)
            .subscribe(ProfileLinkObserver(referringParams, context))
    }

    /**
     * optString returns an empty string for a missing key, so each isNotEmpty check means the key
     * is present with a non-empty value. Checks run in a fixed order and the first match wins:
     * UserType with userIds, then any id field, then offerId, then type "2", then conversationId.
     */
    private fun resolveDeepLinkType(referringParams: JSONObject): DeepLinkType {
        val userType = referringParams.optString("UserType")
        if (userType.isNotEmpty()) {
            val userIds = referringParams.optString("userIds")
            if (userIds.isNotEmpty()) return DeepLinkType.PROFILE
        }
        // Joins the three id fields so that any one being set is enough; for example, with only
        // doctorId "15" this gives "15" and the result is PROFILE.
        val doctorId = referringParams.optString("contractorId")
            .plus(referringParams.optString("doctorId"))
            .plus(referringParams.optString("pmId"))
        val offerId = referringParams.optString("offerId")
        val type =  referringParams.optString("type")
        when {
            doctorId.isNotEmpty() -> return DeepLinkType.PROFILE
            // Because offerId is tested before type, {"offerId":"7","type":"2"} resolves to
            // SHIFT_OFFER, not TIMESHEET_APPROVAL.
            offerId.isNotEmpty() -> return DeepLinkType.SHIFT_OFFER
            (type.isNotEmpty() &&
            referringParams.optString("type") == "2") -> return DeepLinkType.TIMESHEET_APPROVAL
            referringParams.optString("conversationId").isNotEmpty() -> return DeepLinkType.CONVERSATION
        }
        return DeepLinkType.UNKNOWN
    }


    /**
     * Acts only for users who are not bank admins and are head users; other users get no
     * navigation, and errors are ignored.
     */
    private fun handleTimesheetApprovalDeepLink(context: Context) {
        userRepository.getUserObservable()
                .scheduleNetworkToUI(schedulers)
                .subscribe(object : Observer<User> {
                    override fun onSubscribe(d: Disposable) {
                        // do nothing
                    }

                    override fun onNext(newUser: User) {
                        when (newUser.roleType) {
                            BaseUser.UserType.BANK_ADMIN -> {
                            }
                            else -> {
                                // Assumes every user who is not a bank admin is a DetailedUser;
                                // any other User subtype would throw here inside onNext.
                                if ((newUser as DetailedUser).headUser) {
                                    with(sharedPreferencesManager)
                                    {
                                       // Stores the to-approve tab as the last selected offer tab
                                       // before HomeActivity is started on the contractor offer
                                       // page.
                                       lastSelectedOfferTab = HomeActivity.OfferListTab.TO_APPROVE.value
                                    }
                                    context.startActivity(HomeActivity.getStartIntent(context,
                                            HomePage.ContractorPage.ContractorOfferPage.pageId))
                                }
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        // do nothing
                    }

                    override fun onComplete() {
                        // do nothing
                    }
                })
    }

    private fun handleShiftOfferDeepLink(context: Context, referringParams: JSONObject) {
        // Uses the user type stored in preferences instead of loading the user, so this path
        // starts its activity at once.
        when (sharedPreferencesManager.userType) {
            BaseUser.UserType.BANK_ADMIN -> {
                val offerDetail = referringParams.optString("offerDetail")
                val offerId: String
                val intent: Intent
                // Any offerDetail other than "0", including a missing key that reads as "", opens
                // the offer by offerId; only "0" opens the shift by shiftId.
                if (offerDetail != "0") {
                    offerId = referringParams.optString("offerId")
                    intent = OfferDetailActivity.createIntent(context, offerId)
                } else {
                    offerId = referringParams.optString("shiftId")
                    intent = ShiftDetailActivity.createIntent(context, offerId, true)
                }
                context.startActivity(intent)
            }
            else -> {
                val offerId = referringParams.optString("offerId")
                context.startActivity(OfferDetailActivity.createIntent(context, offerId))
            }
        }
    }

    /**
     * firstOrError turns the user stream into a Single of its first emission, so an empty stream
     * reaches the observer's onError.
     */
    private fun handleChatDeepLink(context: Context, referringParams: JSONObject) {
        userRepository.getUserObservable()
            .firstOrError()
            .flatMap { u ->
                val conversationId = referringParams.optString("conversationId")
                // Adds the current user to the conversation, then toSingle pairs the
                // conversationId with the user once that request completes.
                return@flatMap serviceManager.createService(ModifyParticipantsService::class.java).modifyParticipants(
                    ModifyParticipantsRequestBody(conversationId, listOf(u.id), ModifyParticipantsRequestBody.OperationType.ADD))
                    .toSingle { conversationId to u }
            }
            .scheduleNetworkToUI(schedulers)
            .subscribe(ConversationLinkObserver(context, referringParams))
    }


    /**
     * Entry point for callers; UNKNOWN links are dropped without any navigation.
     */
    fun handleDeepLink(context: Context, referringParams: JSONObject) {
        val linkType = resolveDeepLinkType(referringParams)
        when (linkType) {
            DeepLinkType.CONVERSATION -> handleChatDeepLink(context, referringParams)
            DeepLinkType.SHIFT_OFFER -> handleShiftOfferDeepLink(context, referringParams)
            DeepLinkType.PROFILE -> handleProfileDeepLink(context, referringParams)
            DeepLinkType.TIMESHEET_APPROVAL ->
                handleTimesheetApprovalDeepLink(context)
            else -> return // do nothing
        }
    }


    private class ProfileLinkObserver internal constructor(private val referringParams: JSONObject,
                                                           private val context: Context) : Observer<User> {

        override fun onSubscribe(d: Disposable) {
            // nothing
        }

        override fun onNext(newUser: User) {
            // A non-empty userIds value wins; otherwise the three id fields are joined, so with
            // only pmId "9" the target id is "9".
            val userId = if (!TextUtils.isEmpty(referringParams.optString("userIds"))) referringParams.optString("userIds") else referringParams.optString("contractorId").plus(referringParams.optString("doctorId")).plus(referringParams.optString("pmId"))
            // A target id equal to the signed-in user's id opens the user's own profile; any other
            // id opens the other-profile screen for that id.
            when (newUser.id) {
                userId -> {
                    startActivityFor(context, ProfileActivity::class)
                }
                else -> {
                    context.startActivity(OtherProfileActivity.createIntentForUserId(context, userId))
                }
            }
        }

        override fun onError(e: Throwable) {
            // do nothing
        }

        override fun onComplete() {

        }
    }

    /**
     * Declared inner so the delayed launch can reach chatManager, the preferences and the
     * dispatchers of the enclosing manager.
     */
    private inner class ConversationLinkObserver internal constructor(private val context: Context,
                                                                      private val referringParams: JSONObject) : SingleObserver<Pair<String, User>> {

        private inner class DelayedChatLaunchRunnable(val chatId: String) : Runnable {


            /**
             * The chat connection is checked once, when the delay ends; if it is down, the user
             * goes to the home page instead of the chat.
             */
            override fun run() {
                if (chatManager.isConnected())
                    // GlobalScope ties the coroutine to no lifecycle, and with no dispatcher given
                    // it starts on the default dispatcher; only the reload is moved to networkIO.
                    GlobalScope.launch {
                        val conversationResult = withContext(appCoroutineDispatchers.networkIO)
                        {
                            chatManager.reloadConversation(chatId)
                        }

                        // On success the chat opens with the conversationId read again from the
                        // parameters, which is the same value passed in as chatId.
                        when (conversationResult) {
                            is Result.Success -> context.startActivity(ChatDetailActivity.createIntent(context, referringParams.optString("conversationId")))
                            is Result.Error -> context.startActivity(HomeActivity.getStartIntent(context, HomePage.getPageIdForManager(sharedPreferencesManager)))
                        }.exhaustive
                    }
                else {
                    context.startActivity(HomeActivity.getStartIntent(context, HomePage.getPageIdForManager(sharedPreferencesManager)))
                }
            }
        }

        /**
         * The disposable is not kept, so the add-participant request cannot be cancelled from
         * here.
         */
        override fun onSubscribe(d: Disposable) {
            // do nothing
        }

        /**
         * Handler() with no arguments binds to the looper of the thread that calls onSuccess.
         */
        override fun onSuccess(pair: Pair<String, User>) {
            // open the chat after a fixed delay, if the chat connection is up by then
            Handler().postDelayed(DelayedChatLaunchRunnable(pair.first), 2000)
        }

        /**
         * Reached when no user is emitted or the participant change fails; it sends the user to
         * the home page picked for the stored user type.
         */
        override fun onError(e: Throwable) {
            context.startActivity(HomeActivity.getStartIntent(context, HomePage.getPageIdForManager(sharedPreferencesManager)))
        }
    }

}
