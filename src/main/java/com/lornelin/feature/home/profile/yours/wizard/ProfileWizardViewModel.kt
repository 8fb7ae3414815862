/*
 * Runs a multi-page profile setup wizard: it loads the contractor and the matching data set
 * together, copies existing values into one shared ContractorProfile draft, and publishes the
 * ordered list of pages. Page position, back and next availability, and the next button label are
 * data-binding observables derived from pageIndex, hasPhoto and isLoading. Edits arrive as
 * ProfileContentUpdatedEvent on the event bus and are written into the draft, but only while
 * subscribeBus is active. saveProfile then sends a request containing only the fields of the pages
 * that were shown and reports the outcome through setupResultLive.
 */
package com.lornelin.feature.home.profile.yours.wizard

import android.net.Uri
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lornelin.component.EventBus
import com.lornelin.component.RxSchedulers
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.data.model.user.DetailedUser
import com.lornelin.core.data.model.user.profile.DataSet
import com.lornelin.core.networking.common.error.ServerErrorException
import com.lornelin.profile.Ward
import com.lornelin.contractor.discovery.ContractorSession
import com.lornelin.contractor.discovery.profile.ProfileUpdateRepository
import com.lornelin.contractor.profile.ContractorProfile
import com.lornelin.locale.UserPreferences
import com.lornelin.article.interactor.ProfileDataSetInteractor
import com.lornelin.util.extensions2.isDoctor
import com.lornelin.util.extensions2.isNotEmpty
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.feature.shared.StateLayout
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUISingle
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction

class ProfileWizardViewModel(
    val sharedPreferencesManager: UserPreferences,
    val schedulers: RxSchedulers,
    private val contractorRepository: ContractorSession,
    private val profileUpdateRepository: ProfileUpdateRepository,
    private val dataSetWithWardsUseCase: ProfileDataSetInteractor,
    private val bus: EventBus
) : ScopedViewModel() {

    /**
     * Kept so that unsubscribeBus can dispose the subscription made in subscribeBus.
     */
    private var busSubscription: Disposable? = null

    val loadingState = ObservableField(StateLayout.State.NORMAL)
    // Whether the current page has a value; drives the next button text
    private val hasPhoto = ObservableBoolean(false)
    val isLoading = ObservableBoolean()
    /**
     * The value is computed in get() from isLoading, which is passed as a dependency so that
     * bindings are notified when it changes; the button is disabled while saveProfile is in
     * flight.
     */
    val nextEnabled = object : ObservableBoolean(isLoading) {
        override fun get() = !isLoading.get()
    }

    var pageIndex = ObservableInt(0)
        private set
    /**
     * Recomputed from pageIndex; it is true on every page after the first.
     */
    val hasPreviousPage = object : ObservableBoolean(pageIndex) { override fun get() = pageIndex.get() > 0 }
    /**
     * The label depends on pageIndex and hasPhoto. On the last page it is always finish; on other
     * pages it is next once the page has a value, otherwise skip. For example, with 3 pages and
     * pageIndex 2 it shows finish, and with pageIndex 0 and nothing chosen it shows skip.
     */
    val nextButtonText = object : ObservableInt(hasPhoto, pageIndex) {
        override fun get(): Int {
            return when {
                hasNextPage().not() -> R.string.profile_setup_finish
                hasPhoto.get() -> R.string.profile_setup_next
                else -> R.string.skip
            }
        }
    }

    /**
     * The wizard pages in display order. They are set once by loadData and stay null until that
     * load succeeds.
     */
    val dataTypes: LiveData<List<SetupAttributeList>> get() = mutableDataTypes
    private val mutableDataTypes = MutableLiveData<List<SetupAttributeList>>()
    val setupResultLive: LiveData<SetupState> get() = setupResult
    private val setupResult = SingleEventLiveData<SetupState>()
    /**
     * The single draft that fillFromContractor, updateField and setPhoto write into. buildRequest
     * copies from it, and it is posted on the bus when the band changes.
     */
    val contractorRequest = ContractorProfile()

    /**
     * Posted by updateField after the band choice changes, with the current draft, so the
     * specialty page can refresh its options.
     */
    data class ProfileContractorFieldsUpdatedEvent(
        /** attribute to update, and not the one that changed, for e.g., If specialty changes, it will ask to update secondary specialty **/
        val profileAttributeToUpdate: SetupAttributeList,
        val contractorReqObject: ContractorProfile
    )

    /**
     * Consumed from the bus in subscribeBus; a null data list is treated as an empty selection,
     * which clears the field.
     */
    data class ProfileContentUpdatedEvent(
        val dataType: SetupAttributeList,
        val data: List<String>?
    )

    sealed class SetupState {
        object SkippedState : SetupState()
        data class SetupSuccess(val isEverythingFilled: Boolean) : SetupState()
        data class SetupFailed(val error: ServerErrorException) : SetupState()
        object NothingToSetup : SetupState()
    }

    /**
     * loadData is called here, so loading starts as soon as the view model is created.
     */
    init {
        nextEnabled.set(false)
        hasPreviousPage.set(false)
        nextButtonText.set(0)
        loadData()
    }

    /**
     * Builds a fresh profile and copies only the fields of pages present in dataTypes, so
     * attributes the wizard never showed are not sent. On a single-choice page the band is copied,
     * plus the minimum band for doctors; on a specialty page only the minimum is copied. If
     * dataTypes is null, the profile stays empty. The photo page copies profileImage, not the
     * localProfileImage set by setPhoto.
     */
    private fun buildRequest(userType: BaseUser.UserType): ContractorProfile {
        return ContractorProfile().apply {
            dataTypes.value?.forEach { sectionType ->
                when (sectionType) {
                    SetupAttributeList.SetupAttribute.SingleChoiceAttribute -> {
                        setBandOrGradeId(userType, contractorRequest.getBandOrGradeId(userType))
                        if (userType.isDoctor())
                            setMinimumBandOrGradeId(userType, contractorRequest.getMinimumBandOrGradeId(userType))
                    }
                    SetupAttributeList.SetupAttribute.SpecialtyAttribute -> {
                        setMinimumBandOrGradeId(userType, contractorRequest.getMinimumBandOrGradeId(userType))
                    }
                    SetupAttributeList.SetupAttribute.WardsAttribute -> {
                        wardIds = contractorRequest.wardIds
                    }
                    SetupAttributeList.SetupAttribute.LanguagesAttribute -> {
                        languageIds = contractorRequest.languageIds
                    }
                    SetupAttributeList.SetupAttribute.SkillsAttribute -> {
                        skillIds = contractorRequest.skillIds
                    }
                    SetupAttributeList.PhotoAttribute -> {
                        profileImage = contractorRequest.profileImage
                    }
                }
            }
        }
    }

    /**
     * Turns a cleared multi-select into null, so the fill checks below treat it as missing.
     */
    private fun List<String>.nonEmptyOrNull(): List<String>? = if (isEmpty()) null else this

    /**
     * True only if every shown page has a value. For example, pages [Wards, Photo] with wardIds
     * ["a"] and a null profileImage give false. If dataTypes is null, the result is true.
     */
    private fun areAllFieldsFilled() = dataTypes.value?.fold(true) { acc, next ->
        acc && when (next) {
            SetupAttributeList.SetupAttribute.SingleChoiceAttribute -> {
                contractorRequest.getBandOrGradeId(sharedPreferencesManager.userType) != null
            }
            SetupAttributeList.SetupAttribute.SpecialtyAttribute -> {
                contractorRequest.getMinimumBandOrGradeId(sharedPreferencesManager.userType) != null
            }
            SetupAttributeList.SetupAttribute.WardsAttribute -> {
                !contractorRequest.wardIds.isNullOrEmpty()
            }
            SetupAttributeList.SetupAttribute.LanguagesAttribute -> {
                contractorRequest.languageIds != null
            }
            SetupAttributeList.SetupAttribute.SkillsAttribute -> {
                !contractorRequest.skillIds.isNullOrEmpty()
            }
            SetupAttributeList.PhotoAttribute -> {
                contractorRequest.profileImage != null
            }
        }
    } ?: true

    /**
     * Band and minimum band are set only when the loaded contractor has them, so values already in
     * the draft are kept. Wards and languages are overwritten even with null. Skills and photo are
     * not touched.
     */
    private fun fillFromContractor(contractor: DetailedUser) {
        contractor.band?.let { contractorRequest.setBandOrGradeId(sharedPreferencesManager.userType, it.id) }
        contractor.minimumAcceptedBand?.let { contractorRequest.setMinimumBandOrGradeId(sharedPreferencesManager.userType, it.id) }
        contractorRequest.wardIds = contractor.wards?.map { it.id }
        contractorRequest.languageIds = contractor.languages?.map { it.id }
    }

    /**
     * A single-choice page stores the first id, or null if the list is empty; for doctors the same
     * id also becomes the minimum band. Photo selections are ignored here because they arrive
     * through setPhoto.
     */
    private fun updateField(dataType: SetupAttributeList, data: List<String>) {
        when (dataType) {
            SetupAttributeList.SetupAttribute.SingleChoiceAttribute -> {
                contractorRequest.setBandOrGradeId(sharedPreferencesManager.userType, data.getOrNull(0))
                if( sharedPreferencesManager.userType.isDoctor() )
                    contractorRequest.setMinimumBandOrGradeId(sharedPreferencesManager.userType, data.getOrNull(0))
                bus.post(ProfileContractorFieldsUpdatedEvent(SetupAttributeList.SetupAttribute.SpecialtyAttribute, contractorRequest))
            }
            SetupAttributeList.SetupAttribute.SpecialtyAttribute -> {
                contractorRequest.setMinimumBandOrGradeId(sharedPreferencesManager.userType, data.getOrNull(0))
            }
            SetupAttributeList.SetupAttribute.WardsAttribute -> {
                contractorRequest.wardIds = data.nonEmptyOrNull()
            }
            SetupAttributeList.SetupAttribute.LanguagesAttribute -> {
                contractorRequest.languageIds = data.nonEmptyOrNull()
            }
            SetupAttributeList.PhotoAttribute -> {}
            SetupAttributeList.SetupAttribute.SkillsAttribute -> {
                contractorRequest.skillIds = data.nonEmptyOrNull()
            }
        }
    }

    /**
     * Re-derives hasPhoto for the page now at pageIndex. A photo page checks localProfileImage,
     * and a null dataTypes counts as filled.
     */
    private fun updateNextButton() {
        hasPhoto.set(when (dataTypes.value?.get(pageIndex.get())) {
            SetupAttributeList.SetupAttribute.SingleChoiceAttribute -> {
                !contractorRequest.getBandOrGradeId(sharedPreferencesManager.userType).isNullOrEmpty()
            }
            SetupAttributeList.SetupAttribute.SpecialtyAttribute -> {
                !contractorRequest.getMinimumBandOrGradeId(sharedPreferencesManager.userType).isNullOrEmpty()
            }
            SetupAttributeList.SetupAttribute.WardsAttribute -> {
                !contractorRequest.wardIds.isNullOrEmpty()
            }
            SetupAttributeList.SetupAttribute.LanguagesAttribute -> {
                !contractorRequest.languageIds.isNullOrEmpty()
            }
            SetupAttributeList.SetupAttribute.SkillsAttribute -> {
                !contractorRequest.skillIds.isNullOrEmpty()
            }
            SetupAttributeList.PhotoAttribute -> {
                contractorRequest.localProfileImage != null
            }
            null -> true
        })
    }

    /**
     * Flattens the zip result into a Triple so that loadData's subscriber can destructure it into
     * three values.
     */
    private object ContractorZipper : BiFunction<DetailedUser, Pair<DataSet, List<Ward>>, Triple<DetailedUser, DataSet, List<Ward>>> {
        override fun apply(
            loadedContractor: DetailedUser,
            dataSetWithWardsPair: Pair<DataSet, List<Ward>>
        ): Triple<DetailedUser, DataSet, List<Ward>> = Triple(loadedContractor, dataSetWithWardsPair.first, dataSetWithWardsPair.second)
    }

    fun hasPreviousPage() = pageIndex.get() > 0

    /**
     * Example: with 4 pages, index 2 gives true and index 3 gives false. When dataTypes is null
     * the limit is 0, so the result is false.
     */
    fun hasNextPage() = pageIndex.get() < (dataTypes.value?.let { it.size - 1 } ?: 0)

    /**
     * zip emits only after both the contractor and the data set succeed; if either fails, the
     * state becomes NETWORK_ERROR.
     */
    fun loadData() {
        val setup = Single.zip(
            contractorRepository.loadContractor(),
            dataSetWithWardsUseCase.loadDataSetWithAreasOfWork(
                sharedPreferencesManager.userCountryCode,
                sharedPreferencesManager.userType,
                sharedPreferencesManager.userTrustId
            ),
            ContractorZipper
        )
            .doOnSubscribe { loadingState.set(StateLayout.State.LOADING) }
            .scheduleNetworkToUISingle(schedulers)

        // The draft is filled before the pages are built, so the pages can show the loaded values.
        disposables += setup.subscribe({ (contractor, dataSet, wards) ->
            this.fillFromContractor(contractor)
            val attributes = buildAttributes(contractor, dataSet, wards)
            // An empty page list ends the wizard at once with NothingToSetup, and dataTypes is
            // left unset.
            if (attributes.isEmpty()) {
                setupResult.value =
                    SetupState.NothingToSetup
            } else {
                mutableDataTypes.value =
                    attributes
                // Forces bindings that depend on pageIndex, such as hasPreviousPage and
                // nextButtonText, to re-evaluate against the new page count.
                pageIndex.notifyChange()
                loadingState.set(StateLayout.State.NORMAL)
            }
        }, {
            loadingState.set(StateLayout.State.NETWORK_ERROR)
        })
    }

    /**
     * There is no bounds check; updateNextButton indexes dataTypes with the new value, so call
     * this only when hasNextPage() is true.
     */
    fun nextPage() {
        pageIndex.set(pageIndex.get() + 1)
        updateNextButton()
    }

    /**
     * Likewise, call this only when hasPreviousPage() is true.
     */
    fun previousPage() {
        pageIndex.set(pageIndex.get() - 1)
        updateNextButton()
    }

    fun subscribeBus() {
        // Only content events are handled. hasPhoto follows whether the event carried any ids, and
        // then the draft is updated.
        busSubscription = bus.events.subscribe {
            if (it is ProfileContentUpdatedEvent) {
                hasPhoto.set( it.data.isNotEmpty() )
                updateField(it.dataType, it.data.orEmpty())
            }
        }
    }

    fun unsubscribeBus() {
        busSubscription?.dispose()
    }

    /**
     * Sets localProfileImage, which updateNextButton checks on the photo page, and flips hasPhoto
     * directly so the button label updates.
     */
    fun setPhoto(image: Uri?) {
        contractorRequest.localProfileImage = image
        hasPhoto.set(image != null)
    }

    /**
     * Example: index 0 of 3 pages gives "1 / 3"; before loading it gives "1 / 0".
     */
    fun getPageCounterText() = "${pageIndex.get() + 1} / ${dataTypes.value?.size ?: 0}"

    /**
     * Completeness is measured on the draft before the request is sent. isLoading is true between
     * subscribe and completion, which disables next.
     */
    fun saveProfile(isSkipped: Boolean) {
        val profile = buildRequest(sharedPreferencesManager.userType)
        val isEverythingFilled = areAllFieldsFilled()

        val setup = profileUpdateRepository.updateContractor(sharedPreferencesManager.userType, profile)
            .scheduleNetworkToUISingle(schedulers)
            .doOnSubscribe { isLoading.set(true) }
            .doFinally { isLoading.set(false) }

        setup.subscribe(object : SingleObserver<DetailedUser> {
            override fun onSubscribe(d: Disposable) {}

            override fun onSuccess(contractor: DetailedUser) {
                contractorRepository.prepareContractor(contractor)
                // A skipped setup reports SkippedState whether the save succeeds or fails.
                setupResult.value = if (isSkipped) SetupState.SkippedState
                else SetupState.SetupSuccess(
                    isEverythingFilled
                )
            }

            override fun onError(e: Throwable) {
                // On failure the draft's profileImage is cleared before the result is reported.
                contractorRequest.profileImage = null
                setupResult.value = if (isSkipped) SetupState.SkippedState
                else SetupState.SetupFailed(
                    e.toServerErrorException()
                )
            }
        })

    }
}
