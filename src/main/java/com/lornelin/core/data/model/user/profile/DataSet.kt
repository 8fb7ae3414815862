/*
 * Holds lists mapped from JSON by Gson. bandsOrGrades returns bands unless that list is empty, and
 * grades otherwise. When both lists are empty, the result is the empty grades list.
 */
package com.lornelin.core.data.model.user.profile

import com.google.gson.annotations.SerializedName
import com.lornelin.profile.DataObject
import com.lornelin.profile.HospitalSkill
import com.lornelin.profile.Ward

data class DataSet(
    @SerializedName("bands") val bands: List<BandOrGrade>,
    @SerializedName("grades") val grades: List<BandOrGrade>,
    @SerializedName("wards") val wards: List<Ward>,
    @SerializedName("skills") val skills: List<HospitalSkill>,
    @SerializedName("languages") val languages: List<DataObject>
) {
    // Falls back to grades when no bands are present
    val bandsOrGrades
        get() = if (bands.isNotEmpty()) {
            bands
        } else {
            grades
        }
}
