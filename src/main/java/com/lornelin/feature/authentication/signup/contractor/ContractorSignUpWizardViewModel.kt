/*
 * Gathers a contractor's sign-up answers into one shared, mutable SignUpRequestBody and loads the
 * lookup lists that later wizard pages show. Selections arrive as events on the EventBus, where
 * subscribeToEvents copies them into the request and emits next-button visibility. The fetch
 * methods run Rx loads and store results in LiveData. They also post fresh lists back to the bus
 * for the list fragments and report progress or failure as one-shot WizardAction values.
 * submitSignUp sends the accumulated request and, on success, stores the session before emitting
 * StartHome. A device token is filled in asynchronously at construction.
 */
package com.lornelin.feature.authentication.signup.contractor

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.Observable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lornelin.component.EventBus
import com.lornelin.component.RxSchedulers
import com.lornelin.component.notification.GetDeviceTokenUseCase
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.data.model.user.DetailedUser
import com.lornelin.core.networking.common.error.ServerErrorException
import com.lornelin.core.networking.feature.authentication.signup.SignUpRequestBody
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.signup.interactor.SignUpEmailRepository
import com.lornelin.signup.interactor.SignUpRepository
import com.lornelin.profile.DataObject
import com.lornelin.contractor.discovery.ContractorSession
import com.lornelin.contractor.discovery.MembershipCache
import com.lornelin.contractor.discovery.RoleCache
import com.lornelin.lookup.CountryRoleLoader
import com.lornelin.lookup.TrustHospitalLoader
import com.lornelin.util.extensions.exhaustive
import com.lornelin.util.extensions2.isNotEmpty
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.locale.LocaleManager
import com.lornelin.locale.UserPreferences
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.authentication.signup.contractor.ContractorSignUpWizardViewModel.WizardAction.ChangeActionBarLoading
import com.lornelin.feature.authentication.signup.contractor.ContractorSignUpWizardViewModel.WizardAction.Error
import com.lornelin.feature.authentication.signup.contractor.ContractorSignUpWizardViewModel.WizardAction.ListResultState.HospitalsState
import com.lornelin.feature.authentication.signup.contractor.ContractorSignUpWizardViewModel.WizardAction.ListResultState.MultipleItemsState
import com.lornelin.feature.authentication.signup.contractor.ContractorSignUpWizardViewModel.WizardAction.NextButtonVisibility
import com.lornelin.feature.authentication.signup.contractor.ContractorSignUpWizardViewModel.WizardAction.OpenClinicalRoles
import com.lornelin.feature.authentication.signup.contractor.ContractorSignUpWizardViewModel.WizardAction.SnackbarMessage
import com.lornelin.feature.authentication.signup.contractor.list.clinical.ClinicalRoleSignUpListFragment
import com.lornelin.feature.authentication.signup.contractor.list.role.RoleSignUpListFragment
import com.lornelin.feature.authentication.signup.contractor.list.trust.ContractorTrustListViewModel
import com.lornelin.feature.authentication.signup.contractor.personal.ContractorPersonalSignUpFragment
import com.lornelin.util.Result
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.rightnurse.R
import com.lornelin.util.TimeFormatter
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUISingle
import com.lornelin.util.managers.SessionManager
import java.util.TimeZone
import kotlinx.coroutines.launch

/**
 * Nothing is held between calls except signUpRequest, the cached lists and currentPage, so every
 * page reads and writes the same request instance.
 */
class ContractorSignUpWizardViewModel(
        localeManager: LocaleManager,
        private val bus: EventBus,
        private val signUpUser: SignUpRepository,
        private val checkForExistingEmail: SignUpEmailRepository,
        private val getHospitalsForTrust: TrustHospitalLoader,
        private val analyticsManager: AnalyticsTracker,
        private val roleRepository: RoleCache,
        private val getNonDoctorRolesForCountry: CountryRoleLoader,
        membershipRepository: MembershipCache,
        private val schedulers: RxSchedulers,
        val sharedPreferencesManager: UserPreferences,
        private val sessionManager: SessionManager,
        private val contractorRepository: ContractorSession,
        private val getDeviceToken: GetDeviceTokenUseCase,
        private val dateHandler: TimeFormatter,
        private val signUpDataValidator: SignUpValidator
) : ScopedViewModel() {
    /**
     * Stays null until setCurrentPage runs, so searches typed before that are tagged with a null
     * page.
     */
    private var currentPage: SignUpPage? = null
    /**
     * Emits Success only when the email is free; a taken email goes to wizardActions as a snackbar
     * instead, so this stream stays silent in that case.
     */
    val emailCheckEvents = SingleEventLiveData<Result<Unit>>()

    val nextButtonVisible = ObservableBoolean()
    /**
     * Every page except TRUST uses R.string.nothing.
     */
    val titleRes = ObservableInt(R.string.nothing)
    val searchQuery = ObservableField<String>()
    private val _pageSearch = MutableLiveData<SearchForPage>()
    val pageSearch: LiveData<SearchForPage>
        get() = _pageSearch

    /**
     * Built positionally; apart from the empty string, only the device time zone id and the
     * locale's country are known up front, and the bus events and the device-token coroutine fill
     * in the other fields later.
     */
    val signUpRequest = SignUpRequestBody(
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            "",
            TimeZone.getDefault().id,
            localeManager.userLocale.country,
            null,
            null,
            null,
            null
    )

    /**
     * One-shot stream, so each action is delivered once rather than replayed to a re-attached
     * observer.
     */
    val wizardActions = SingleEventLiveData<WizardAction>()
    /**
     * Every SignUpPage value in declaration order; isPageValid treats a pager position as an index
     * into this list.
     */
    val pages = SignUpPage.values().toMutableList()

    private val _doctorRoles = MutableLiveData<List<DataObject>>()
    val doctorRoles: LiveData<List<DataObject>>
        get() = _doctorRoles
    private val _trustResults = MutableLiveData<List<DataObject>>()
    /**
     * Not exposed to the UI; it only feeds the paging check in shouldLoadMoreResults.
     */
    private val _primaryClinicalRoles = MutableLiveData<List<DataObject>>()
    val primaryClinicalRoles: LiveData<List<DataObject>>
        get() = _primaryClinicalRoles
    private val _secondaryClinicalRoles = MutableLiveData<List<DataObject>>()
    val secondaryClinicalRoles: LiveData<List<DataObject>>
        get() = _secondaryClinicalRoles
    private val _clinicalRoles = MutableLiveData<List<DataObject>>()
    val clinicalRoles: LiveData<List<DataObject>>
        get() = _clinicalRoles
    private val _hospitals = MutableLiveData<List<DataObject>>()
    val hospitals: LiveData<List<DataObject>>
        get() = _hospitals
    val actionBarLoading = MutableLiveData<Boolean>()

    init {
        // Fires on each actual change, including setCurrentPage's reset to "", so switching pages
        // after a search emits SearchForPage(newPage, "").
        searchQuery.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val field = sender as ObservableField<String>
                _pageSearch.value = SearchForPage(currentPage, field.get().orEmpty())
            }
        })

        // Subscribes once at construction; calling subscribeToEvents again would add a second
        // subscription and handle every event twice.
        subscribeToEvents()

        // Runs asynchronously, so a submitSignUp that happens before it finishes sends the request
        // without the token set here.
        viewModelScope.launch {
            signUpRequest.deviceToken = getDeviceToken()
        }
    }


    /**
     * Only doctors trigger a network call, using the UK code when no country is set; every other
     * user type gets MultipleItemsState(false) at once. Loading is switched on at subscribe and
     * off only on the error path.
     */
    fun fetchRolesForUserType() {
        if (signUpRequest.userTypeId == BaseUser.UserType.DOCTOR) {
            disposables += roleRepository.getUserTypes(signUpRequest.countryCode
                    ?: LocaleManager.ukCountryCode, BaseUser.UserType.DOCTOR)
                    .scheduleNetworkToUISingle(schedulers)
                    .doOnSubscribe { wizardActions.value = ChangeActionBarLoading(true) }
                    .doOnError { wizardActions.value = ChangeActionBarLoading(false) }
                    .subscribe({ roles ->
                        _doctorRoles.value = roles
                        // Posted so the role list fragment can refresh from the bus as well as
                        // from doctorRoles.
                        bus.post(RoleSignUpListFragment.RoleListUpdateEvent(roles))
                        // True only for two or more roles: one role gives false, three give true.
                        wizardActions.value = MultipleItemsState(roles.size > 1)
                    }, { e ->
                        val content = e.toServerErrorException()
                        wizardActions.value = Error(content)
                    })
        } else {
            wizardActions.value = MultipleItemsState(false)
        }
    }

    fun fetchHospitals() {
        // A missing trust is sent as an empty id rather than skipping the call.
        disposables += getHospitalsForTrust.loadHospitals(signUpRequest.trustId ?: "")
                .scheduleNetworkToUISingle(schedulers)
                .doOnSubscribe { wizardActions.value = ChangeActionBarLoading(true) }
                .doOnError { wizardActions.value = ChangeActionBarLoading(false) }
                .subscribe({ hospitals ->
                    _hospitals.value = hospitals.map { DataObject(it.id, it.name) }
                    // Reports whether at least one hospital came back.
                    wizardActions.value = HospitalsState(!hospitals.isEmpty())
                }, { e ->
                    val content = e.toServerErrorException()
                    wizardActions.value = Error(content)
                })
    }

    fun fetchClinicalRoles() {
        // Falls back to the UK code when no country was chosen.
        disposables += getNonDoctorRolesForCountry.loadRolesByCountry(signUpRequest.countryCode
                ?: LocaleManager.ukCountryCode)
                .scheduleNetworkToUISingle(schedulers)
                .doOnSubscribe { wizardActions.value = ChangeActionBarLoading(true) }
                .doOnError { wizardActions.value = ChangeActionBarLoading(false) }
                .subscribe({ (primary, secondary) ->
                    _primaryClinicalRoles.value = primary
                    _secondaryClinicalRoles.value = secondary
                    bus.post(ClinicalRoleSignUpListFragment.ClinicalRolesUpdateEvent(primary, secondary))
                    // Emitted only after both lists are stored and posted, so the opened page
                    // already has data.
                    wizardActions.value = OpenClinicalRoles
                }, { e ->
                    val content = e.toServerErrorException()
                    wizardActions.value = Error(content)
                })
    }

    /**
     * The order matters: currentPage must be set before searchQuery is reset so that the callback
     * tags the emitted search with the new page.
     */
    fun setCurrentPage(page: SignUpPage?) {
        nextButtonVisible.set(shouldLoadMoreResults(page))
        titleRes.set(when (page) {
            SignUpPage.TRUST -> R.string.sign_up_search_trusts
            else -> R.string.nothing
        })
        currentPage = page
        searchQuery.set("")
    }

    fun isSignUpRequestValid() = signUpDataValidator.isValid(signUpRequest)
    /**
     * getOrNull hands the validator a null page for an out-of-range index instead of throwing.
     */
    fun isPageValid(currentItem: Int) = signUpDataValidator.isPageValid(pages.getOrNull(currentItem), signUpRequest)

    /**
     * Returns true when a page reaches 20 items. For example, TRUST with 20 trust results is true,
     * and CLINICAL_ROLE with 15 primary plus 5 secondary is also true. If primary is null the
     * clinical total counts as 0 whatever secondary holds.
     */
    fun shouldLoadMoreResults(page: SignUpPage?): Boolean {
        val limit = 20
        val supportsPaging = listOf(SignUpPage.TRUST, SignUpPage.CLINICAL_ROLE)

        // Only the TRUST page consults the trust results.
        if (page in supportsPaging && page == SignUpPage.TRUST) {
            if (_trustResults.value?.size ?: 0 >= limit) {
                return true
            }
        }

        // The doctor-role count is checked for any page, including a null one, so 20 cached doctor
        // roles make this true everywhere.
        if (doctorRoles.value?.size ?: 0 >= limit) return true

        if (page != SignUpPage.CLINICAL_ROLE) return false

        return (primaryClinicalRoles.value?.let { it.size + (secondaryClinicalRoles.value?.size ?: 0) } ?: 0) >= limit
    }

    fun openPersonalSignUp() {
        bus.post(ContractorPersonalSignUpFragment.ReloadEvent())
    }

    fun submitSignUp() {
        // On failure profileImage is cleared before the error handler runs, so a retry submits
        // without the image.
        disposables += signUpUser.signUp(signUpRequest)
                .scheduleNetworkToUISingle(schedulers)
                .doOnError { signUpRequest.profileImage = null }
                .subscribe({ user ->
                    analyticsManager.trackSignupSuccess(user)
                    // The success path records analytics, last login time, session and contractor
                    // state before emitting StartHome, so home starts with the session already
                    // saved.
                    sharedPreferencesManager.userLastLoginTime = dateHandler.getCalendar().timeInMillis
                    sessionManager.saveUserSession(user)
                    contractorRepository.prepareContractor(user)
                    wizardActions.value = WizardAction.StartHome(user)
                }, { error ->
                    val e = error.toServerErrorException()
                    analyticsManager.trackSignupFail()
                    wizardActions.value = Error(e)
                })
    }

    /**
     * Event types other than SelectionResult and TrustPageData match no branch and are ignored.
     */
    fun subscribeToEvents() {
        disposables += bus.events.subscribe { event ->
            when (event) {
                is SelectionResult<*> ->
                    when (event) {
                        is SelectionResult.CountrySelectionResult -> {
                            // A different country clears the trust; re-selecting the same country
                            // keeps it.
                            if (event.data != signUpRequest.countryCode) {
                                signUpRequest.trustId = null
                            }
                            signUpRequest.countryCode = event.data
                        }
                        is SelectionResult.TrustSelectionResult -> {
                            // A different trust clears the chosen hospitals, which belong to the
                            // old trust.
                            if (signUpRequest.trustId != event.data) {
                                signUpRequest.hospitals = null
                            }
                            // A null selection stays null, which hides the next button below.
                            signUpRequest.trustId = event.data?.toString()
                            _trustResults.value = event.dataSet

                            wizardActions.value = NextButtonVisibility(SignUpPage.TRUST, signUpRequest.trustId != null)
                        }
                        is SelectionResult.HospitalSelectionResult -> {
                            signUpRequest.hospitals = event.data
                            // Next is shown only when the hospital selection passes the isNotEmpty
                            // check.
                            wizardActions.value = NextButtonVisibility(SignUpPage.HOSPITAL, signUpRequest.hospitals.isNotEmpty())
                        }
                        is SelectionResult.ClinicalSelectionResult -> {
                            // Any clinical selection enables Next; the request itself is not
                            // changed here.
                            wizardActions.value = NextButtonVisibility(SignUpPage.CLINICAL_ROLE, true)
                        }
                        is SelectionResult.UserTypeSelectionResult -> {
                            signUpRequest.userTypeId = event.data
                        }
                        is SelectionResult.PersonalSelectionResult -> {
                            // Null data leaves the personal fields as they were, but required
                            // fields are still re-checked.
                            event.data?.let {
                                signUpRequest.firstName = it.firstName
                                signUpRequest.lastName = it.lastName
                                signUpRequest.email = it.email
                                signUpRequest.password = it.password
                                signUpRequest.phoneNumber = it.phoneNumber
                            }
                            wizardActions.value = NextButtonVisibility(SignUpPage.PERSONAL, signUpDataValidator.hasRequiredFields(signUpRequest))
                        }
                        is SelectionResult.RoleSelectionResult, is SelectionResult.MembershipSelectionResult -> Unit
                    }.exhaustive
                is ContractorTrustListViewModel.TrustPageData -> {
                    // A new trust page replaces the cached results, then re-runs setCurrentPage
                    // (TRUST if none is set) to recompute Next and reset the search.
                    _trustResults.value = event.content
                    setCurrentPage(currentPage ?: SignUpPage.TRUST)
                }
            }
        }

    }

    fun trackScreen() {
        analyticsManager.trackScreenSignup()
    }

    fun checkEmailAvailability() {
        // Tracked before the request, so it counts clicks even when the check later fails.
        analyticsManager.trackSignupSubmitClicked()

        // A missing email is checked as an empty string.
        disposables += checkForExistingEmail.requestEmailVerification(signUpRequest.email ?: "")
                .scheduleNetworkToUISingle(schedulers)
                .subscribe({ response ->
                    if (response.exists) {
                        // The second resource labels the snackbar's login action.
                        wizardActions.value = SnackbarMessage(R.string.sign_up_email_exists, R.string.login_login)
                    } else {
                        emailCheckEvents.value = Result.Success(Unit)
                    }
                }, { e ->
                    emailCheckEvents.value = Result.Error(e.toServerErrorException())
                })
    }

    /**
     * One-shot UI commands emitted through wizardActions.
     */
    sealed class WizardAction {
        data class Error(val serverErrorException: ServerErrorException) : WizardAction()
        data class SnackbarMessage(val message: Int, val actionMessage: Int) : WizardAction()
        data class NextButtonVisibility(val pageType: SignUpPage, val isVisible: Boolean) : WizardAction()
        data class ChangeActionBarLoading(val shouldLoad: Boolean) : WizardAction()
        data class StartHome(val contractor: DetailedUser) : WizardAction()
        object OpenClinicalRoles : WizardAction()
        /**
         * hasItems carries the boolean each subclass passes in as shouldLoad.
         */
        sealed class ListResultState(val hasItems: Boolean) : WizardAction() {
            class MultipleItemsState(shouldLoad: Boolean) : ListResultState(shouldLoad)
            class HospitalsState(shouldLoad: Boolean) : ListResultState(shouldLoad)
        }
    }

    /**
     * Pairs a query with the page it was typed on, so observers can route it.
     */
    data class SearchForPage(var page: SignUpPage?, var queryString: String)
}
