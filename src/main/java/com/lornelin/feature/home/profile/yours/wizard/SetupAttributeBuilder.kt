/*
 * Lists the profile attributes a contractor still lacks, in the fixed order of the checks below,
 * so the wizard can ask only for those. Most checks pair an unset user value with options the data
 * set offers, using WardDataPredicate for list values. Skills also need SkillsEnabledPredicate.
 */
package com.lornelin.feature.home.profile.yours.wizard

import com.lornelin.locale.LocaleManager
import com.lornelin.profile.Ward
import com.lornelin.util.extensions2.isNotDoctor
import com.lornelin.util.extensions2.isNotEmpty
import com.lornelin.core.data.model.user.DetailedUser
import com.lornelin.core.data.model.user.profile.DataSet

fun buildAttributes(contractor: DetailedUser, dataSet: DataSet, wardDataSet: List<Ward>): List<SetupAttributeList> {
    val predicate = WardDataPredicate
    val enabledPredicate = SkillsEnabledPredicate
    val list = mutableListOf<SetupAttributeList>()
    if (contractor.band == null && dataSet.bandsOrGrades.isNotEmpty()) {
        list.add(SetupAttributeList.SetupAttribute.SingleChoiceAttribute)
    }

    // Unlike the other checks, this one does not look at the data set. It depends only on a UK
    // non-doctor having no minimum accepted band.
    if (contractor.minimumAcceptedBand == null && contractor.countryCode == LocaleManager.ukCountryCode && contractor.roleType.isNotDoctor()) {
        list.add(SetupAttributeList.SetupAttribute.SpecialtyAttribute)
    }

    if (predicate.matches(contractor.wards, wardDataSet)) {
        list.add(SetupAttributeList.SetupAttribute.WardsAttribute)
    }
    if (enabledPredicate.isSkillsEnabled(contractor) && predicate.matches(contractor.skills, dataSet.skills)) {
        list.add(SetupAttributeList.SetupAttribute.SkillsAttribute)
    }

    if (predicate.matches(contractor.languages, dataSet.languages)) {
        list.add(SetupAttributeList.SetupAttribute.LanguagesAttribute)
    }
    // A profile image whose path contains the placeholder image counts as having no photo.
    if (contractor.profileImage.contains("samplecare.user.placeholders/user-placeholder.png")) {
        list.add(SetupAttributeList.PhotoAttribute)
    }
    return list
}
