/*
 * Caches one competency DataSet per country and user type, fetched from CompetencyApi on a miss.
 * The stored copy keeps bands and grades as received and sorts wards, skills and languages by name
 * through the three comparators below.
 */
package com.lornelin.contractor.discovery.profile

import com.lornelin.contractor.profile.CompetencyApi
import com.lornelin.core.data.model.user.BaseUser.UserType
import com.lornelin.core.data.model.user.profile.DataSet
import com.lornelin.profile.DataObject
import com.lornelin.profile.HospitalSkill
import com.lornelin.profile.Ward
import io.reactivex.Single
import io.reactivex.functions.Consumer

class ProfileCache constructor(private val dataSetService: CompetencyApi) {
  private val profilesByKey: MutableMap<String, DataSet> = LinkedHashMap()

  fun getProfile(countryCode: String, userType: UserType?, trustId: String?): Single<DataSet> {
    // Example: country "GB" with a null userType gives the key "GB_null". trustId is not part of
    // the key, so a later request with another trust for the same pair gets the first cached set.
    val key = "${countryCode}_${userType?.value}"
    val cachedProfile = profilesByKey[key]
    return if (cachedProfile != null) {
      Single.just(cachedProfile)
    } else {
      dataSetService.getCompetencies("", userType?.value, trustId)
        .doOnSuccess(Consumer { dataSet ->
          profilesByKey[key] = DataSet(
            dataSet.bands,
            dataSet.grades,
            dataSet.wards.sortedWith(CompetencyComparator()),
            dataSet.skills.sortedWith(SkillComparator()),
            dataSet.languages.sortedWith(CertificateComparator()),
          )
        })
    }
  }

  class CompetencyComparator : Comparator<Ward> {
    override fun compare(a: Ward, b: Ward): Int {
      // compareValues orders null names before non-null ones.
      return compareValues(a.name, b.name)
    }
  }

  class SkillComparator : Comparator<HospitalSkill> {
    override fun compare(a: HospitalSkill, b: HospitalSkill): Int {
      return compareValues(a.name, b.name)
    }
  }

  class CertificateComparator : Comparator<DataObject> {
    override fun compare(a: DataObject, b: DataObject): Int {
      return compareValues(a.name, b.name)
    }
  }
}
