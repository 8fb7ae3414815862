/*
 * Drives one page of a profile setup wizard. It loads a reference data set for its configured
 * attribute and publishes the page's list, its loading state and any one-shot errors as LiveData.
 * It then records the user's choice and posts it on the event bus. The init block listens on the
 * same bus for contractor field updates aimed at this attribute, swaps in the new request body and
 * reloads, so the preferred-band list stays trimmed to the current band or grade. Nothing fills
 * the list until loadDataSet runs, either from outside or from such an event.
 */
package com.lornelin.feature.home.profile.yours.wizard.page

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.contractor.profile.ContractorProfile
import com.lornelin.profile.DataObject
import com.lornelin.profile.groupByHospitalAndSortForAOW
import com.lornelin.locale.LocaleManager
import com.lornelin.locale.UserPreferences
import com.lornelin.article.interactor.ProfileDataSetInteractor
import com.lornelin.util.extensions.exhaustive
import com.lornelin.util.extensions2.isDoctor
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.component.EventBus
import com.lornelin.component.RxSchedulers
import com.lornelin.core.data.model.user.BaseUser.UserType
import com.lornelin.core.networking.common.error.ServerErrorException
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.home.profile.yours.wizard.ProfileWizardViewModel
import com.lornelin.feature.home.profile.yours.wizard.SetupAttributeList.SetupAttribute
import com.lornelin.feature.shared.LoadingState
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.sameContentWith
import com.lornelin.util.extensions.initialize
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUISingle

/**
 * selectedItemIds is public and mutable, and submitSelection overwrites it with every submitted
 * list, empty ones included.
 */
class ProfileSetupViewModel(
    var selectedItemIds: List<String>?,
    private val profileSetupAttribute: SetupAttribute,
    private val contractorType: UserType,
    private var contractorFieldsUpdateRequestBody: ContractorProfile,
    private val bus: EventBus,
    private val dataSetWithWardsUseCase: ProfileDataSetInteractor,
    private val analyticsManager: AnalyticsTracker,
    private val schedulers: RxSchedulers,
    private val sharedPreferencesManager: UserPreferences
) : ScopedViewModel() {

    /**
     * Set only by the failure branch of loadDataSet, from the converted throwable.
     */
    var errors = SingleEventLiveData<ServerErrorException>()
        private set
    private val items = MutableLiveData<List<Any>>()
    /**
     * Holds the full list behind the current page, which is not always what items shows: for the
     * preferred-band page it is the untrimmed list, and for wards it is the ungrouped list.
     */
    private var currentDataSet: List<DataObject> = listOf()
    /**
     * Starts as an empty list, so the first comparison in trackSelection always has a non-null
     * previous value. It only ever holds the last non-empty submitted selection.
     */
    private val selectedIdsLiveData: MutableLiveData<List<String>> =
        SingleEventLiveData<List<String>>().apply { initialize(listOf()) }

    /**
     * The getter reads loadingState only when it is accessed, so declaring that field further down
     * is harmless.
     */
    val observeLoadingState: LiveData<LoadingState>
        get() = loadingState
    val itemsLiveData: LiveData<List<Any>>
        get() = items
    private val loadingState = SingleEventLiveData<LoadingState>()

    init {

        val event = bus.events.subscribe { event ->
            if (event is ProfileWizardViewModel.ProfileContractorFieldsUpdatedEvent) {
                // Events for other wizard attributes are ignored, so each page reloads only for
                // its own updates.
                if (event.profileAttributeToUpdate == profileSetupAttribute) {
                    // Replaced before reloading because the preferred-band trim reads the band or
                    // grade id from this body.
                    contractorFieldsUpdateRequestBody = event.contractorReqObject
                    loadDataSet()
                }
            }
        }

        disposables += event
    }

    /**
     * An empty list is neither stored nor tracked. For example, submitting [a,b], then [], then
     * [a,b] again fires no second analytics event, because the stored value is still [a,b].
     */
    private fun trackSelection(strings: List<String>) {
        if (strings.isNotEmpty()) {

            val oldItemIds = selectedIdsLiveData.value
            selectedIdsLiveData.value = strings.toList()

            if (!strings.sameContentWith(oldItemIds)) {

                // Written as an expression, so the compiler requires a branch for every
                // SetupAttribute.
                when (profileSetupAttribute) {
                    SetupAttribute.SingleChoiceAttribute -> analyticsManager.trackProfileWizardGradeChanged()
                    SetupAttribute.SpecialtyAttribute -> analyticsManager.trackProfileWizardMinimumBandChanged()
                    SetupAttribute.WardsAttribute -> analyticsManager.trackProfileWizardAowChanged()
                    SetupAttribute.SkillsAttribute -> analyticsManager.trackProfileWizardSpecialtiesChanged()
                    SetupAttribute.LanguagesAttribute -> analyticsManager.trackProfileWizardLanguageChanged()
                }.exhaustive
            }
        }
    }

    /**
     * Uses its contractorType parameter, not the constructor field. Wards get the NHSP-specific
     * text only for UK users outside an NHSP trust. Skills get the UK doctor text only when both
     * the UK and doctor checks hold, and every other case gets the US text.
     */
    fun getAttributeDescriptionRes(attributeType: SetupAttribute, contractorType: UserType): Int {
        return when (attributeType) {
            SetupAttribute.SingleChoiceAttribute -> {
                if (contractorType == UserType.DOCTOR) {
                    R.string.profile_setup_grade_desc
                } else {
                    R.string.profile_setup_band_desc
                }
            }
            SetupAttribute.SpecialtyAttribute -> {
                R.string.profile_setup_pref_band_desc
            }
            SetupAttribute.WardsAttribute -> {
                if (!sharedPreferencesManager.isUserInNhspTrust && sharedPreferencesManager.userCountryCode == LocaleManager.ukCountryCode) {
                    R.string.profile_setup_nhsp_ward_desc
                } else {
                    R.string.profile_setup_ward_desc
                }
            }
            SetupAttribute.SkillsAttribute -> {
                if (sharedPreferencesManager.userCountryCode == LocaleManager.ukCountryCode && contractorType.isDoctor()) {
                    R.string.profile_setup_skills_uk_doctor_desc
                } else {
                    R.string.profile_setup_skills_us_desc
                }
            }
            SetupAttribute.LanguagesAttribute -> {
                R.string.profile_setup_lang_desc
            }
        }
    }


    /**
     * The request takes country, user type and trust id from preferences rather than constructor
     * values. The loading indicator is shown on subscribe and hidden on both success and failure.
     */
    fun loadDataSet() {

        // Used by the attributes whose shown list and stored list are the same.
        val showDataSet = { dataSet: List<DataObject> ->
            items.value = dataSet
            currentDataSet = dataSet
        }

        val event = dataSetWithWardsUseCase.loadDataSetWithAreasOfWork(
            sharedPreferencesManager.userCountryCode,
            sharedPreferencesManager.userType,
            sharedPreferencesManager.userTrustId
        )
            .scheduleNetworkToUISingle(schedulers)
            .doOnSubscribe { loadingState.value = LoadingState.SHOW_LOADING }
            .subscribe({ dataSetResponse ->
                val dataSet = dataSetResponse.first
                val wards = dataSetResponse.second
                loadingState.value = LoadingState.HIDE_LOADING
                when (profileSetupAttribute) {

                    SetupAttribute.SingleChoiceAttribute -> {
                        showDataSet.invoke(dataSet.bandsOrGrades)
                    }

                    SetupAttribute.SpecialtyAttribute -> {

                        // Only offer entries up to the last one matching the selected band or grade
                        val gradesOrBands =
                            dataSet.bandsOrGrades

                        // Trace: bands [b1,b2,b3] with the selected id b2 gives index 1, toIndex 2
                        // and the sublist [b1,b2]. When nothing matches, indexOfLast returns -1,
                        // which becomes 0 and yields an empty list. With duplicate ids, the last
                        // match sets the cut.
                        val toIndex =
                            dataSet.bandsOrGrades.indexOfLast {
                                it.id == contractorFieldsUpdateRequestBody.getBandOrGradeId(
                                    contractorType
                                )
                            }.inc()
                        val subList = gradesOrBands.subList(0, toIndex)

                        items.value = subList
                        this.currentDataSet = dataSet.bandsOrGrades
                    }

                    SetupAttribute.WardsAttribute -> {
                        val wardsGrouped: MutableList<Any> = wards.groupByHospitalAndSortForAOW().toMutableList()
                        // Puts an empty DataObject at position 0, so the shown list is one entry
                        // longer than the grouped result.
                        wardsGrouped.add(0, DataObject())
                        items.value = wardsGrouped
                        currentDataSet = wards
                    }
                    SetupAttribute.SkillsAttribute -> {
                        showDataSet.invoke(dataSet.skills)

                    }
                    SetupAttribute.LanguagesAttribute -> {
                        showDataSet.invoke(dataSet.languages)
                    }
                }.exhaustive

            },
                {
                    // Loading is hidden here as well, so a failed request does not leave the
                    // indicator showing.
                    loadingState.value = LoadingState.HIDE_LOADING
                    errors.value = it.toServerErrorException()
                })

        // Each call adds a new subscription, and earlier ones are not removed here.
        disposables += event
    }

    fun submitSelection(strings: List<String>) {

        // Must run before selectedItemIds and the bus post, and it compares against the previous
        // stored selection before replacing it.
        trackSelection(strings)
        selectedItemIds = strings

        // Posts the attribute together with the ids, even when the list is empty.
        bus.post(
            ProfileWizardViewModel.ProfileContentUpdatedEvent(
                profileSetupAttribute,
                strings
            )
        )
    }
}
