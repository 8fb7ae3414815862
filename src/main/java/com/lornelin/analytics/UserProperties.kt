/*
 * Builds flat name-to-value snapshots of a user's analytics properties through factory functions
 * on the companion. Values are mostly strings, lists of names or null. UserProperties is the item
 * type of the stream that BaseAnalyticsTracker consumes, and a tracker only touches the keys
 * present in a snapshot.
 */
package com.lornelin.analytics

import androidx.collection.ArrayMap
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.data.model.user.DetailedUser
import com.lornelin.core.data.model.user.User

class UserProperties {

  companion object FACTORY {

    /**
     * Pairs are added in order, so a repeated key keeps its last value.
     */
    private fun fromPairs(vararg pairs: Pair<String, kotlin.Any?>): UserProperties {
      return UserProperties().also {
        it.properties.putAll(pairs)
      }
    }

    /**
     * Any type other than the three listed falls to "Other".
     */
    private fun roleName(type: BaseUser.UserType) = when (type) {
      BaseUser.UserType.NURSE -> "Nurse"
      BaseUser.UserType.DOCTOR -> "Doctor"
      BaseUser.UserType.BANK_ADMIN -> "Bank Admin"
      else -> "Other"
    }

    /**
     * Names every key any factory here uses, each mapped to null. Through
     * FirebaseAnalyticsTracker, this sends each property as an empty string and clears the user
     * id.
     */
    fun defaultProperties(): UserProperties {
      return UserProperties().also {
        it.properties.put("user_id", null)
        it.properties.put("email_verified", null)
        it.properties.put("profile_verified", null)
        it.properties.put("trust", null)
        it.properties.put("hospitals", null)
        it.properties.put("role", null)
        it.properties.put("country", null)
        it.properties.put("positions", null)
        it.properties.put("band", null)
        it.properties.put("grade", null)
        it.properties.put("areas_of_work", null)
        it.properties.put("skills", null)
        it.properties.put("languages", null)
        it.properties.put("memberships", null)
      }
    }

    /**
     * Booleans are stored as "true" or "false" text, and missing hospitals become an empty list
     * instead of null.
     */
    fun fromUser(user: User): UserProperties {
      return fromPairs(
        "user_id" to user.id,
        "email_verified" to user.emailVerified.toString(),
        "profile_verified" to user.verified.toString(),
        "trust" to user.trust?.name,
        "hospitals" to (user.hospitals?.map { it.name } ?: listOf()),
        "role" to roleName(user.roleType),
        "country" to user.country?.name
      )
    }

    /**
     * Only the role-dependent band or grade key and the three name lists are set. Identity keys
     * are left out, so a tracker leaves them unchanged.
     */
    fun fromContractor(contractor: DetailedUser): UserProperties {
      return UserProperties().also { up ->

        val (bandKey, grade) = when (contractor.roleType) {
          // Nurses store the band name under "band", and every other role stores the same band
          // name under "grade", so exactly one of the two keys is written.
          BaseUser.UserType.NURSE -> "band" to contractor.band?.name
          else -> "grade" to contractor.band?.name
        }

        up.properties.put(bandKey, grade)
        up.properties.put("areas_of_work", contractor.wards?.map { it.name })
        up.properties.put("skills", contractor.skills?.map { it.name })
        up.properties.put("languages", contractor.languages?.map { it.name })
      }
    }

    fun fromContractorWithPositions(contractor: DetailedUser): UserProperties {

      val positions = contractor.roles?.map { it.name }

      return UserProperties().also {
        // Starts from every key fromUser sets, then adds the contractor keys below.
        it.properties.putAll(fromUser(contractor).properties as Map<String, Any?>)

        val (bandKey, grade) = when (contractor.roleType) {
          BaseUser.UserType.NURSE -> "band" to contractor.band?.name
          else -> "grade" to contractor.band?.name
        }

        // Unlike hospitals in fromUser, null lists here stay null, which FirebaseAnalyticsTracker
        // sends as an empty string.
        it.properties.put("positions", positions)
        it.properties.put(bandKey, grade)
        it.properties.put("areas_of_work", contractor.wards?.map { it.name })
        it.properties.put("skills", contractor.skills?.map { it.name })
        it.properties.put("languages", contractor.languages?.map { it.name })
        it.properties.put("memberships", contractor.memberships?.map { it.name })
      }
    }

  }

  /**
   * Public and mutable: every factory fills it after construction, and callers can still change it
   * afterwards.
   */
  val properties = ArrayMap<String, Any?>()

}
