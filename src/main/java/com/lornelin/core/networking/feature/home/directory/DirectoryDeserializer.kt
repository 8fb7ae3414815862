/*
 * Turns a directory JSON reply into a DirectoryResult and accepts two shapes. A body with a users
 * array is parsed whole through DirectoryResponseBody. Otherwise the "result" array is read, and
 * each item becomes a user or place chat list item according to its result_type. Item parsing uses
 * the Gson passed to setGson, so setGson must be called before the first deserialize. A structural
 * problem ends the whole parse with one of the DirectoryException objects; it does not skip the
 * bad item.
 */
package com.lornelin.core.networking.feature.home.directory

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.lornelin.zd.dto.PlaceDTO
import com.lornelin.zd.mapper.toPlace
import com.lornelin.feature.chat.model.item.ChatListItem
import com.lornelin.core.data.model.user.DetailedUser
import java.lang.reflect.Type

class DirectoryDeserializer : JsonDeserializer<DirectoryResult> {
    /**
     * This stays unset until setGson runs, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var gson: Gson

    @Throws(DirectoryException::class)
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): DirectoryResult {
        json ?: throw DirectoryException.NoJsonElement

        // A "users" array means a users-only response; otherwise items are typed by "result_type"
        return if (json.asJsonObject.get("users") != null) {
            parseUserResponse(json)
        } else {
            // The count comes from total_count, not from the number of items parsed below.
            val count = json.asJsonObject.get("total_count")?.asInt
                ?: throw DirectoryException.NoCountFound ;
            // Example: total_count 2 with result [{result_type: user}, {result_type: place}] gives
            // [UserItem, PlaceItem] and count 2. One item with an unknown or missing result_type
            // throws InvalidItem, and a missing result array throws InvalidResults. toList forces
            // the lazy sequence, so these errors are thrown inside deserialize.
            val results = json.asJsonObject
                .get("result")
                ?.asJsonArray?.asSequence()
                ?.map { item ->
                    val type = item?.asJsonObject?.get("result_type")?.asString
                    when (type) {
                        "user" ->
                            gson.fromJson(item, DetailedUser::class.java)
                                .let { ChatListItem.UserItem(it) }
                        "place" ->
                            gson.fromJson(item, PlaceDTO::class.java).toPlace()
                                .let { ChatListItem.PlaceItem(it) }
                        else -> throw DirectoryException.InvalidItem
                    }
                }
                ?.toList()
                ?: throw DirectoryException.InvalidResults
            DirectoryResult(results, count)
        }
    }

    private fun parseUserResponse(json: JsonElement): DirectoryResult {
        val body = gson.fromJson(json, DirectoryResponseBody::class.java)
        return DirectoryResult(body.contractors.map { ChatListItem.UserItem(it) }, body.totalCount)
    }

    fun setGson(gson: Gson) {
        this.gson = gson
    }

    sealed class DirectoryException(message: String) : Exception(message) {
        object NoJsonElement : DirectoryException("No json element")

        object NoCountFound : DirectoryException("Missing result count value")

        object InvalidItem : DirectoryException("Invalid item in results")

        object InvalidResults : DirectoryException("Invalid results")
    }
}
