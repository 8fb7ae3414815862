/*
 * Saves edited profile content by choosing between two repository calls based on the user's role.
 * Bank admins go through updateSecurity with a ProfileUpdateBody built by buildUserUpdate. Every
 * other user, including a null one, goes through updateProfile with a ContractorProfileUpdateBody
 * built by buildProfileUpdate. On success, the returned user is passed to the current-user router,
 * so later readers see the saved data.
 */
package com.lornelin.feature.home.profile.edit

import com.lornelin.contractor.discovery.CurrentUserRouter
import com.lornelin.contractor.discovery.profile.ProfileUpdateRepository
import com.lornelin.contractor.profile.ContractorProfileUpdateBody
import com.lornelin.contractor.profile.ProfileUpdateBody
import com.lornelin.util.extensions2.isBankAdmin
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.data.model.user.User

class ProfileUpdateUseCase(
  private val profileUpdateRepository: ProfileUpdateRepository,
  private val userRepository: CurrentUserRouter
) {

  private fun buildProfileUpdate(
    userType: BaseUser.UserType,
    profileContent: EditProfileContent
  ) = with(profileContent) {
    val trustId = trust?.id
    val hospitalIds = hospitals?.map { it.id }
    val roleIds = roles?.map { it.id }
    val membershipIds = memberships?.map { it.id }

    // Band ids apply to nurses and basic users, grade ids to doctors
    val minBandId = minBandOrGrade?.id.takeIf { userType in listOf(BaseUser.UserType.NURSE, BaseUser.UserType.BASIC) }
    // For any other role, such as a bank admin, takeIf yields null, so neither band nor grade ids
    // are sent.
    val minBandGradeId = minBandOrGrade?.id.takeIf { userType == BaseUser.UserType.DOCTOR }
    val bandId = bandOrGrade?.id.takeIf { userType in listOf(BaseUser.UserType.NURSE, BaseUser.UserType.BASIC) }
    val gradeId = bandOrGrade?.id.takeIf { userType == BaseUser.UserType.DOCTOR }
    val areasOfWorkIds = areasOfWork?.map { it.id }
    val skillIds = skills?.map { it.id }
    val languagesIds = languages?.map { it.id }

    ContractorProfileUpdateBody(
      firstName = firstName,
      lastName = lastName,
      email = email,
      phoneNumber = phoneNumber,
      profileImage = avatar,
      trustId = trustId,
      hospitalIds = hospitalIds,
      roleIds = roleIds,
      membershipIds = membershipIds,
      employeeNumber = employeeNumber,
      noEmployeeNumber = noEmployeeNumber,
      minimumPreferredBandId = minBandId,
      minimumPreferredGradeId = minBandGradeId,
      bandId = bandId,
      gradeId = gradeId,
      areaOfWorkIds = areasOfWorkIds,
      skillIds = skillIds,
      languageIds = languagesIds
    )
  }

  /**
   * Leaves out band, grade, area, skill and language fields, and sends the employee number as
   * pinNumber.
   */
  private fun buildUserUpdate(profileContent: EditProfileContent) = with(profileContent) {
    ProfileUpdateBody(
      firstName = firstName,
      lastName = lastName,
      email = email,
      phoneNumber = phoneNumber,
      profileImage = avatar,
      trustId = trust?.id,
      hospitalIds = hospitals?.map { it.id },
      roleIds = roles?.map { it.id },
      membershipIds = memberships?.map { it.id },
      pinNumber = employeeNumber,
      noPinNumber = noEmployeeNumber
    )
  }

  private fun updateUserProfile(
    user: User?,
    profileContent: EditProfileContent
  ) = profileUpdateRepository
      .updateSecurity(
          userType = user?.roleType,
          profileBody = buildUserUpdate(profileContent)
      )
      .map { dynamicUserResponseBody ->
        val updatedUser = when (dynamicUserResponseBody.userType) {
          // A bank admin response carries the updated user in primaryUser. Every other type
          // carries it in secondaryUser.
          BaseUser.UserType.BANK_ADMIN -> dynamicUserResponseBody.primaryUser
          else -> dynamicUserResponseBody.secondaryUser
        }

        // Throws inside map when the chosen user is missing, so the stream fails instead of
        // emitting null.
        requireNotNull(updatedUser) {
          "User can't be null after a successful update API call"
        }
      }

  private fun updateProfileForType(
    user: User?,
    profileContent: EditProfileContent
  ) = profileUpdateRepository.updateProfile(
      userType = user?.roleType,
      profileBody = buildProfileUpdate(user?.roleType ?: BaseUser.UserType.NURSE, profileContent)
  )

  fun saveProfile(
    user: User?,
    profileContent: EditProfileContent
  ) = when {
    user != null && user.roleType.isBankAdmin() -> updateUserProfile(user, profileContent)
    else -> updateProfileForType(user, profileContent)
  }
  .doOnSuccess(userRepository::updateUser)
}
