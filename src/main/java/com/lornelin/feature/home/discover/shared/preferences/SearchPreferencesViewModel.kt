/*
 * Holds the editable state of a user search filter and exposes it to data binding. On construction
 * it subscribes to the current user: one stream feeds a LiveData whose changes choose the skills
 * label, and a second observable seeds the filter through initializeData. Each setter writes one
 * field of a SearchPreference and refreshes a matching text field. The derived ObservableInt and
 * ObservableBoolean fields recompute from userType whenever it changes. A change of user type
 * clears roles, bands, memberships and skills, so setUserType must run before anything that reads
 * profile.userType.
 */
package com.lornelin.feature.home.discover.shared.preferences

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.lornelin.profile.Country
import com.lornelin.profile.DataObject
import com.lornelin.profile.Ward
import com.lornelin.contractor.discovery.CurrentUserRouter
import com.lornelin.locale.UserPreferences
import com.lornelin.locale.LocaleManager
import com.lornelin.util.extensions2.isBasic
import com.lornelin.util.extensions2.isDoctor
import com.lornelin.util.extensions2.isNurse
import com.lornelin.util.extensions2.joinNames
import com.lornelin.component.RxSchedulers
import com.lornelin.core.data.model.user.BaseUser.UserType
import com.lornelin.core.data.model.user.User
import com.lornelin.core.data.model.user.profile.BandOrGrade
import com.lornelin.core.data.model.user.profile.BandOrGradeSort
import com.lornelin.core.data.model.user.profile.SearchPreference
import com.lornelin.core.data.model.user.profile.asString
import com.lornelin.feature.ScopedViewModel
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUIFlowable
import com.lornelin.util.extensions.scheduleNetworkToUIObservable
import com.lornelin.util.resources.StringProvider

/**
 * The mode argument is read only once, to set the discovery flag.
 */
class SearchPreferencesViewModel(
    mode: UserSearchFragment.UserSearchMode,
    private val stringProvider: StringProvider,
    private val userRepository: CurrentUserRouter,
    private val sharedPreferenceManager: UserPreferences,
    private val schedulers: RxSchedulers
) : ScopedViewModel() {

    private val notSetText = stringProvider.getString(R.string.not_set)

    private val allText = stringProvider.getString(R.string.search_preference_all)

    private val mutableUserLiveData = MutableLiveData<User>()
    val userLiveData: LiveData<User> get() = mutableUserLiveData

    val discovery = ObservableBoolean(mode == UserSearchFragment.UserSearchMode.DISCOVERY)

    val query = ObservableField<String>()

    val userType = ObservableField<UserType>()

    /**
     * Null and any type other than the three listed fall back to the generic "any" label.
     */
    private fun mapUserTypeToLabel(userType: UserType?): Int {
        return when (userType) {
            UserType.DOCTOR -> R.string.discover_search_doctors
            UserType.BASIC -> R.string.search_preference_user_type_non_clinical
            UserType.NURSE -> R.string.search_preference_user_type_clinical
            else -> R.string.any
        }
    }

    /**
     * Passing userType as a dependency makes this field fire a change whenever userType does, so
     * bound views re-read get(). The overridden get() ignores the stored int, so the value given
     * to set(0) is never returned.
     */
    val typeLabelRes = object : ObservableInt(userType) {
        override fun get(): Int {
            return mapUserTypeToLabel(userType.get())
        }
    }.apply { set(0) }

    /**
     * True only for nurse, doctor or basic types; NONE or null yields false.
     */
    val typeMatches = object : ObservableBoolean(userType) {
        override fun get(): Boolean {
            val userType = userType.get()
            return userType != null
                    && (userType.isNurse() || userType.isDoctor() || userType.isBasic())
        }
    }.apply { set(false) }

    val rolesText = ObservableField(allText)

    val rolesLabelRes = object : ObservableInt(userType) {
        override fun get(): Int {
            return if (userType.get()?.isDoctor() == true) {
                R.string.doctor_roles
            } else {
                R.string.search_preference_roles
            }
        }
    }.apply { set(0) }

    val membershipsText = ObservableField(allText)

    /**
     * Only NONE hides memberships; a null userType also compares unequal to NONE and so yields
     * true.
     */
    val hasMemberships = object : ObservableBoolean(userType) {
        override fun get(): Boolean {
            return userType.get() != UserType.NONE
        }
    }.apply { set(false) }

    /**
     * The stored preference type is narrowed to NURSE, DOCTOR or NONE, and setUserType may clear
     * the dependent lists before they are read back below. Each setter is then called with the
     * profile's own value and the default isAll, so every text shows allText. Sort order is set
     * after the type because its label depends on profile.userType.
     */
    private fun initializeData(user: User) {
        setUserType(when (sharedPreferenceManager.userType) {
            UserType.NURSE -> UserType.NURSE
            UserType.DOCTOR -> UserType.DOCTOR
            else -> UserType.NONE
        })
        setAreasOfWork(profile.wards)
        setLanguages(profile.languages)
        setSkills(profile.skills)
        setRolesOrSpecialties(profile.roles)
        setMemberships(profile.memberships)
        setBandsOrGrades(profile.bandsOrGrades)
        setSortOrder(BandOrGradeSort.BEST_FIT)
        profile.country = Country.create(user.countryCode, user.countryCode)
        profile.trusts = user.trust?.let { listOf(it) }
    }

    /**
     * The stream keeps userLiveData current, while the observable reseeds the filter each time it
     * emits.
     */
    private fun loadUserData() {
        disposables += userRepository.getUserStream()
                .scheduleNetworkToUIFlowable(schedulers)
                .subscribe { user ->
                    mutableUserLiveData.value = user
                }

        disposables += userRepository.getUserObservable()
                .scheduleNetworkToUIObservable(schedulers)
                .subscribe({ user ->
                    initializeData(user)
                }, {
                    // errors are ignored
                })
    }

    val bandsText = ObservableField(allText)

    val bandLabelRes = object : ObservableInt(userType) {
        override fun get(): Int {
            return if (userType.get()?.isDoctor() == true) {
                R.string.search_preference_grade
            } else {
                R.string.search_preference_band
            }
        }
    }.apply { set(0) }

    val areasText = ObservableField(allText)

    val languagesText = ObservableField(allText)

    val skillsLabelRes = ObservableInt(R.string.search_preference_skills)

    val skillsText = ObservableField(allText)

    /**
     * Depends on typeMatches rather than userType, so a userType change reaches this field through
     * typeMatches.
     */
    val skillsEnabled = object : ObservableBoolean(typeMatches) {
        override fun get(): Boolean {
            return typeMatches.get()
        }
    }.apply { set(false) }

    val sortLabel = ObservableField(notSetText)

    /**
     * Replaced wholesale by resetProfile, so callers must not keep a reference to an older
     * instance.
     */
    var profile = SearchPreference()
        private set

    init {
        loadUserData()

        // Copies every query edit into profile.name, and a null query becomes an empty name. The
        // cast assumes this callback is registered only on query.
        query.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val text = (sender as ObservableField<String>).get()
                profile.name = text ?: ""
            }
        })

        // observeForever is not tied to a lifecycle, so this runs for every user emission. For
        // example, a doctor whose countryCode equals the UK code gets the UK doctor skills label,
        // and any other user or null gets the default label.
        userLiveData.observeForever(object : Observer<User?> {
            override fun onChanged(user: User?) {
                skillsLabelRes.set(
                        if (user != null && user.roleType.isDoctor() && user.countryCode == LocaleManager.ukCountryCode) {
                            R.string.search_preference_skills_uk_doctor
                        } else {
                            R.string.search_preference_skills
                        }
                )
            }
        })
    }

    /**
     * When no user has arrived yet, the UK country code is returned.
     */
    fun getUserKeyOrDefault(): String {
        val user = userLiveData.value
        return user?.countryCode ?: LocaleManager.ukCountryCode
    }

    /**
     * The profile is replaced before the query is cleared, so the callback writes the empty name
     * into the new profile. The filter is reseeded only if a user has already been loaded.
     */
    fun resetProfile() {
        profile = SearchPreference()
        query.set("")
        userLiveData.value?.let { initializeData(it) }
    }

    /**
     * When isAll is true the text shows allText whatever the list holds. Otherwise the names are
     * joined with newlines, and allText is passed to joinNames as well. The five setters below
     * follow the same pattern.
     */
    fun setAreasOfWork(areasOfWork: List<Ward>?, isAll: Boolean = true) {
        profile.wards = areasOfWork
        areasText.set(if (isAll) { allText } else { profile.wards.joinNames("\n", allText) })
    }

    fun setBandsOrGrades(bandsOrGrades: List<BandOrGrade>?, isAll: Boolean = true) {
        profile.bandsOrGrades = bandsOrGrades
        bandsText.set(if (isAll) { allText } else { profile.bandsOrGrades.joinNames("\n", allText) })
    }

    fun setLanguages(languages: List<DataObject>?, isAll: Boolean = true) {
        profile.languages = languages
        languagesText.set( if (isAll) { allText } else { profile.languages.joinNames("\n", allText) })
    }

    fun setMemberships(memberships: List<DataObject>?, isAll: Boolean = true) {
        profile.memberships = memberships
        membershipsText.set(if (isAll) { allText } else { profile.memberships.joinNames("\n", allText) })
    }

    fun setRolesOrSpecialties(rolesOrSpecialties: List<DataObject>?, isAll: Boolean = true) {
        profile.roles = rolesOrSpecialties
        rolesText.set(if (isAll) { allText } else { profile.roles.joinNames("\n", allText) })
    }

    fun setSkills(skills: List<DataObject>?, isAll: Boolean = true) {
        profile.skills = skills
        skillsText.set(if (isAll) { allText } else { profile.skills.joinNames("\n", allText) })
    }

    /**
     * The label is built from profile.userType, so calling this before setUserType labels the
     * order for the previous type. A null order clears both sortBy and the label.
     */
    fun setSortOrder(order: BandOrGradeSort?) {
        profile.sortBy = order?.asString()
        sortLabel.set(order?.mapToStringLabel(stringProvider, profile.userType))
    }

    /**
     * Null is ignored completely. The same type skips the reset but still re-sets the fields
     * below. For example, switching from NURSE to DOCTOR nulls roles, bands, memberships and
     * skills and shows allText for each.
     */
    fun setUserType(userType: UserType?) {
        when (userType) {
            null -> return
            profile.userType -> Unit
            else -> {
                // reset dependent fields
                setRolesOrSpecialties(null)
                setBandsOrGrades(null)
                setMemberships(null)
                setSkills(null)
            }
        }
        // Setting the observable notifies every derived label and flag that depends on userType.
        profile.userType = userType
        this.userType.set(userType)
    }
}
