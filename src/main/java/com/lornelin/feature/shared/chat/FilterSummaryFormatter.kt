/*
 * Turns a user filter form into an ordered list of summary entries for display. buildEntries
 * always starts with an action entry that carries the label set through setHeaderLabel. It then
 * adds at most one item entry per non-empty category, in a fixed order: user type, memberships,
 * roles, areas of work, grades, languages, skills. When a category has a single selection, that
 * name is shown as is. When it has several, a localized category title is shown with the selection
 * count.
 */
package com.lornelin.feature.shared.chat

import com.lornelin.locale.LocaleManager.Companion.ukCountryCode
import com.lornelin.profile.DataObject
import com.lornelin.profile.Ward
import com.lornelin.util.extensions2.isDoctor
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.data.model.user.BaseUser.UserType
import com.lornelin.core.data.model.user.UserFilterModel
import com.lornelin.core.data.model.user.profile.BandOrGrade
import com.lornelin.rightnurse.R
import com.lornelin.util.getUserTypeLabel
import com.lornelin.util.resources.StringProvider

class FilterSummaryFormatter(
        private val stringProvider: StringProvider
) {

    /**
     * Stays empty until setHeaderLabel runs, so a header built earlier carries an empty label.
     */
    private var headerLabel: String = ""

    fun buildEntries(formData: UserFilterModel, userCountryCode: String): List<FilterSummaryEntry> {
        val entries = mutableListOf<FilterSummaryEntry>()

        entries.add(FilterSummaryEntry.ActionEntry(headerLabel))

        // NONE means no user type was chosen; a chosen type becomes a text entry with counter 0.
        if (formData.userType != BaseUser.UserType.NONE) {
            entries.add(makeTextEntry(getUserTypeLabel(formData.userType, stringProvider)))
        }

        // Null and empty lists are both skipped, so an unused category adds no entry at all.
        formData.memberships?.let {
            if (it.isNotEmpty()) {
                addMemberships(entries, it)
            }
        }

        formData.roles?.let {
            if (it.isNotEmpty()) {
                addSpecialties(entries, it, formData.userType)
            }
        }

        formData.areasOfWork?.let {
            if (it.isNotEmpty()) {
                addAreasOfWork(entries, it)
            }
        }

        formData.bandsOrGrades?.let {
            if (it.isNotEmpty()) {
                addGrades(entries, it, formData.userType)
            }
        }

        formData.languages?.let {
            if (it.isNotEmpty()) {
                addLanguages(entries, it)
            }
        }

        formData.skills?.let {
            if (it.isNotEmpty()) {
                addSkills(entries, it, formData.userType, userCountryCode)
            }
        }

        return entries
    }

    private fun addGrades(entries: MutableList<FilterSummaryEntry>, grades: List<BandOrGrade>, userType: UserType) {
        // Doctor types get the grades title and every other type gets the bands title; e.g. three
        // bands for a non-doctor type give the bands title with counter 3.
        val resId = if (userType.isDoctor()) R.string.user_filter_grades else R.string.user_filter_bands

        entries.add(if (grades.size == 1) {
            makeTextEntry(grades.single().name)
        } else {
            makeResourceEntry(resId, grades.size)
        })
    }

    private fun addAreasOfWork(entries: MutableList<FilterSummaryEntry>, areasOfWork: List<Ward>) {
        entries.add(if (areasOfWork.size == 1) {
            makeTextEntry(areasOfWork.single().name)
        } else {
            makeResourceEntry(R.string.areas_of_work, areasOfWork.size)
        })
    }

    private fun addMemberships(entries: MutableList<FilterSummaryEntry>, memberships: List<DataObject>) {
        entries.add(if (memberships.size == 1) {
            makeTextEntry(memberships.single().name)
        } else {
            makeResourceEntry(R.string.memberships, memberships.size)
        })
    }

    private fun addSpecialties(entries: MutableList<FilterSummaryEntry>, specialties: List<DataObject>, userType: UserType) {
        // Same doctor split as for grades: specialties wording for doctors, roles wording
        // otherwise, used only when more than one is selected.
        val resId =
                if (userType.isDoctor()) R.string.user_filter_specialties else R.string.user_filter_roles
        entries.add(if (specialties.size == 1) {
            makeTextEntry(specialties.single().name)
        } else {
            makeResourceEntry(resId, specialties.size)
        })
    }

    private fun addSkills(entries: MutableList<FilterSummaryEntry>, skills: List<DataObject>, userType: UserType, userCountry: String) {
        // The UK doctor wording is used only when the type is a doctor and the country code equals
        // ukCountryCode; every other combination uses the general skills title.
        val resId = if (userType.isDoctor() && userCountry == ukCountryCode) {
            R.string.search_preference_skills_uk_doctor
        } else {
            R.string.search_preference_skills
        }
        entries.add(if (skills.size == 1) {
            makeTextEntry(skills.single().name)
        } else {
            makeResourceEntry(resId, skills.size)
        })
    }

    private fun addLanguages(entries: MutableList<FilterSummaryEntry>, languages: List<DataObject>) {
        entries.add(
                if (languages.size == 1) {
                    makeTextEntry(languages.single().name)
                } else {
                    makeResourceEntry(R.string.profile_languages, languages.size)
                }
        )
    }

    /**
     * Counter 0 marks a plain name, and UserFilterEntryViewModel clears hasCounter for it.
     */
    private fun makeTextEntry(text: String) = FilterSummaryEntry.ItemEntry(text, 0)
    /**
     * Resolves the title through StringProvider on each call. The helpers above call this only for
     * lists with more than one element, so the counter here is always at least 2.
     */
    private fun makeResourceEntry(resId: Int, timesSelected: Int) =
            FilterSummaryEntry.ItemEntry(stringProvider.getString(resId), timesSelected)

    /**
     * Only later buildEntries calls pick up the new value; entries already built keep the label
     * they were made with.
     */
    fun setHeaderLabel(value: String) {
        headerLabel = value
    }
}
