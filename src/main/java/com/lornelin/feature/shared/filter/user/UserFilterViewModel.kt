/*
 * Backs a people-filter form: it loads the current user, builds a saved default filter from the
 * profile, and edits a working copy of either the passed-in filter or that default. Each setter
 * writes one field of the working filter, refreshes a display label, recomputes the changed flags
 * against the initial and saved filters and, in discover mode only, requests a fresh result count.
 * Visibility and title LiveData are derived through MediatorLiveData from the user type and the
 * selected search category. The working filter is null until loading finishes, so setters called
 * before then update only labels and flags.
 */
package com.lornelin.feature.shared.filter.user

import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import com.lornelin.component.RxSchedulers
import com.lornelin.core.data.model.user.BaseUser.UserType
import com.lornelin.core.data.model.user.SearchCategory
import com.lornelin.core.data.model.user.User
import com.lornelin.core.data.model.user.UserFilterModel
import com.lornelin.core.data.model.user.profile.BandOrGrade
import com.lornelin.profile.DataObject
import com.lornelin.profile.Ward
import com.lornelin.di.factory.directory.DirectoryRepository
import com.lornelin.contractor.discovery.CurrentUserRouter
import com.lornelin.util.extensions2.isBasic
import com.lornelin.util.extensions2.isDoctor
import com.lornelin.util.extensions2.isNurse
import com.lornelin.locale.LocaleManager
import com.lornelin.feature.ScopedViewModel
import com.lornelin.rightnurse.R
import com.lornelin.util.getUserTypeName
import com.lornelin.util.extensions.initialize
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUISingle
import com.lornelin.util.getUserTypeLabel
import com.lornelin.util.resources.DrawableProvider
import com.lornelin.util.resources.StringProvider
import io.reactivex.disposables.Disposable

/**
 * Takes an optional starting filter, which is used in place of the profile-derived default, and a
 * filter type. FilterType.DISCOVER turns on result counting and the search-category visibility
 * rules. Loading starts from init, so the form fills in after construction.
 */
class UserFilterViewModel(
    private val initialFilter: UserFilterModel?,
    private val filterType: FilterType?,
    private val userRepository: CurrentUserRouter,
    private val directoryRepository: DirectoryRepository,
    private val schedulers: RxSchedulers,
    drawableProvider: DrawableProvider,
    private val stringProvider: StringProvider
) : ScopedViewModel() {

    private val userTypeLive = MutableLiveData<UserType?>()
    /**
     * Only discover mode seeds a category (ALL); in other modes this has no value until
     * setFilterOption runs.
     */
    private val filterOptionLive = MutableLiveData<SearchCategory>()
        .apply { if (filterType == FilterType.DISCOVER) value = SearchCategory.ALL }

    val isDiscoverMode = filterType == FilterType.DISCOVER

    private val resultsText = MutableLiveData<String>()
        .initialize(stringProvider.getString(R.string.user_filter_show_results))

    /**
     * Starts with the generic show-results text; in discover mode fetchResultCount replaces it
     * with a count.
     */
    fun getResultsText(): MutableLiveData<String> = resultsText

    private val isScrolled = MutableLiveData<Boolean>()
    private val isResultsVisible = MutableLiveData<Boolean>().initialize(false)

    private val anyText = stringProvider.getString(R.string.any)
    private val allText = stringProvider.getString(R.string.search_preference_all)

    private val userTypeLabel = MutableLiveData<String>()
        .initialize(UserType.NURSE.getUserTypeName(stringProvider))

    /**
     * True when the user type passes isNurse, isDoctor or isBasic, and true before any type is
     * set. Like the other mediators here, it recomputes only while something observes it, directly
     * or through a dependent mediator.
     */
    private val hasUserTypeLive: LiveData<Boolean> = MediatorLiveData<Boolean>()
        .apply {
            addSource(userTypeLive, Observer {
                value = userTypeLive.value?.isNurse() == true
                        || userTypeLive.value?.isDoctor() == true
                        || userTypeLive.value?.isBasic() == true
            })
            value = true
        }

    /**
     * Outside discover mode this is always true; in discover mode only the PEOPLE category makes
     * it true. It is exposed as showLanguagesFlag.
     */
    private val isPeopleFilter: LiveData<Boolean> = MediatorLiveData<Boolean>()
        .apply {
            addSource(filterOptionLive, Observer {
                value = filterType != FilterType.DISCOVER
                        || filterOptionLive.value == SearchCategory.PEOPLE
            })
            value = true
        }

    /**
     * Pass-through of hasUserTypeLive that the specialty, band and skill mediators read by value.
     * Because they add it as a source, observing any of them keeps both this and hasUserTypeLive
     * current.
     */
    private val hasUserTypeFlag = hasUserTypeLive.map { it }

    /**
     * userTypeLive has no value while properties initialise, so this starts as user_filter_roles;
     * updateLabels replaces it once a type is set.
     */
    private val filterTitleRes = MutableLiveData<Int>()
        .initialize(
            userTypeLive.value.let {
                if (it?.isDoctor() == true) {
                    R.string.user_filter_specialties
                } else {
                    R.string.user_filter_roles
                }
            }
        )

    /**
     * True only when the user type qualifies and the category allows people filtering. It starts
     * null until either source emits, and both sources feed one updateValue, so a change in either
     * recomputes the combination.
     */
    private val showSpecialties: LiveData<Boolean?> = MediatorLiveData<Boolean?>()
        .apply {
            fun updateValue() {
                value = hasUserTypeFlag.value == true && (
                        filterType != FilterType.DISCOVER
                                || filterOptionLive.value == SearchCategory.PEOPLE)
            }
            addSource(hasUserTypeFlag, Observer { updateValue() })
            addSource(filterOptionLive, Observer { updateValue() })
            value = null
        }

    private val titleText = MutableLiveData<String>().initialize(anyText)

    private val showRoles: LiveData<Boolean?> = MediatorLiveData<Boolean?>().apply {
        addSource(filterOptionLive, Observer {
            value = filterType != FilterType.DISCOVER
                    || filterOptionLive.value == SearchCategory.PEOPLE
        })
        value = null
    }

    private val specialtiesText = MutableLiveData<String>().initialize(anyText)

    private val bandsTitleRes = MutableLiveData<Int>().initialize(R.string.user_filter_bands)

    /**
     * Same combination as showSpecialties, for the bands section.
     */
    private val showBands: LiveData<Boolean?> = MediatorLiveData<Boolean?>()
        .apply {
            fun updateValue() {
                value = hasUserTypeFlag.value == true
                        && (filterType != FilterType.DISCOVER || filterOptionLive.value == SearchCategory.PEOPLE)
            }
            addSource(hasUserTypeFlag, Observer { updateValue() })
            addSource(filterOptionLive, Observer { updateValue() })
            value = null
        }

    private val bandsText = MutableLiveData<String>().initialize(anyText)

    /**
     * Same combination again, exposed directly as a public property.
     */
    val showSkills: LiveData<Boolean?> = MediatorLiveData<Boolean?>()
        .apply {
            fun updateValue() {
                value = hasUserTypeFlag.value == true && (
                        filterType != FilterType.DISCOVER
                                || filterOptionLive.value == SearchCategory.PEOPLE)
            }
            addSource(hasUserTypeFlag, Observer { updateValue() })
            addSource(filterOptionLive, Observer { updateValue() })
            value = null
        }

    private val languagesText = MutableLiveData<String>().initialize(anyText)

    private val skillsTitleRes = MutableLiveData<Int>().initialize(R.string.search_preference_skills)

    /**
     * Same rule as showSkills, but it reads hasUserTypeLive directly; getShowSkillsFlag returns
     * this one.
     */
    private val showLanguages = MediatorLiveData<Boolean?>()
        .apply {
            fun updateValue() {
                value = hasUserTypeLive.value == true && (
                        filterType != FilterType.DISCOVER
                                || filterOptionLive.value == SearchCategory.PEOPLE)
            }
            addSource(hasUserTypeLive, Observer { updateValue() })
            addSource(filterOptionLive, Observer { updateValue() })
            value = null
        }

    private val skillsText = MutableLiveData<String>().initialize(anyText)

    private val membershipsText = MutableLiveData<String>().initialize(anyText)

    // Hidden form values.
    private var countryCode = LocaleManager.ukCountryCode
    /**
     * Default built from the loaded profile, or the NURSE/NONE fallback on error; resetFilter
     * restores from it and isScrolled compares against it.
     */
    private var savedFilter: UserFilterModel? = null
    /**
     * Working filter whose fields the setters assign in place; null until loadUser finishes.
     */
    private var currentFilter: UserFilterModel? = null

    // More/less logic.
    private val isShowMore = MutableLiveData<Boolean?>().initialize(false)

    private val moreLessLabel = isShowMore.map { if (it == true) R.string.user_filter_less_options else R.string.user_filter_more_options }

    /**
     * Starts with the down arrow and switches to the up arrow while more options are shown; each
     * change fetches the drawable again.
     */
    private val arrowIcon = MediatorLiveData<Drawable>()
        .apply {
            val arrowIcon = drawableProvider.getDrawable(R.drawable.ic_arrow_down_rounded_24dp)

            addSource(isShowMore, Observer {
                value = drawableProvider.getDrawable(
                    if (isShowMore.value == true) {
                        R.drawable.ic_arrow_up_rounded_24dp
                    } else {
                        R.drawable.ic_arrow_down_rounded_24dp
                    }
                )
            })
            value = arrowIcon
        }

    // Filter state.
    private val isFilterChanged = MutableLiveData<Boolean>()
    /**
     * White while the filter differs from the initial one, otherwise the secondary text colour. A
     * zero result count also sets it back to the secondary colour.
     */
    private val secondaryColor = isFilterChanged.map {
        if (it) R.color.white else R.color.text_secondary
    }

    private var userProfile: User? = null

    /**
     * True for any user type except NONE, which is the type discover mode's saved filter uses.
     */
    private val resultsCount = userTypeLive.map { it != UserType.NONE }
    /**
     * Kept apart from disposables so that each new count request can cancel the one still in
     * flight.
     */
    private var searchDisposable: Disposable? = null

    init {
        loadUser()
    }

    /**
     * Fetches the user once. On success, the saved filter takes the profile's country and trust,
     * with user type NONE in discover mode or the profile role otherwise. On error, a NURSE-based
     * filter is used instead. doFinally runs applyFilterToView after either callback, so the form
     * fills from whichever filter was chosen.
     */
    private fun loadUser() {
        disposables += userRepository.getSingleUser2()
            .scheduleNetworkToUISingle(schedulers)
            .doFinally {
                applyFilterToView()
            }
            .subscribe({
                savedFilter = UserFilterModel(
                    userType = if (filterType == FilterType.DISCOVER) {
                        UserType.NONE
                    } else {
                        it.roleType
                    },
                    country = it.country,
                    trusts = it.trust?.let { listOf(it) } ?: emptyList()
                )
                // Taken through copy(), since the setters assign this object's fields in place
                // while initialFilter and savedFilter serve as comparison baselines.
                currentFilter = initialFilter?.copy() ?: savedFilter!!.copy()
                countryCode = it.countryCode

                userProfile = it

                updateLabels()
            }) {
                currentFilter = initialFilter?.copy() ?: UserFilterModel(userType = UserType.NURSE)
                savedFilter = UserFilterModel(
                    userType = if (filterType == FilterType.DISCOVER) {
                        UserType.NONE
                    } else {
                        UserType.NURSE
                    }
                )
            }
    }

    /**
     * isFilterChanged tracks drift from the filter the screen opened with; isScrolled tracks drift
     * from the saved default. Both use UserFilterModel equality.
     */
    private fun updateChangeFlags() {
        isFilterChanged.value = currentFilter != initialFilter
        isScrolled.value = currentFilter != savedFilter
    }

    /**
     * Reads getUserType(), so it must run after currentFilter.userType is assigned; with no
     * working filter it sees BASIC and picks the non-doctor titles. The UK doctor skills title
     * also depends on countryCode, which stays at the UK default until the profile loads.
     */
    private fun updateLabels() {
        filterTitleRes.value = if (getUserType().isDoctor()) {
            R.string.user_filter_specialties
        } else {
            R.string.user_filter_roles
        }
        bandsTitleRes.value = if (getUserType().isDoctor()) {
            R.string.user_filter_grades
        } else {
            R.string.user_filter_bands
        }
        skillsTitleRes.value = if (getUserType().isDoctor() && countryCode == LocaleManager.ukCountryCode) {
            R.string.search_preference_skills_uk_doctor
        } else {
            R.string.search_preference_skills
        }
    }

    /**
     * Counting happens only in discover mode. A count of 100 or more is floored to a whole hundred
     * and shown with a plus: 257 becomes 200 and shows as "200+", 100 shows as "100+", and 57
     * shows as "57". The floored amount also selects the plural form. On failure, the generic
     * button text comes back.
     */
    private fun fetchResultCount(filter: UserFilterModel) {
        if (filterType != FilterType.DISCOVER) {
            return
        }

        searchDisposable?.dispose()
        searchDisposable = directoryRepository.countDirectoryItems(filter)
            .scheduleNetworkToUISingle(schedulers)
            .subscribe({
                val amount = if (it >= 100) (it / 100 * 100) else it
                val amountDisplayable = if (amount >= 100) "$amount+" else amount.toString()
                resultsText.value = stringProvider.getQuantityString(
                    R.plurals.user_filter_show_results_count,
                    amount, amountDisplayable
                )
                // A zero count clears isFilterChanged, which changes the button colour, until the
                // next updateChangeFlags call sets it again.
                if (it == 0) isFilterChanged.value = false
            }, { resultsText.value = stringProvider.getString(R.string.user_filter_show_results) })
    }

    // Pushes every value of the current filter back into the form.
    private fun applyFilterToView() {
        // The category goes first, then the user type, because both clear dependent selections
        // when they differ from the working filter. Here the values come from that same filter, so
        // nothing is cleared. In discover mode, each setter's count request cancels the previous
        // one, so only the final fetchResultCount completes.
        currentFilter?.let { filter ->
            filter.includeOption?.let { setFilterOption(it) }
            setUserType(filter.userType)
            setMemberships(filter.memberships, filter.allMembershipsSelected)
            setRoles(filter.roles, filter.allRolesSelected)
            setAreasOfWork(filter.areasOfWork, filter.allAreasOfWorkSelected)
            setBandsOrGrades(filter.bandsOrGrades, filter.allBandsSelected)
            setLanguages(filter.languages, filter.allLanguagesSelected)
            setSkills(filter.skills, filter.allSkillsSelected)
            fetchResultCount(filter)
        }
    }

    /**
     * searchDisposable is held outside disposables, so it is disposed here separately.
     */
    override fun onCleared() {
        super.onCleared()
        searchDisposable?.dispose()
    }

    fun getCountryCode(): String {
        return countryCode
    }

    /**
     * Restores the saved default. Before loading finishes, savedFilter is null, which leaves the
     * working filter null and the form unchanged.
     */
    fun resetFilter() {
        currentFilter = savedFilter?.copy()
        updateChangeFlags()

        applyFilterToView()
    }

    fun getFilterOptionLive(): LiveData<SearchCategory> {
        return filterOptionLive
    }

    /**
     * A different category restores the saved user type (NURSE if there is none) and clears roles,
     * areas, bands, languages and skills; memberships are cleared only when that user type
     * differs. The option is stored on the working filter last, so the check above compares
     * against the previous option.
     */
    fun setFilterOption(option: SearchCategory) {
        filterOptionLive.value = option

        if (currentFilter?.includeOption != option) {
            val userType = savedFilter?.userType ?: UserType.NURSE
            setUserType(userType)
            setRoles(null, false)
            setAreasOfWork(null, false)
            setBandsOrGrades(null, false)
            setLanguages(null, false)
            setSkills(null, false)
        }

        currentFilter?.apply {
            includeOption = option
            fetchResultCount(this)
        }
    }

    /**
     * A change of type clears memberships, roles, bands and skills. The type is then written to
     * the working filter before updateLabels, which reads it back through getUserType.
     */
    fun setUserType(userType: UserType) {
        if (currentFilter?.userType != userType) {
            setMemberships(null, false)
            setRoles(null, false)
            setBandsOrGrades(null, false)
            setSkills(null, false)
        }
        currentFilter?.apply {
            this.userType = userType
            fetchResultCount(this)
        }

        userTypeLive.value = userType
        userTypeLabel.value = getUserTypeLabel(userType, stringProvider)
        updateLabels()
        updateChangeFlags()
    }

    val rolesTitleRes: MutableLiveData<Int>
        get() {
            return filterTitleRes
        }

    /**
     * Stores the roles and their all-selected flag on the working filter, requests a count, and
     * then refreshes titleText.
     */
    fun setRoles(roles: List<DataObject>?, isAllSelected: Boolean) {
        currentFilter?.apply {
            this.roles = roles
            this.allRolesSelected = isAllSelected

            fetchResultCount(this)
        }

        // Label rule shared by every list setter: all-selected shows allText, a null list shows
        // anyText, and otherwise the names are joined one per line, so roles A and B give "A" and
        // "B" on two lines. A non-null empty list is joined rather than falling back to anyText.
        titleText.value = if (isAllSelected) allText else (roles?.joinToString("\n") { it.name } ?: anyText)
        updateChangeFlags()
    }

    val showLanguagesFlag: LiveData<Boolean>
        get() {
            return isPeopleFilter
        }

    /**
     * Same pattern for areas of work; its label is specialtiesText.
     */
    fun setAreasOfWork(areasOfWork: List<Ward>?, isAllSelected: Boolean) {
        currentFilter?.apply {
            this.areasOfWork = areasOfWork
            this.allAreasOfWorkSelected = isAllSelected

            fetchResultCount(this)
        }

        specialtiesText.value = if (isAllSelected) allText else (areasOfWork?.joinToString("\n") { it.name }
            ?: anyText)
        updateChangeFlags()
    }

    fun getSpecialtiesText(): LiveData<String> {
        return specialtiesText
    }

    fun getSkillsTitleRes(): MutableLiveData<Int> {
        return skillsTitleRes
    }

    /**
     * Restores the saved filter's memberships with all-selected off; a null saved filter leaves
     * memberships null, and the label shows anyText.
     */
    fun resetAreasOfWork() {
        setMemberships(savedFilter?.memberships, false)
    }

    fun setMemberships(memberships: List<DataObject>?, isAllSelected: Boolean) {
        currentFilter?.apply {
            this.memberships = memberships
            this.allMembershipsSelected = isAllSelected

            fetchResultCount(this)
        }

        membershipsText.value = if (isAllSelected) allText else (memberships?.joinToString("\n") { it.name }
            ?: anyText)
        updateChangeFlags()
    }

    fun getMembershipsText(): LiveData<String> {
        return membershipsText
    }

    fun setSkills(skills: List<DataObject>?, isAllSelected: Boolean) {
        currentFilter?.apply {
            this.skills = skills
            this.allSkillsSelected = isAllSelected

            fetchResultCount(this)
        }

        skillsText.value = if (isAllSelected) allText else (skills?.joinToString("\n") { it.name }
            ?: anyText)
        updateChangeFlags()
    }

    fun getSkillsText(): LiveData<String> {
        return skillsText
    }

    fun setLanguages(languages: List<DataObject>?, isAllSelected: Boolean) {
        currentFilter?.apply {
            this.languages = languages
            this.allLanguagesSelected = isAllSelected

            fetchResultCount(this)
        }

        languagesText.value = if (isAllSelected) allText else (languages?.joinToString("\n") { it.name }
            ?: anyText)
        updateChangeFlags()
    }

    fun getLanguagesText(): LiveData<String> {
        return languagesText
    }

    fun setBandsOrGrades(band: List<BandOrGrade>?, isAllSelected: Boolean) {
        currentFilter?.apply {
            this.bandsOrGrades = band
            this.allBandsSelected = isAllSelected

            fetchResultCount(this)
        }

        bandsText.value = if (isAllSelected) allText else (band?.joinToString("\n") { it.name }
            ?: anyText)
        updateChangeFlags()
    }

    fun getBandsText(): LiveData<String> {
        return bandsText
    }

    fun getShowBands(): LiveData<Boolean?> {
        return showBands
    }

    fun getBandsTitleRes(): LiveData<Int> {
        return bandsTitleRes
    }

    fun getShowSpecialties(): LiveData<Boolean?> {
        return showSpecialties
    }

    fun getUserTypeLabel(): LiveData<String> {
        return userTypeLabel
    }

    fun getTitleText(): LiveData<String> {
        return titleText
    }

    fun getShowSkillsFlag(): LiveData<Boolean?> {
        return showLanguages
    }

    /**
     * BASIC is the fallback while no working filter exists.
     */
    fun getUserType(): UserType {
        return currentFilter?.userType ?: UserType.BASIC
    }

    fun toggleShowMore() {
        // isShowMore starts false, so each call flips it; a null value would stay null.
        isShowMore.value = isShowMore.value?.let { !it }
    }

    fun getMoreLessTitle(): LiveData<Int> {
        return moreLessLabel
    }

    fun getArrowIcon(): LiveData<Drawable> {
        return arrowIcon
    }

    fun getSecondaryColor(): LiveData<Int> {
        return secondaryColor
    }

    /**
     * With no memberships selected, it matches only when exactly one trust is selected and that
     * trust has the profile trust's id. Otherwise, every selected membership id must be among the
     * profile's: with profile ids 1, 2 and 3, a selection of 1 and 3 matches and a selection of 4
     * does not. An empty selection matches any profile that has memberships. It returns false
     * while the profile or its memberships are missing.
     */
    fun hasMatchingSelection(): Boolean {
        if (currentFilter?.memberships == null) {
            // Trust selection.
            if (currentFilter?.trusts?.size != 1) {
                return false
            }

            return userProfile?.trust?.id == currentFilter?.trusts?.get(0)?.id
        }

        // Membership selection.
        val memberships = userProfile?.memberships ?: return false

        return memberships.map { it.id }.containsAll(currentFilter?.memberships?.map { it.id }
            ?: emptyList())
    }

    fun getIsFilterChangedLive(): LiveData<Boolean> {
        return isFilterChanged
    }

    fun getIsShowMoreLive(): LiveData<Boolean?> {
        return isShowMore
    }

    fun getIsScrolledLive(): LiveData<Boolean> {
        return isScrolled
    }

    /**
     * Writes only on a change between top and scrolled, so observers don't receive a repeated
     * value on every scroll event.
     */
    fun onScrollChanged(scrollY: Int) {
        if (scrollY == 0 && isResultsVisible.value == true) {
            isResultsVisible.value = false
        } else if (scrollY != 0 && isResultsVisible.value == false) {
            isResultsVisible.value = true
        }
    }

    fun getIsResultsVisibleLive(): LiveData<Boolean> {
        return isResultsVisible
    }

    fun getResultsCountLive(): LiveData<Boolean> {
        return resultsCount
    }

    /**
     * Returns the working object itself, so callers see any later edits made by the setters.
     */
    fun getCurrentFilter(): UserFilterModel? {
        return currentFilter
    }

}
