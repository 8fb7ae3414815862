package com.lornelin.feature.home.profile.edit

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.component.EventBus
import com.lornelin.component.RxSchedulers
import com.lornelin.contractor.discovery.CurrentUserRouter
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.data.model.user.DetailedUser
import com.lornelin.core.data.model.user.User
import com.lornelin.core.data.model.user.profile.BandOrGrade
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.home.profile.edit.details.AccountDetailContentValidity
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.feature.shared.profile.update.chipinput.ChipInputData
import com.lornelin.profile.DataObject
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUI
import com.lornelin.util.extensions2.isBankAdmin
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.util.managers.PhoneNumberManager

/**
 * The profile being edited, shared by the edit screen and both of its tabs (activity scope). The
 * member names are the ones the tabs, their bindings and the screen read; each says what it holds.
 */
class ProfileEditViewModel(
    private val profileUpdater: ProfileUpdateUseCase,
    private val userRepository: CurrentUserRouter,
    private val phoneNumberManager: PhoneNumberManager,
    private val analyticsManager: AnalyticsTracker,
    private val bus: EventBus,
    val schedulers: RxSchedulers
) : ScopedViewModel() {

    sealed class UpdateAction {
        object Success : UpdateAction()
        data class Failure(val exception: Exception) : UpdateAction()
        object Invalid : UpdateAction()
    }

    sealed class FocusEvent {
        data class InvalidFields(val accountDetailValidity: AccountDetailContentValidity) : FocusEvent()
        object ExistingRegistration : FocusEvent()
    }

    /** Posted on the event bus after a save; Home then offers the profile wizard. */
    object ProfileSavedEvent

    var currentUser: User? = null
        private set

    // Account details, in the text inputs of the account tab
    /** The email address. */
    val firstName = MutableLiveData<String>()
    val firstNameError = MutableLiveData<Int>()
    /** The employee number; the input is disabled while agreeChecked (no employee number) is set. */
    val lastName = MutableLiveData<String>()
    val lastNameError = MutableLiveData<Int>()
    /** The first name. */
    val email = MutableLiveData<String>()
    val emailError = MutableLiveData<Int>()
    /** The last name. */
    val address = MutableLiveData<String>()
    val addressError = MutableLiveData<Int>()
    val phoneCountryNumber = MutableLiveData<String>()
    val phoneRegionalNumber = MutableLiveData<String>()
    val phoneError = MutableLiveData<Int>()
    /** "I have no employee number". */
    val agreeChecked = MutableLiveData<Boolean>().apply { value = false }
    /** Marks the employee number input while it is required and empty. */
    val lastNameMarked = MutableLiveData<Boolean>().apply { value = false }
    val avatarUrl = MutableLiveData<String>()
    private val photo = MutableLiveData<Uri?>()
    val iconVisible = MutableLiveData<Boolean>().apply { value = false }

    // Work details, in the entries of the account tab
    /** The trust name. */
    val description = MutableLiveData<String>()
    /** The hospital names. */
    val summary = MutableLiveData<String>()
    /** The role names; the style marks the entry while no role is chosen. */
    val captionEntryText = MutableLiveData<String>()
    val captionEntryStyle = MutableLiveData<Int>().apply { value = R.style.TextRegular }
    /** The membership names, shown to nurses and basic users. */
    val optionalEntryText = MutableLiveData<String>()
    val optionalEntryVisible = MutableLiveData<Boolean>().apply { value = false }

    // Competencies tab
    /** The skills, as chips. */
    val rolesNamesLiveData = MutableLiveData<List<ChipInputData>>()
    /** The languages, as chips. */
    val skillsNamesLiveData = MutableLiveData<List<ChipInputData>>()
    /** The areas of work, as chips. */
    val wardsNamesLiveData = MutableLiveData<List<ChipInputData>>()
    /** The minimum accepted band or grade. */
    val regionValueLiveData = MutableLiveData<String>()
    /** The band or grade. */
    val trustHospitalName = MutableLiveData<String>()

    private val bankAdmin = MutableLiveData<Boolean>()
    val isBankAdmin: LiveData<Boolean>
        get() = bankAdmin
    /** True once something differs from the loaded profile: the screen then offers to save. */
    val hasChangesLiveData = MutableLiveData<Boolean>()
    @get:JvmName("getIsValidLiveData")
    val isValidLiveData = MutableLiveData<Boolean>()
    val saveResults = SingleEventLiveData<UpdateAction>()
    val focusEvents = SingleEventLiveData<FocusEvent>()

    private var trust: DataObject? = null
    private var hospitals: List<DataObject> = emptyList()
    private var roles: List<DataObject> = emptyList()
    private var memberships: List<DataObject> = emptyList()
    private var trustChanged = false
    private var workDetailsChanged = false

    var wards: List<DataObject> = emptyList()
        set(value) {
            field = value
            wardsNamesLiveData.value = value.map { ChipInputData(it.id, it.name) }
            onChanged()
        }
    var skills: List<DataObject> = emptyList()
        set(value) {
            field = value
            rolesNamesLiveData.value = value.map { ChipInputData(it.id, it.name) }
            onChanged()
        }
    var languages: List<DataObject> = emptyList()
        set(value) {
            field = value
            skillsNamesLiveData.value = value.map { ChipInputData(it.id, it.name) }
            onChanged()
        }
    var band: BandOrGrade? = null
        set(value) {
            field = value
            trustHospitalName.value = value?.name
            onChanged()
        }
    var minBand: BandOrGrade? = null
        set(value) {
            field = value
            regionValueLiveData.value = value?.name
            onChanged()
        }

    /** The chosen minimum band or grade, which a new band must not fall below without a warning. */
    val minBandValue: BandOrGrade?
        get() = minBand

    /** The chosen band or grade: the highest minimum that may be picked. */
    val bandValue: BandOrGrade?
        get() = band

    val trustCode: String?
        get() = trust?.id
    val bandCodes: List<String>
        get() = listOfNotNull(band?.id)
    val minBandCodes: List<String>
        get() = listOfNotNull(minBand?.id)
    /** The ids of the chosen areas of work. */
    val wardCodes: List<String>
        get() = wards.map { it.id }
    val skillCodes: List<String>
        get() = skills.map { it.id }
    val languageCodes: List<String>
        get() = languages.map { it.id }

    val photoLiveData: LiveData<Uri?>
        get() = photo
    val avatarUri: LiveData<Uri?>
        get() = photo

    val isNoEmployeeNumberFlag: Boolean
        get() = agreeChecked.value == true

    private val isFirstNameValid get() = !email.value.isNullOrBlank()
    private val isLastNameValid get() = !address.value.isNullOrBlank()
    private val isEmailValid get() = com.lornelin.util.isValidEmail(firstName.value?.trim())
    private val isPhoneValid get() = phoneRegionalNumber.value.isNullOrEmpty() ||
        phoneNumberManager.isValidPhoneNumber(phoneCountryNumber.value, phoneRegionalNumber.value)
    private val isEmployeeNumberValid get() = isNoEmployeeNumberFlag || !lastName.value.isNullOrBlank() ||
        currentUser?.roleType?.isBankAdmin() == true

    val isValid: Boolean
        get() = isFirstNameValid && isLastNameValid && isEmailValid && isPhoneValid

    val isAllValid: Boolean
        get() = isValid && isEmployeeNumberValid

    init {
        disposables += userRepository.getSingleUser()
            .scheduleNetworkToUI(schedulers)
            .subscribe({ user -> bindUser(user) }, { throwable ->
                saveResults.value = UpdateAction.Failure(throwable.toServerErrorException())
            })
    }

    private fun bindUser(user: User) {
        currentUser = user
        bankAdmin.value = user.roleType.isBankAdmin()
        email.value = user.firstName
        address.value = user.lastName
        firstName.value = user.email
        lastName.value = user.employeeNumber
        agreeChecked.value = user.employeeNumberUnavailable
        val phone = phoneNumberManager.splitPhoneNumber(user.phoneNumber)
        phoneCountryNumber.value = phone?.first ?: phoneNumberManager.getDefaultPhoneCode()
        phoneRegionalNumber.value = phone?.second
        avatarUrl.value = user.profileImage
        iconVisible.value = true
        trust = user.trust
        description.value = user.trust?.name
        hospitals = user.hospitals?.map { DataObject(it.id, it.name) }.orEmpty()
        summary.value = hospitals.joinToString("\n") { it.name }
        setRoleList(user.roles.orEmpty())
        setMembershipList(user.memberships.orEmpty())
        optionalEntryVisible.value = user.roleType == BaseUser.UserType.NURSE || user.roleType == BaseUser.UserType.BASIC
        if (user is DetailedUser) {
            wards = user.wards.orEmpty()
            skills = user.skills.orEmpty()
            languages = user.languages.orEmpty()
            band = user.band
            minBand = user.minimumAcceptedBand
        }
        trustChanged = false
        workDetailsChanged = false
        hasChangesLiveData.value = false
        isValidLiveData.value = isAllValid
    }

    private fun setRoleList(list: List<DataObject>) {
        roles = list
        captionEntryText.value = list.joinToString(", ") { it.name }
        captionEntryStyle.value = if (list.isEmpty()) R.style.TextMedium else R.style.TextRegular
    }

    private fun setMembershipList(list: List<DataObject>) {
        memberships = list
        optionalEntryText.value = list.joinToString(", ") { it.name }
    }

    private fun onChanged() {
        if (currentUser != null) hasChangesLiveData.value = true
        isValidLiveData.value = isAllValid
    }

    fun setTrust(trust: DataObject) {
        if (trust.id != this.trust?.id) {
            this.trust = trust
            description.value = trust.name
            // Hospitals belong to a trust: a new trust needs its hospitals chosen again.
            setHospitals(emptyList())
            trustChanged = true
            analyticsManager.trackProfileTrustChanged()
        }
    }

    fun setHospitals(hospitals: List<DataObject>) {
        this.hospitals = hospitals
        summary.value = hospitals.joinToString("\n") { it.name }
        workDetailsChanged = true
        onChanged()
    }

    fun setRoles(roles: List<DataObject>) {
        setRoleList(roles)
        workDetailsChanged = true
        analyticsManager.trackProfileRolesChanged()
        onChanged()
    }

    fun setMemberships(memberships: List<DataObject>) {
        setMembershipList(memberships)
        analyticsManager.trackProfileMembershipsChanged()
        onChanged()
    }

    fun setPhotoUri(uri: Uri) {
        photo.value = uri
        analyticsManager.trackProfilePictureChanged()
        onChanged()
    }

    fun getHospitalCodes(): List<String> = hospitals.map { it.id }

    /** The ids of the chosen roles. */
    fun getRoleCodes(): List<String> = roles.map { it.id }

    fun getMembershipCodes(): List<String> = memberships.map { it.id }

    /** Removes an area of work. */
    fun removeWard(id: String) {
        wards = wards.filter { it.id != id }
    }

    /** Removes a skill. */
    fun removeSkill(id: String) {
        skills = skills.filter { it.id != id }
    }

    /** Removes a language. */
    fun removeLanguage(id: String) {
        languages = languages.filter { it.id != id }
    }

    /** A new trust cannot be saved without its hospitals. */
    fun shouldShowHospitalPrompt(): Boolean = trustChanged && hospitals.isEmpty()

    /** Trust, hospitals and roles decide which offers reach the user, so changing them is confirmed. */
    fun hasSaveableChange(): Boolean = trustChanged || workDetailsChanged

    fun openTab(section: ProfileEditSection) {
        when (section) {
            ProfileEditSection.ACCOUNT_DETAIL -> analyticsManager.trackScreenProfileEditAccountDetail()
            ProfileEditSection.COMPETENCIES -> analyticsManager.trackScreenProfileEditCompetencies()
        }
    }

    fun trackScreen() = analyticsManager.trackScreenProfileEdit()

    fun trackSaveChangesClicked() = analyticsManager.trackProfileSaveChangesClicked()

    fun trackConfirmationDialogShown() = analyticsManager.trackProfileConfirmationDialogShown()

    fun trackPictureCancelled() = analyticsManager.trackProfilePictureCancelled()

    // Focus leaving an account input shows (or clears) that input's error, as submitting does,
    // and counts as an edit; the binding calls these from the inputs' focus listeners.
    fun onFirstNameFocusChanged(hasFocus: Boolean) = onFieldLeft(hasFocus) {
        firstNameError.value = if (isEmailValid) 0 else R.string.invalid_email
    }

    fun onEmailFocusChanged(hasFocus: Boolean) = onFieldLeft(hasFocus) {
        emailError.value = if (isFirstNameValid) 0 else R.string.invalid_first_name
    }

    fun onAddressFocusChanged(hasFocus: Boolean) = onFieldLeft(hasFocus) {
        addressError.value = if (isLastNameValid) 0 else R.string.invalid_last_name
    }

    fun onPhoneFocusChanged(hasFocus: Boolean) = onFieldLeft(hasFocus) {
        phoneError.value = if (isPhoneValid) 0 else R.string.invalid_phone_number
    }

    fun onLastNameFocusChanged(hasFocus: Boolean) = onFieldLeft(hasFocus) {
        lastNameMarked.value = !isEmployeeNumberValid
    }

    private fun onFieldLeft(hasFocus: Boolean, showError: () -> Unit) {
        if (!hasFocus) {
            showError()
            onChanged()
        }
    }

    /** Shows every invalid field's error and sends the user back to the first one. */
    fun submitProfile() {
        firstNameError.value = if (isEmailValid) 0 else R.string.invalid_email
        emailError.value = if (isFirstNameValid) 0 else R.string.invalid_first_name
        addressError.value = if (isLastNameValid) 0 else R.string.invalid_last_name
        phoneError.value = if (isPhoneValid) 0 else R.string.invalid_phone_number
        lastNameMarked.value = !isEmployeeNumberValid
        focusEvents.value = FocusEvent.InvalidFields(
            AccountDetailContentValidity(
                incorrectFirstName = !isFirstNameValid,
                incorrectLastName = !isLastNameValid,
                incorrectEmail = !isEmailValid,
                incorrectPhoneNumber = !isPhoneValid,
                incorrectEmployeeNumber = !isEmployeeNumberValid
            )
        )
        saveResults.value = UpdateAction.Invalid
    }

    /**
     * Saves the whole profile; an empty photo (none chosen) keeps the current one. On success the
     * stored user is replaced and ProfileSavedEvent is posted.
     */
    fun saveProfileImage(profilePhotoBase64: String) {
        val user = currentUser ?: return
        val phone = phoneRegionalNumber.value?.takeIf { it.isNotEmpty() }
            ?.let { phoneCountryNumber.value.orEmpty() + phoneNumberManager.stripNonDigits(it) }
        val isDetailed = user is DetailedUser
        val content = EditProfileContent(
            avatar = profilePhotoBase64.takeIf { it.isNotEmpty() },
            firstName = email.value?.trim(),
            lastName = address.value?.trim(),
            email = firstName.value?.trim(),
            phoneNumber = phone,
            trust = trust,
            hospitals = hospitals,
            roles = roles,
            memberships = memberships,
            employeeNumber = if (isNoEmployeeNumberFlag) null else lastName.value?.trim(),
            noEmployeeNumber = isNoEmployeeNumberFlag,
            minBandOrGrade = if (isDetailed) minBand else null,
            bandOrGrade = if (isDetailed) band else null,
            areasOfWork = if (isDetailed) wards else null,
            skills = if (isDetailed) skills else null,
            languages = if (isDetailed) languages else null
        )
        disposables += profileUpdater.saveProfile(user, content)
            .scheduleNetworkToUI(schedulers)
            .subscribe({ updatedUser ->
                analyticsManager.trackProfileSaveChangesSuccess()
                bindUser(updatedUser)
                bus.post(ProfileSavedEvent)
                saveResults.value = UpdateAction.Success
            }, { throwable ->
                analyticsManager.trackProfileSaveChangesFail()
                saveResults.value = UpdateAction.Failure(throwable.toServerErrorException())
            })
    }
}
