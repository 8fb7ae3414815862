/*
 * Holds the display state of another user's profile screen and turns the user's taps into actions
 * for the view. The profile user is either passed to the constructor or fetched by id through
 * UserFetcher with RxJava. Each fetch fills the private mutable LiveData fields, which are exposed
 * read-only. Avatar, name and band label are MediatorLiveData that follow the user LiveData and
 * start from the constructor values. The signed-in user is read separately from CurrentUserRouter,
 * and a message tap does nothing until it arrives; the tap then emits an action to open a known
 * conversation, or loads one in a coroutine and emits its Result.
 */
package com.lornelin.feature.home.profile.others

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.chat.Conversation
import com.lornelin.component.DispatcherProvider
import com.lornelin.component.RxSchedulers
import com.lornelin.component.conversation.ChatManager
import com.lornelin.contractor.discovery.CurrentUserRouter
import com.lornelin.contractor.discovery.UserFetcher
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.data.model.user.DetailedUser
import com.lornelin.core.data.model.user.SearchUser
import com.lornelin.core.data.model.user.User
import com.lornelin.core.networking.common.error.ServerErrorCode
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.feature.shared.state.DynamicStateLayout.State
import com.lornelin.feature.shared.state.createErrorStateWithSupport
import com.lornelin.rightnurse.R
import com.lornelin.util.Result
import com.lornelin.util.formatRoles
import com.lornelin.util.extensions.initialize
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUISingle
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.util.resources.SpanFactory
import com.lornelin.util.resources.StringProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * userId is the id used by every load and conversation. otherUser, avatarUrl and name only seed
 * the first values shown, and a non-null otherUser means init makes no fetch.
 */
class OtherProfileViewModel(
    private val userId: String,
    otherUser: User?,
    avatarUrl: String?,
    name: String?,
    private val userRepository: CurrentUserRouter,
    private val unknownUserLoadUseCase: UserFetcher,
    private val schedulers: RxSchedulers,
    private val chatManager: ChatManager,
    private val analyticsManager: AnalyticsTracker,
    private val stringProvider: StringProvider,
    val dispatchers: DispatcherProvider
) : ScopedViewModel() {

    /** The current user data */
    val user: User?
        get() = currentUser
    /**
     * Written only by the CurrentUserRouter subscription in init. It stays null until that
     * subscription succeeds, and a failure leaves it null because the error callback does nothing.
     */
    private var currentUser: User? = null
    /**
     * Read by buildUserDescription at the moment a load succeeds. Setting it later does not
     * rebuild a subtitle that is already shown.
     */
    private var spanProvider: SpanFactory? = null

    private val userData = MutableLiveData<User?>()
    private val avatarData = MediatorLiveData<String?>()
    private val nameData = MediatorLiveData<String?>()
    private val stateData = MutableLiveData<State>()
    private val menuVisibleData = MutableLiveData<Boolean>()
    private val actionsData: SingleEventLiveData<ProfileAction> = SingleEventLiveData()
    /**
     * Holds a string resource id, not text: the grade label for doctors and the band label for
     * everyone else.
     */
    private val bandLabelData = MediatorLiveData<Int>()
    private val titleData = MutableLiveData<String>()
    private val subtitleData = MutableLiveData<CharSequence>()
    private val wardsData = MutableLiveData<List<String?>>()
    private val skillsData = MutableLiveData<List<String?>>()
    private val languagesData = MutableLiveData<List<String?>>()

    /** Exposed immutable live data */
    val title: LiveData<String>
        get() = titleData
    val bandLabel: LiveData<Int>
        get() = bandLabelData

    val actionsLiveData: LiveData<ProfileAction>
        get() = actionsData

    val languages: LiveData<List<String?>>
        get() = languagesData

    val subtitleLiveData: LiveData<CharSequence>
        get() = subtitleData

    val skills: LiveData<List<String?>>
        get() = skillsData

    val stateLiveData: LiveData<State>
        get() = stateData

    val userLiveData: LiveData<User?>
        get() = userData

    val avatarUrl: LiveData<String?>
        get() = avatarData

    val wards: LiveData<List<String?>>
        get() = wardsData

    val menuVisible: LiveData<Boolean>
        get() = menuVisibleData

    val nameLiveData: LiveData<String?>
        get() = nameData


    init {
        // Подписываемся на изменение данных пользователя
        avatarData.addSource(userData) {
            // Once the mediator is observed, each user value replaces the avatar, so the
            // constructor avatarUrl shows only until a user is present. A user without a
            // profileImage clears the avatar to null.
            avatarData.value = userData.value?.profileImage
        }
        // Устанавливаем url avatar
        avatarData.value = avatarUrl

        nameData.addSource(userData) {
            nameData.value = userData.value?.name
        }
        nameData.value = name

        // Initializing
        stateData.initialize(State.ContentState)

        // Подписываемся на изменения данных пользователя
        bandLabelData.addSource(userData) {
            // A null user, or any role other than DOCTOR, falls through to the band label. For
            // example, a nurse gets R.string.profile_band and a doctor gets
            // R.string.profile_grade.
            bandLabelData.value = if (userData.value?.roleType == BaseUser.UserType.DOCTOR) {
                R.string.profile_grade
            } else {
                R.string.profile_band
            }
        }
        // Value to set till user load is in progress
        bandLabelData.value = R.string.profile_band

        // A passed user is used as is and is not refreshed here. loadUser is reached only when no
        // user was passed.
        if (otherUser != null) {
            // Если пользователь уже передан, берем его данные
            userData.value = otherUser
        } else {
            // Иначе грузим пользователя с сервера
            loadUser()
        }

        // Получаем текущего пользователя
        disposables += userRepository.getSingleUser2().scheduleNetworkToUISingle(schedulers).subscribe(
            { user -> currentUser = user },
            {}
        )

        // Load user
        if (otherUser == null) {
            loadUser()
        }
    }

    /**
     * A SearchUser always gets the bank admin string. A DetailedUser gets formatted roles only
     * when a span factory is set and roles is non-null and non-empty; otherwise it gets an empty
     * string, as does any other User subtype.
     */
    private fun buildUserDescription(user: User): CharSequence {
        return when (user) {
            is SearchUser -> stringProvider.getString(R.string.bank_admin)
            is DetailedUser -> {
                val stringBuilder = spanProvider
                if (stringBuilder == null) {
                    ""
                } else {
                    user.roles?.takeIf(Collection<*>::isNotEmpty)?.let {
                        formatRoles(stringProvider, stringBuilder, it)
                    } ?: ""
                }
            }
            else -> ""
        }
    }

    private fun createOrOpenConversation(isUserVerified: Boolean, userId: String, userName: String) {
        // Проверяем, нужно ли получать диалог с сервера
        val mustFetchConversation = chatManager.mustFetchConversationWith(userId)
        // Only a conversation not held here is fetched from the server, on the network
        // dispatcher; the result, success or failure, is posted as an action back on the
        // launching context.
        if (mustFetchConversation) {
            launch {
                val result = withContext(dispatchers.networkIO) {
                    chatManager.loadConversation(userId)
                }
                // Dialog should be got from server
                actionsData.value = ProfileAction.ConversationCreation(result)
            }
        } else {
            // Уже имеем id диалога который не надо получать с сервера, перходим в диалог по id
            actionsData.value = ProfileAction.OpenConversationWithUser(isUserVerified, userId, userName)
        }
    }

    /**
     * Hide menu
     */
    private fun hideLoadingIndicators() {
        // Clears the flag only when it is true, so a first load, which never set it, emits no
        // extra false. It runs from doFinally after both success and error.
        if (menuVisibleData.value == true) {
            menuVisibleData.value = false
        }
    }

    /**
     * Заполняем поля contractor
     *
     * @param detailedUser Detailed User
     */
    private fun fillContractorFields(detailedUser: DetailedUser) {
        // Title
        titleData.value = if (detailedUser.band == null) {
            // A missing band shows the not-set text, while a band whose name is null shows an
            // empty title.
            stringProvider.getString(R.string.not_set)
        } else {
            detailedUser.band?.name ?: ""
        }
        // Null wards, skills or languages set their LiveData to null rather than to an empty list.
        wardsData.value = detailedUser.wards?.map { it.name }
        // Skills of user
        skillsData.value = detailedUser.skills?.map { it.name }
        languagesData.value = detailedUser.languages?.map { it.name }
    }

    /**
     * Check if data has been loaded
     */
    private fun loadingStarted() {
        // Если данных еще не существует, то проказываем колесико загрузки
        if (userData.value == null) {
            // With no user yet, the whole screen switches to LoadingState. With data already
            // shown, as on reloadUser, the content stays and only the menu flag is raised.
            stateData.value = State.LoadingState
        } else {
            menuVisibleData.value = true
        }
    }

    /**
     * Load user data again
     */
    fun reloadUser() {
        loadUser()
    }

    /** Загрузка пользовательской сущности в зависимости от типа неопределненного рода пользователя */
    fun loadUser() {
        // The current roleType is passed as a hint for the fetch, so the first load sends null and
        // a reload sends the shown user's type. loadingStarted runs on subscription, and
        // hideLoadingIndicators runs after the result however it ends.
        disposables += unknownUserLoadUseCase.getUserByType(userId, userData.value?.roleType)
            .scheduleNetworkToUISingle(schedulers)
            .doOnSubscribe { loadingStarted() }
            .doFinally(::hideLoadingIndicators)
            .subscribe(
                { user ->
                    stateData.value = State.ContentState
                    // Set User
                    userData.value = user
                    // Set user description
                    subtitleData.value = buildUserDescription(user)

                    // Set title to contractor
                    if (user is DetailedUser) {
                        // Only a DetailedUser fills band, wards, skills and languages. For other
                        // users those LiveData keep their previous values.
                        fillContractorFields(user)
                    }
                },
                { throwable ->
                    val error = throwable.toServerErrorException()
                    // A network failure gets the dedicated network error state, and any other
                    // server error gets the state built by createErrorStateWithSupport. Both retry
                    // through loadUser.
                    if (error.internalCode == ServerErrorCode.NETWORK_FAILURE) {
                        stateData.value = State.ErrorState.NetworkErrorState(::loadUser)
                    } else {
                        stateData.value =
                            createErrorStateWithSupport(error, ::loadUser, {})
                    }
                }
            )
    }

    /**
     * Ignored until a profile user is present. The Call action and the analytics event are sent
     * together.
     */
    fun onCallClicked() {
        userData.value?.let { user ->
            actionsData.value = ProfileAction.Call(user)
            analyticsManager.trackProfileDetailCall()
        }
    }

    /**
     * Both the signed-in user and the profile user must be loaded, or the tap does nothing. The
     * verified flag comes from the signed-in user, while the id is the constructor userId.
     */
    fun onMessageClicked() {
        currentUser?.let { currentUser ->
            userData.value?.let { user ->
                createOrOpenConversation(currentUser.verified, userId, user.name)
                analyticsManager.trackProfileDetailChat()
            }
        }
    }

    /**
     * Must be set before a detailed user loads for the subtitle to carry roles.
     */
    fun setSpanProvider(spanProvider: SpanFactory) {
        this.spanProvider = spanProvider
    }

    /**
     * Actions available in user profile
     */
    sealed class ProfileAction {
        data class Call(val user: User) : ProfileAction()
        /**
         * Carries the loaded Result, success or failure, for the view to handle.
         */
        data class ConversationCreation(val result: Result<out Conversation>) : ProfileAction()
        /**
         * Emitted when no server fetch is needed, with the data required to open the conversation
         * directly.
         */
        data class OpenConversationWithUser(
            val isUserVerified: Boolean,
            val userId: String,
            val userName: String
        ) : ProfileAction()
    }
}
