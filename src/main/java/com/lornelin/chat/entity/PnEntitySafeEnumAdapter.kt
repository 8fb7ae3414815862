package com.lornelin.chat.entity

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * [JsonSerializer]/[JsonDeserializer] for [PnEntityType] that maps to and from [PnEntityType.typeName]
 * instead of the enum constant name, so payloads may carry wire values like `"image_attachment"`.
 * Unknown values fall back to [PnEntityType.MESSAGE].
 */
class PnEntitySafeEnumAdapter : JsonDeserializer<PnEntityType>, JsonSerializer<PnEntityType> {

    /**
     * Filled from the Type Gson passes on the first call, then reused for every later value.
     */
    private var typeByName: Map<String, PnEntityType>? = null

    override fun deserialize(
        json: JsonElement,
        type: Type,
        context: JsonDeserializationContext,
    ): PnEntityType {
        val typeName = if (typeByName == null) {
            val enumClass = type as Class<PnEntityType>
            typeByName = enumClass.enumConstants?.associateBy { it.typeName }
            typeByName
        } else {
            typeByName
        }
        // Lookup is by typeName: "image_attachment" gives IMAGE, but "IMAGE" is not a typeName and
        // gives MESSAGE.
        val resolved = typeName?.get(json.asString)
        return resolved ?: PnEntityType.MESSAGE
    }

    /**
     * Writes typeName, so IMAGE round-trips as "image_attachment" through deserialize.
     */
    override fun serialize(
        src: PnEntityType,
        type: Type,
        context: JsonSerializationContext,
    ): JsonElement = JsonPrimitive(src.typeName)
}
