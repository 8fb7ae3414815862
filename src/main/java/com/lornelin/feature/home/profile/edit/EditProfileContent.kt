/*
 * Holds one snapshot of the editable profile fields. Every field is nullable, and data-class
 * equality compares all sixteen fields, so two snapshots are equal only when every field matches.
 */
package com.lornelin.feature.home.profile.edit

import com.lornelin.profile.DataObject

data class EditProfileContent(
    val avatar: String?,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val phoneNumber: String?,
    val trust: DataObject?,
    val hospitals: List<DataObject>?,
    val roles: List<DataObject>?,
    val memberships: List<DataObject>?,
    val employeeNumber: String?,
    val noEmployeeNumber: Boolean?,
    val minBandOrGrade: DataObject?,
    val bandOrGrade: DataObject?,
    val areasOfWork: List<DataObject>?,
    val skills: List<DataObject>?,
    val languages: List<DataObject>?
)
