package com.lornelin.feature.home

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lornelin.rightnurse.R
import com.lornelin.component.DispatcherProvider
import com.lornelin.component.EventBus
import com.lornelin.component.RxSchedulers
import com.lornelin.component.communication.VoiceManager
import com.lornelin.component.conversation.ChatManager
import com.lornelin.contractor.discovery.CurrentUserRouter
import com.lornelin.article.interactor.ProfileDataSetInteractor
import com.lornelin.core.data.model.user.DetailedUser
import com.lornelin.core.data.model.user.User
import com.lornelin.core.data.model.user.profile.DataSet
import com.lornelin.core.networking.common.error.ServerErrorCode
import com.lornelin.core.networking.common.error.ServerErrorException
import com.lornelin.domain.network.error.toServerErrorException
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.home.profile.edit.ProfileEditViewModel
import com.lornelin.feature.home.profile.yours.wizard.ProfileWizardReminderActivity
import com.lornelin.feature.home.profile.yours.wizard.SetupAttributeBuilder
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
import h.b.a0.c_2
import h.b.b0.g_2
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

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
     * Stays null until loadDataSet succeeds.
     */
    var dataSet: DataSet? = null
    var surveyPending: Boolean = false
//region LiveData
    val stateLayout = ObservableField<DynamicStateLayout.State>(DynamicStateLayout.State.LoadingState)
    private val _profileLoadState = SingleEventLiveData<LoadState>()
    private val _navigateEvent = SingleEventLiveData<NavigateEvent>()
    private val _conversationEvent = SingleEventLiveData<ConversationEvent>()
    private val _wizardEvent = SingleEventLiveData<WizardEvent>()
    val profileLoadState: LiveData<LoadState> get() = _profileLoadState
    val navigateEvent: LiveData<NavigateEvent> get() = _navigateEvent
    val conversationEvent: LiveData<ConversationEvent> get() = _conversationEvent
    val wizardEvent: LiveData<WizardEvent> get() = _wizardEvent
    val title: LiveData<String> get() = _title
    val loading: LiveData<Boolean> get() = _loading
    private val _title = MutableLiveData<String>()
    private val _loading = MutableLiveData<Boolean>()
//endregion

    val profileImage = MutableLiveData<ProfileImage>()
    var currentUser: User? = null
    val progress = ObservableInt(0)

    private var conversationsSubscription: c_2? = null

    /**
     * Not read or written anywhere in this class.
     */
    var wizardShown = false

    private fun retryLoad() {
        stateLayout.set(DynamicStateLayout.State.LoadingState)
        loadUser()
    }

    init {
        // Load Notifications
        disposables += notificationBadgeUseCase.showDrawerBadge.scheduleNetworkToUIFlowable(schedulers).A({
            _loading.n(it)
        }, {
            _loading.n(false)
        })

        disposables += userRepository.userSubject.scheduleNetworkToUIFlowable(schedulers).z { user ->
            currentUser = user
            // Only a changed display name is pushed to the title.
            if (_title.value != user.getDisplayName()) {
                _title.n(user.getDisplayName())
            }

            // This runs on every user emission from userSubject, not just the first.
            surveyManager.initPeriodicSurveyWork()
        }
        // EmptyUserConsumer and EmptyErrorConsumer do nothing with what they receive.
        disposables += userRepository.userSingle.scheduleNetworkToUISingle(schedulers)
                .E(EmptyUserConsumer, EmptyErrorConsumer)

        voiceManager.initialize()
    }

    fun getConversations() {
        // This runs in GlobalScope, so it is not stopped when this ViewModel's disposables are
        // cleared.
        GlobalScope.launch(dispatchers.mainThread) {
            withContext(dispatchers.networkIO) {
                chatManager.fetchConversations()
            }
        }
    }

    fun loadDataSet() {
        disposables += userRepository.contractors.scheduleNetworkToUISingle(schedulers)
                .E({ result ->
                    dataSet = result
                }) { throwable ->
                    val serverError = throwable.toServerErrorException()
                    // Same error routing as loadUser, so a data set failure shows the same layouts
                    // and retry.
                    if (listOf(ServerErrorCode.INVALID_TOKEN, ServerErrorCode.INVALID_API_VERSION).contains(serverError.internalCode)) {
                        _profileLoadState.n(LoadState.ServerError(serverError))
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

    fun emitNavigate() {
        _navigateEvent.n(NavigateEvent.Navigate)
    }

    @SuppressLint("SwitchIntDef")
    fun loadUser() {
        disposables += userRepository.userObservable.scheduleNetworkToUIObservable(schedulers).Y({ user ->
            currentUser = user
            // Computed before switchCountry and before the stored code is overwritten, so it
            // compares the old preference with the supported code for the user's country.
            val languageMatches = sharedPreferencesManager.userLanguageCode == localeManager.toSupportedCountryCode(user.getCountryCode())
            localeManager.switchCountry(user.getCountryCode())
            _profileLoadState.n(LoadState.Loading)
            stateLayout.set(DynamicStateLayout.State.ContentState)

            // Only a changed language stores the new code and emits Content. A matching one leaves
            // Loading as the last state before the hospital check.
            if (!languageMatches) {
                sharedPreferencesManager.userLanguageCode = localeManager.toSupportedCountryCode(user.getCountryCode())
                _profileLoadState.n(LoadState.Content)
            }

            // A null hospital list counts as empty, and either way the profile wizard check is
            // skipped.
            if(user.hospitals.isNullOrEmpty()) {
                _profileLoadState.n(LoadState.Empty)
            } else {
                checkProfileWizard(user)
            }
        }) { throwable ->
            val serverError = throwable.toServerErrorException()
            // Token and API version errors go out through profileLoadState instead of the layout,
            // so they are handled outside this screen's error views.
            if (listOf(ServerErrorCode.INVALID_TOKEN, ServerErrorCode.INVALID_API_VERSION).contains(serverError.internalCode)) {
                _profileLoadState.n(LoadState.ServerError(serverError))
            } else {
                stateLayout.set(
                        if (serverError.internalCode == ServerErrorCode.NETWORK_FAILURE) {
                            // Both error layouts retry through retryLoad, which resets to
                            // LoadingState and reruns loadUser and loadDataSet.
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
        // Started alongside the user request rather than after it, so the data set does not wait
        // for the user.
        loadDataSet()
    }

    fun observeBusEvents() {
        // Kept apart from disposables so disposeConversations can stop bus handling on its own.
        conversationsSubscription = bus.events.z { event: Any ->
            when (event) {
                is ProfileEditViewModel.ProfileSavedEvent -> {
                    _wizardEvent.n(WizardEvent.OpenWizard)
                }
                is ProfileViewModel.SupportRequested -> {
                    _conversationEvent.n(ConversationEvent.OpenConversations)
                }
            }
        }
    }

    fun checkProfileWizard(user: User) {
        // The stored last-login time wins over the user's own value, which is used only when the
        // preference is null.
        val lastLoginTime = sharedPreferencesManager.userLastLoginTime ?: user.lastLoginTime
        // The login time is in milliseconds. It is divided to seconds to match the other two
        // arguments, e.g. 90_500 ms gives 90 s.
        val lastLoginSeconds = lastLoginTime / 1000

        // 0 stands in when no reminder time has been stored.
        val lastReminderTime = sharedPreferencesManager.profileWizardLastReminderTime ?: 0L

        val shouldShow = ProfileWizardReminderActivity
                .shouldRemind(lastLoginSeconds, lastReminderTime, System.currentTimeMillis() / 1000)

        // The data set is fetched only for a DetailedUser that is not valid for display and is due
        // a reminder. Otherwise no state is emitted here.
        if(user is DetailedUser && !user.isValidForDisplay() && shouldShow) {
            disposables += dataSetWithWardsUseCase.loadDataSetWithAreasOfWork(
                    sharedPreferencesManager.userCountryCode, sharedPreferencesManager.userType, sharedPreferencesManager.userTrustId)
                    .scheduleNetworkToUISingle(schedulers).E({ (profileDataSet, wards) ->
                        val attributes = SetupAttributeBuilder.buildAttributes(user, profileDataSet, wards)

                        // An empty attribute list means there is nothing to set up, so no wizard
                        // state is sent.
                        if(attributes.isNotEmpty()) {
                            _profileLoadState.n(LoadState.ShowWizard)
                        }
            }) { throwable ->
                val serverError = throwable.toServerErrorException()
                // The user travels with the error so whoever handles it has the profile that
                // failed.
                _profileLoadState.n(LoadState.FailedToLoadDataSet(user, serverError))
            }
        }
    }

    fun disposeConversations() {
        conversationsSubscription?.dispose()
        // Cleared so a repeated call does nothing.
        conversationsSubscription = null
    }

    sealed class LoadState {
        object Loading : LoadState()
        object Content : LoadState()
        object ShowWizard : LoadState()
        object Empty : LoadState()
        data class ServerError(val serverErrorException: ServerErrorException) : LoadState()
        data class FailedToLoadDataSet(val user: User, val exception: ServerErrorException) : LoadState()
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

    private object EmptyUserConsumer : g_2<User> {
        override fun accept(user: User) {}
    }

    private object EmptyErrorConsumer : g_2<Throwable> {
        override fun accept(e: Throwable) {}
    }

    data class ProfileImage(val imageUrl: String?, val drawable: Drawable) {
        override fun toString(): String = "ProfileImageUrlAndDrawable(imageUrl=$imageUrl, drawable=$drawable)"
    }
}
