/*
 * A Gson deserializer that reads the numeric role_type, converts it with BaseUser.fromValue and
 * stores it. It then parses the same JSON as SearchUser when isBankAdmin holds, otherwise as
 * DetailedUser.
 */
package com.lornelin.core.networking.feature.authentication

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.data.model.user.DetailedUser
import com.lornelin.core.data.model.user.SearchUser
import com.lornelin.util.extensions2.isBankAdmin
import java.lang.reflect.Type

class DynamicUserDeserializer : JsonDeserializer<AuthenticatedUser> {
    /**
     * Must be assigned before the first deserialize call, or lateinit access throws; it parses the
     * whole object instead of the context.
     */
    lateinit var gson: Gson

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): AuthenticatedUser {
        val authenticatedUser = AuthenticatedUser()
        // A missing or non-numeric role_type makes this line throw.
        val userType = BaseUser.fromValue(json.asJsonObject.get("role_type").asInt)
        authenticatedUser.userType = userType
        if (userType.isBankAdmin()) {
            authenticatedUser.primaryUser = gson.fromJson(json, SearchUser::class.java)
        } else {
            authenticatedUser.secondaryUser = gson.fromJson(json, DetailedUser::class.java)
        }

        return authenticatedUser
    }
}
