/*
 * Holds a signed-in user in one of two shapes plus its role; DynamicUserDeserializer fills exactly
 * one shape.
 */
package com.lornelin.core.networking.feature.authentication

import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.data.model.user.DetailedUser
import com.lornelin.core.data.model.user.SearchUser

class AuthenticatedUser {
    var secondaryUser: DetailedUser? = null
    var primaryUser: SearchUser? = null
    var userType: BaseUser.UserType = BaseUser.UserType.NURSE
}
