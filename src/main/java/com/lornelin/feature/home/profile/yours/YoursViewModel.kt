/*
 * Backs a profile screen by subscribing to the repository's user stream and spreading each emitted
 * user across the LiveData fields the view observes through the getters. The band, ward, skill,
 * language, completeness and country fields are filled only when the user is a DetailedUser.
 * loadUser starts the stream. refreshUser and refreshContractorDetails re-request data and report
 * failures as ProfileEvent values. Every subscription goes into the inherited disposables.
 * setRoleFormatter has to be called before a DetailedUser is bound, or its role description comes
 * out empty.
 */
package com.lornelin.feature.home.profile.yours

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lornelin.component.RxSchedulers
import com.lornelin.core.data.model.user.DetailedUser
import com.lornelin.core.data.model.user.SearchUser
import com.lornelin.core.data.model.user.User
import com.lornelin.core.networking.common.error.ServerErrorException
import com.lornelin.analytics.AnalyticsTracker as AnalyticsManager
import com.lornelin.util.extensions2.isDoctor
import com.lornelin.util.extensions2.isNotEmpty
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.contractor.discovery.CurrentUserRouter as FacadeManager
import com.lornelin.locale.UserPreferences as LegacyPreferenceManager
import com.lornelin.locale.LocaleManager.Companion.ukCountryCode
import com.lornelin.article.interactor.ProfileDataSetInteractor
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.home.profile.yours.wizard.buildAttributes
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.initialize
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUISingle
import com.lornelin.util.formatRoles
import com.lornelin.util.resources.SpanFactory
import com.lornelin.util.resources.StringProvider

class YoursViewModel(
    private val userRepository: FacadeManager,
    private val schedulers: RxSchedulers,
    private val stringProvider: StringProvider,
    private val analyticsManager: AnalyticsManager,
    private val dataSetWithWardsUseCase: ProfileDataSetInteractor,
    private val sharedPreferencesManager: LegacyPreferenceManager
) : ScopedViewModel() {

    /**
     * Carries ProfileEvent values: edit clicks, and failures of the refresh and competency loads.
     */
    private val events = SingleEventLiveData<ProfileEvent>()
    private val user = MutableLiveData<User>()

    /**
     * Resolved once at construction and reused as the placeholder for empty hospitals, band and
     * minimum accepted band.
     */
    private val notSetText = stringProvider.getString(R.string.not_set)

    private val hospitalNames = MutableLiveData<String>().apply { initialize(notSetText) }
    private val minimumAcceptedBandTitle = MutableLiveData<Int>().apply { initialize(R.string.profile_minimum_accepted_band) }
    private val minimumAcceptedBand = MutableLiveData<String>().apply { initialize(notSetText) }
    private val bandTitle = MutableLiveData<Int>().apply { initialize(R.string.profile_band) }
    private val band = MutableLiveData<String>().apply { initialize(notSetText) }
    private val wardNames = MutableLiveData<List<String>>()
    private val skillNames = MutableLiveData<List<String>>()
    private val languageNames = MutableLiveData<List<String>>()
    private val email = MutableLiveData<String>()
    private val roleDescription = MutableLiveData<CharSequence>()
    private val trustIcon = MutableLiveData<String>()
    private val profileImage = MutableLiveData<String>()
    /**
     * The status title and icon start in the incomplete state while profileComplete starts true.
     * All three change only in bindContractor, so they keep these starting values until a
     * DetailedUser is bound.
     */
    private val profileStatusTitle = MutableLiveData<Int>().apply { initialize(R.string.profile_incomplete_profile) }
    private val profileStatusIcon = MutableLiveData<Int>().apply { initialize(R.drawable.ic_profile_incomplete_24dp) }
    private val profileComplete = MutableLiveData<Boolean>().apply { initialize(true) }
    private val isRefreshing = MutableLiveData<Boolean>().apply { initialize(false) }
    private val specificType = MutableLiveData<Boolean>().apply { initialize(false) }
    private val isLoading = MutableLiveData<Boolean>().apply { initialize(false) }

    /**
     * Read by buildRoleDescription on each bind. While it is null, DetailedUser roles produce an
     * empty description.
     */
    private var roleFormatter: SpanFactory? = null

    fun getWardNames(): LiveData<List<String>> {
        return wardNames
    }

    fun getBand(): LiveData<String> {
        return band
    }

    fun getBandTitle(): LiveData<Int> {
        return bandTitle
    }

    fun getProfileStatusIcon(): LiveData<Int> {
        return profileStatusIcon
    }

    fun getEvents(): LiveData<ProfileEvent> {
        return events
    }

    fun getHospitalNames(): LiveData<String> {
        return hospitalNames
    }

    fun getLanguageNames(): LiveData<List<String>> {
        return languageNames
    }

    fun getMinimumAcceptedBand(): LiveData<String> {
        return minimumAcceptedBand
    }

    fun getMinimumAcceptedBandTitle(): LiveData<Int> {
        return minimumAcceptedBandTitle
    }

    fun getEmail(): LiveData<String> {
        return email
    }

    fun getProfileImage(): LiveData<String> {
        return profileImage
    }

    fun getRefreshing(): LiveData<Boolean> {
        return isRefreshing
    }

    fun getProfileStatusTitle(): LiveData<Int> {
        return profileStatusTitle
    }

    fun getRoleDescription(): LiveData<CharSequence> {
        return roleDescription
    }

    fun getSkillNames(): LiveData<List<String>> {
        return skillNames
    }

    fun getTrustIcon(): LiveData<String> {
        return trustIcon
    }

    fun getUser(): LiveData<User> {
        return user
    }

    fun getProfileComplete(): LiveData<Boolean> {
        return profileComplete
    }

    fun getSpecificType(): LiveData<Boolean> {
        return specificType
    }

    fun getLoading(): LiveData<Boolean> {
        return isLoading
    }

    fun loadUser() {
        // Observed on the main thread because bindUser writes every field with value and setValue.
        disposables += userRepository.getUserStream()
            .observeOn(schedulers.mainThread)
            .subscribe { user -> bindUser(user) }

        // Errors of this one-off load are ignored
        disposables += userRepository.getSingleUser()
            .scheduleNetworkToUISingle(schedulers)
            .subscribe({ }, { })
        // loadSurveys also runs in bindUser and refreshUser, so it is requested again on each
        // stream emission and each refresh.
        userRepository.loadSurveys()
    }

    private fun bindUser(user: User) {
        this.user.value = user
        email.value = user.email
        roleDescription.value = buildRoleDescription(user)
        trustIcon.value = user.trust?.trustIcon
        profileImage.value = user.profileImage
        val hospitals = user.hospitals
        // Hospital names are joined one per line, so hospitals A and B become "A\nB". A null or
        // empty list shows the placeholder instead.
        hospitalNames.setValue(if (hospitals != null && hospitals.isNotEmpty()) hospitals
            .map { it.name }
            .joinToString("\n") else notSetText)
        userRepository.loadSurveys()
        // For any other user type, the contractor fields keep whatever values they held before.
        if (user is DetailedUser) {
            bindContractor(user)
        }
    }

    private fun bindContractor(contractor: DetailedUser) {
        // Doctors get grade wording. Every other role type gets band wording.
        minimumAcceptedBandTitle.setValue(
            if (contractor.roleType.isDoctor()) R.string.profile_minimum_accepted_grade else R.string.profile_minimum_accepted_band
        )
        // A missing band or an empty band name shows the placeholder rather than a blank.
        minimumAcceptedBand.setValue(if (contractor.minimumAcceptedBand?.name.isNullOrEmpty()
        ) notSetText else contractor.minimumAcceptedBand?.name ?: "")
        bandTitle.value = if (contractor.roleType.isDoctor()) R.string.profile_grade else R.string.profile_band
        band.setValue(if (contractor.band?.name.isNullOrEmpty()) notSetText else contractor.band
            ?.name ?: "")
        // A null list on the contractor sets these LiveData values to null, not to an empty list.
        wardNames.value = contractor.wards?.map { it.name }
        skillNames.value = contractor.skills?.map { it.name }
        languageNames.value = contractor.languages?.map { it.name }
        // The same isValidForDisplay result drives the title, the icon and the profileComplete
        // flag.
        profileStatusTitle.setValue(
            if (contractor.isValidForDisplay()) R.string.profile_your_profile_is_complete else R.string.profile_incomplete_profile
        )
        profileStatusIcon.setValue(
            if (contractor.isValidForDisplay()) R.drawable.ic_profile_complete_18dp else R.drawable.ic_profile_incomplete_24dp
        )
        profileComplete.value = contractor.isValidForDisplay()
        // Competency data is reloaded every time a DetailedUser is bound.
        loadCompetencyData(contractor)
        // True only when the contractor's country code equals ukCountryCode.
        specificType.value = contractor.countryCode == ukCountryCode
    }

    /**
     * SearchUser is checked first and always gets the bank admin label. A DetailedUser gets
     * formatted roles only when both a formatter is set and the roles are non-empty. Every other
     * case returns an empty string.
     */
    private fun buildRoleDescription(user: User): CharSequence {
        if (user is SearchUser) {
            return stringProvider.getString(R.string.bank_admin)
        } else if (user is DetailedUser) {
            // Roles can only be formatted once a formatter has been set
            val formatter = this.roleFormatter
            if (formatter != null) {
                val roles = user.roles
                if (!roles.isNullOrEmpty()) {
                    return formatRoles(
                        stringProvider,
                        formatter,
                        roles
                    )
                }
            }
        }
        return ""
    }

    fun refreshUser() {
        // doFinally clears the loading flag after either success or error, so the flag cannot stay
        // stuck on true.
        isLoading.value = true
        disposables += userRepository.refreshUser()
            .scheduleNetworkToUISingle(schedulers)
            .doFinally { isLoading.value = false }
            .subscribe({ }) { throwable: Throwable ->
                events.setValue(
                    ProfileEvent.RefreshFailure(
                        throwable.toServerErrorException()
                    )
                )
            }
        userRepository.loadSurveys()
    }

    fun onEditClicked() {
        analyticsManager.trackProfileWizardScreen()
        events.value = ProfileEvent.EditClicked
    }

    fun refreshContractorDetails() {
        // Reads the last bound user. If no user has been bound yet, or the user is not a
        // DetailedUser, this does nothing.
        val contractor: DetailedUser? = getUser().value as? DetailedUser
        if (contractor != null) {
            loadCompetencyData(contractor)
        }
    }

    /**
     * Country code and trust id come from the stored preferences, not from the contractor. Only
     * the role type is taken from the contractor.
     */
    fun loadCompetencyData(contractor: DetailedUser) {
        disposables += dataSetWithWardsUseCase.loadDataSetWithAreasOfWork(
            sharedPreferencesManager.userCountryCode,
            contractor.roleType,
            sharedPreferencesManager.userTrustId
        ).scheduleNetworkToUISingle(schedulers)
            .subscribe({ (dataSet, wards) ->
                val attributes = buildAttributes(
                    contractor,
                    dataSet,
                    wards
                )
                // Despite its name, the refreshing flag here only records whether buildAttributes
                // returned any attributes. Any attributes give true, none give false.
                isRefreshing.value = attributes.isNotEmpty()
            }, { throwable: Throwable ->
                events.setValue(
                    ProfileEvent.CompetencyDataLoadFailure(
                        throwable.toServerErrorException()
                    )
                )
            })
    }

    /**
     * Passing null clears the formatter. The change takes effect only at the next bindUser,
     * because the current description is not rebuilt.
     */
    fun setRoleFormatter(roleFormatter: SpanFactory?) {
        this.roleFormatter = roleFormatter
    }

    fun onSupportClicked() {
        // Only records an analytics screen event. No event is sent to the view.
        analyticsManager.trackScreenProfile()
    }

    /**
     * EditClicked carries no data. Each failure type wraps the converted ServerErrorException, so
     * the view can tell a failed refresh from a failed competency load.
     */
    sealed class ProfileEvent {
        object EditClicked : ProfileEvent()

        data class RefreshFailure(val serverErrorException: ServerErrorException) :
            ProfileEvent()

        data class CompetencyDataLoadFailure(val serverErrorException: ServerErrorException) :
            ProfileEvent()
    }
}
