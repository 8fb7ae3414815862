/*
 * Drives the home screen: at construction it subscribes to the drawer badge and user streams, runs
 * a one-off user fetch whose result is dropped, initializes voice and starts observing signed-up
 * bank admins. loadUser fetches the user, switches the locale, shows content and emits navigation
 * events in a fixed order, ending with either a hospital update or a profile wizard check, while
 * loadSurveyLink runs beside it. One-shot events leave through separate SingleEventLiveData
 * channels. Token and API version failures become navigation events, and other failures become
 * error layouts whose retry resets to loading and calls loadUser again.
 */
package com.lornelin.feature.home

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.lornelin.rightnurse.R
import com.lornelin.component.DispatcherProvider
import com.lornelin.component.EventBus
import com.lornelin.component.RxSchedulers
import com.lornelin.component.voice.VoiceManager
import com.lornelin.component.conversation.ChatManager
import com.lornelin.contractor.discovery.CurrentUserRouter
import com.lornelin.article.interactor.ProfileDataSetInteractor
import com.lornelin.core.data.model.user.DetailedUser
import com.lornelin.core.data.model.user.SearchUser
import com.lornelin.core.data.model.user.User
import com.lornelin.profile.MediaUrl
import com.lornelin.core.networking.common.error.ServerErrorCode
import com.lornelin.core.networking.common.error.ServerErrorException
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.home.profile.edit.ProfileEditViewModel
import com.lornelin.feature.home.profile.yours.wizard.ProfileWizardReminderActivity
import com.lornelin.feature.home.profile.yours.wizard.buildAttributes
import com.lornelin.feature.shared.NavDrawerViewModel
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.feature.shared.profile.navigation.ProfileViewModel
import com.lornelin.feature.shared.state.DynamicStateLayout
import com.lornelin.feature.shared.state.ErrorStateInformation
import com.lornelin.locale.LocaleManager
import com.lornelin.locale.UserPreferences
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUIFlowable
import com.lornelin.util.extensions.scheduleNetworkToUIObservable
import com.lornelin.util.extensions.scheduleNetworkToUISingle
import com.lornelin.util.managers.SurveyManager
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * chatManager, userRepository, schedulers and bus are public properties, while the remaining
 * collaborators stay private or are used only during init.
 */
class HomeViewModel(
    val chatManager: ChatManager,
    val userRepository: CurrentUserRouter,
    private val sharedPreferencesManager: UserPreferences,
    private val localeManager: LocaleManager,
    val schedulers: RxSchedulers,
    private val dispatchers: DispatcherProvider,
    val bus: EventBus,
    private val surveyManager: SurveyManager,
    voiceManager: VoiceManager,
    private val dataSetWithWardsUseCase: ProfileDataSetInteractor,
    notificationBadgeUseCase: NavDrawerViewModel) : ScopedViewModel() {
    /**
     * Stays null until loadSurveyLink succeeds.
     */
    var surveyLink: MediaUrl? = null
    var surveyPending: Boolean = false
//region LiveData
    val stateLayout = ObservableField<DynamicStateLayout.State>(DynamicStateLayout.State.LoadingState)
    /**
     * Carries every NavigationEvent kind, including errors and wizard reminders, and backs
     * navigationEvents.
     */
    private val _profileLoadState = SingleEventLiveData<NavigationEvent>()
    private val _navigateEvent = SingleEventLiveData<NavigateEvent>()
    private val _conversationEvent = SingleEventLiveData<ConversationEvent>()
    private val _wizardEvent = SingleEventLiveData<WizardEvent>()
    /**
     * Custom getters read the backing field at each access, so declaring _title and _loading
     * further down is fine; a plain initializer such as val title = _title would capture null at
     * this point in construction.
     */
    val navigationEvents: LiveData<NavigationEvent> get() = _profileLoadState
    val navigateEvent: LiveData<NavigateEvent> get() = _navigateEvent
    val conversationEvent: LiveData<ConversationEvent> get() = _conversationEvent
    val wizardEvent: LiveData<WizardEvent> get() = _wizardEvent
    val title: LiveData<String> get() = _title
    val loading: LiveData<Boolean> get() = _loading
    private val _title = MutableLiveData<String>()
    private val _loading = MutableLiveData<Boolean>()
//endregion

    val profileImage = MutableLiveData<ProfileImage>()
    /**
     * Written both by the user subject in init and by loadUser, so it holds whichever user arrived
     * last.
     */
    var currentUser: User? = null
    val profileImageUrl = MutableLiveData<String>()
    val progress = ObservableInt(0)

    /**
     * A bank admin who has just signed up, handed in by HomeActivity; home then restarts with them.
     */
    val signedUpBankAdmin = MutableLiveData<SearchUser>()
    /**
     * Stores the new admin as the current user before emitting SignedUpBankAdmin, so whatever
     * handles that event already sees the saved user.
     */
    private val signedUpBankAdminObserver = Observer<SearchUser> { bankAdmin ->
        userRepository.saveUser(bankAdmin)
        _profileLoadState.value = NavigationEvent.SignedUpBankAdmin
    }
    /**
     * Left public and mutable, unlike the other event channels; refreshSession is the only writer
     * in this class.
     */
    val sessionResetEvents = SingleEventLiveData<SessionEvent>()
    /**
     * The token of the session this view model was built for; another one means the session was reset.
     */
    private val sessionToken = sharedPreferencesManager.userAuthenticationToken
    /**
     * Holds -1 until something outside this class sets a page.
     */
    val selectedPage = MutableLiveData(-1)
    private var firstRun = false
    /**
     * Set while the profile image of the current URL could not be loaded, so HomeActivity retries it.
     */
    var shouldLoadProfileImage = false
        private set

    /**
     * Kept apart from disposables so the bus subscription can be stopped and restarted on its own
     * through disposeConversations and observeBusEvents.
     */
    private var conversationsSubscription: Disposable? = null

    var wizardShown = false

    /**
     * Shows the loading layout before reloading, so the error layout is replaced at once instead
     * of staying until the request finishes.
     */
    private fun retryLoad() {
        stateLayout.set(DynamicStateLayout.State.LoadingState)
        loadUser()
    }

    /**
     * Subscriptions go into disposables, but the observeForever registration has no lifecycle
     * owner and must be undone by hand in onCleared.
     */
    init {
        // Load Notifications
        disposables += notificationBadgeUseCase.showDrawerBadge.scheduleNetworkToUIFlowable(schedulers).subscribe({
            // Mirrors the badge flag; a stream error sets false rather than leaving the last value
            // in place.
            _loading.value = it
        }, {
            _loading.value = false
        })

        // Fires on every user emission, not just once, and each emission calls
        // initPeriodicSurveyWork again.
        disposables += userRepository.getUserSubject().scheduleNetworkToUIFlowable(schedulers).subscribe { user ->
            currentUser = user
            // Assigns only on a real name change, so title observers are not notified again when
            // the same name arrives twice.
            if (_title.value != user.name) {
                _title.value = user.name
            }

            surveyManager.initPeriodicSurveyWork()
        }
        // Both consumers do nothing; the error consumer is still needed, because an Rx subscribe
        // without one sends failures to the global error handler.
        disposables += userRepository.getSingleUser().scheduleNetworkToUISingle(schedulers)
                .subscribe(EmptyUserConsumer, EmptyErrorConsumer)

        voiceManager.initialize()
        // Must stay paired with removeObserver in onCleared, because an observer registered with
        // observeForever is never removed automatically.
        signedUpBankAdmin.observeForever(signedUpBankAdminObserver)
    }

    fun setFirstRun(firstRun: Boolean) {
        this.firstRun = firstRun
    }

    fun setProfileImageMissing(missing: Boolean) {
        shouldLoadProfileImage = missing
    }

    fun onErrorActionClicked(action: () -> Unit) {
        action()
    }

    /**
     * Compares the current stored token with the one captured at construction. For example, a
     * build-time token "A" and a current "B" emit Reset, while equal tokens, including both null,
     * emit nothing.
     */
    fun refreshSession() {
        if (sharedPreferencesManager.userAuthenticationToken != sessionToken) {
            sessionResetEvents.value = SessionEvent.Reset
        }
    }

    /**
     * Removes the forever observer after the base class clears, so later posts to
     * signedUpBankAdmin no longer save users or emit events.
     */
    override fun onCleared() {
        super.onCleared()
        signedUpBankAdmin.removeObserver(signedUpBankAdminObserver)
    }

    /**
     * Runs in GlobalScope rather than a view model scope, so clearing this view model does not
     * cancel it. The fetch runs on networkIO while the outer coroutine waits on the main
     * dispatcher.
     */
    fun getConversations() {
        GlobalScope.launch(dispatchers.mainThread) {
            withContext(dispatchers.networkIO) {
                chatManager.fetchConversations()
            }
        }
    }

    /**
     * Success only stores the link and emits nothing, so readers must check surveyLink for null
     * themselves.
     */
    fun loadSurveyLink() {
        disposables += userRepository.loadSurveys().scheduleNetworkToUISingle(schedulers)
                .subscribe({ result ->
                    surveyLink = result
                }) { throwable ->
                    val serverError = throwable.toServerErrorException()
                    // Same error routing as loadUser, so a survey link failure shows the same
                    // layouts and retry.
                    if (listOf(ServerErrorCode.INVALID_TOKEN, ServerErrorCode.INVALID_API_VERSION).contains(serverError.internalCode)) {
                        _profileLoadState.value = NavigationEvent.ServerError(serverError)
                    } else {
                        stateLayout.set(
                                if (serverError.internalCode == ServerErrorCode.NETWORK_FAILURE) {
                                    DynamicStateLayout.State.ErrorState.NetworkErrorState(::retryLoad)
                                } else {
                                    DynamicStateLayout.State.ErrorState.InformationalErrorState(
                                            ErrorStateInformation(
                                                    drawable = R.drawable.illustration_general_error,
                                                    titleRes = R.string.error_general_looks_like_a_problem,
                                                    descriptionRes = R.string.error_general_unable_to_access_the_server
                                            ) { retryLoad() })
                                })
                    }
                }
    }

    /**
     * Fires a bare Navigate event with no payload; the observer decides where to go.
     */
    fun emitNavigate() {
        _navigateEvent.value = NavigateEvent.Navigate
    }

    /**
     * On success, events leave in order: ReloadHome, a second ReloadHome only on a language
     * change, then HospitalUpdate or the wizard check. The content layout is set after the first
     * ReloadHome.
     */
    @SuppressLint("SwitchIntDef")
    fun loadUser() {
        disposables += userRepository.getUserObservable().scheduleNetworkToUIObservable(schedulers).subscribe({ user ->
            currentUser = user
            profileImageUrl.value = user.profileImage
            // Computed before switchCountry and before the stored code is updated. For example, a
            // stored "en" against a user country mapping to "fr" gives false, so "fr" is saved and
            // home reloads a second time.
            val languageMatches = sharedPreferencesManager.userLanguageCode == localeManager.toSupportedCountryCode(user.countryCode)
            localeManager.switchCountry(user.countryCode)
            _profileLoadState.value = NavigationEvent.ReloadHome
            stateLayout.set(DynamicStateLayout.State.ContentState)

            // Only a changed language stores the new code and reloads home again in it. A matching one
            // leaves the first reload as the last event before the hospital check.
            if (!languageMatches) {
                sharedPreferencesManager.userLanguageCode = localeManager.toSupportedCountryCode(user.countryCode)
                _profileLoadState.value = NavigationEvent.ReloadHome
            }

            // A null or empty hospital list sends the user to the hospital update and skips the
            // wizard check entirely.
            if(user.hospitals.isNullOrEmpty()) {
                _profileLoadState.value = NavigationEvent.HospitalUpdate
            } else {
                checkProfileWizard(user)
            }
        }) { throwable ->
            val serverError = throwable.toServerErrorException()
            // Token and API version errors go out through navigationEvents instead of the layout,
            // so they are handled outside this screen's error views.
            if (listOf(ServerErrorCode.INVALID_TOKEN, ServerErrorCode.INVALID_API_VERSION).contains(serverError.internalCode)) {
                _profileLoadState.value = NavigationEvent.ServerError(serverError)
            } else {
                stateLayout.set(
                        if (serverError.internalCode == ServerErrorCode.NETWORK_FAILURE) {
                            // Both error layouts retry through retryLoad, which resets to
                            // LoadingState and reruns loadUser and loadSurveyLink.
                            DynamicStateLayout.State.ErrorState.NetworkErrorState(::retryLoad)
                        } else {
                            DynamicStateLayout.State.ErrorState.InformationalErrorState(
                                    ErrorStateInformation(
                                            drawable = R.drawable.illustration_general_error,
                                            titleRes = R.string.error_general_looks_like_a_problem,
                                            descriptionRes = R.string.error_general_unable_to_access_the_server
                                    ) { retryLoad() })
                        })
            }
        }
        // Started alongside the user request rather than after it, so the survey link does not wait
        // for the user.
        loadSurveyLink()
    }

    /**
     * Reacts only to ProfileSavedEvent and SupportRequested and ignores every other bus event; the
     * subscription stays live until disposeConversations is called.
     */
    fun observeBusEvents() {
        conversationsSubscription = bus.events.subscribe { event: Any ->
            when (event) {
                is ProfileEditViewModel.ProfileSavedEvent -> {
                    _wizardEvent.value = WizardEvent.OpenWizard
                }
                is ProfileViewModel.SupportRequested -> {
                    _conversationEvent.value = ConversationEvent.OpenConversations
                }
            }
        }
    }

    /**
     * Prefers the stored last login time over the user's own and divides it by 1000 to get
     * seconds. A missing reminder time becomes 0, and shouldRemind decides against the current
     * time in seconds.
     */
    fun checkProfileWizard(user: User) {
        val lastLoginTime = sharedPreferencesManager.userLastLoginTime ?: user.lastLoginTime
        val lastLoginSeconds = lastLoginTime / 1000

        val lastReminderTime = sharedPreferencesManager.profileWizardLastReminderTime ?: 0L

        val shouldShow = ProfileWizardReminderActivity
                .shouldRemind(lastLoginSeconds, lastReminderTime, System.currentTimeMillis() / 1000)

        // All three conditions must hold: the user is a DetailedUser, is not valid for display,
        // and is due a reminder. Any other user type is never reminded.
        if(user is DetailedUser && !user.isValidForDisplay() && shouldShow) {
            disposables += dataSetWithWardsUseCase.loadDataSetWithAreasOfWork(
                    sharedPreferencesManager.userCountryCode, sharedPreferencesManager.userType, sharedPreferencesManager.userTrustId)
                    .scheduleNetworkToUISingle(schedulers).subscribe({ (profileDataSet, wards) ->
                        val attributes = buildAttributes(user, profileDataSet, wards)

                        // An empty attribute list means there is nothing to fill in, so no
                        // reminder is sent even though the earlier checks passed.
                        if(attributes.isNotEmpty()) {
                            _profileLoadState.value = NavigationEvent.ProfileWizardReminder
                        }
            }) { throwable ->
                val serverError = throwable.toServerErrorException()
                // The retry action reruns the check with the same user object, loading the data
                // set again rather than using a cached one.
                _profileLoadState.value = NavigationEvent.ServerErrorWithAction(serverError) { checkProfileWizard(user) }
            }
        }
    }

    /**
     * Nulling the field makes a second call a no-op and lets observeBusEvents start a fresh
     * subscription.
     */
    fun disposeConversations() {
        conversationsSubscription?.dispose()
        conversationsSubscription = null
    }

    /**
     * Every case except the two server error classes is a singleton object, so observers can match
     * those with is or ==.
     */
    sealed class NavigationEvent {
        object SignedUpBankAdmin : NavigationEvent()
        object ReloadHome : NavigationEvent()
        object ProfileWizardReminder : NavigationEvent()
        object HospitalUpdate : NavigationEvent()
        data class ServerError(val exception: ServerErrorException) : NavigationEvent()
        /**
         * Equality of this data class includes the lambda, which compares by reference, so two
         * events built with separate closures are never equal.
         */
        data class ServerErrorWithAction(val exception: ServerErrorException, val action: () -> Unit) : NavigationEvent()
    }

    sealed class SessionEvent {
        object Reset : SessionEvent()
    }

    sealed class WizardEvent {
        object OpenWizard : WizardEvent()
    }

    sealed class NavigateEvent {
        object Navigate : NavigateEvent()
    }

    sealed class ConversationEvent {
        object OpenConversations : ConversationEvent()
    }

    /**
     * Declared as objects, so every getSingleUser call reuses the same no-op consumers instead of
     * allocating new ones.
     */
    private object EmptyUserConsumer : Consumer<User> {
        override fun accept(user: User) {}
    }

    private object EmptyErrorConsumer : Consumer<Throwable> {
        override fun accept(e: Throwable) {}
    }

    /**
     * The custom toString replaces the generated one but still prints both the URL and the
     * drawable.
     */
    data class ProfileImage(val imageUrl: String?, val drawable: Drawable) {
        override fun toString(): String = "ProfileImageUrlAndDrawable(imageUrl=$imageUrl, drawable=$drawable)"
    }
}

/**
 * The value of a LiveData that has been given one from the start.
 */
fun <T> LiveData<T>.requireValue(): T = value ?: throw IllegalStateException("No value set")
