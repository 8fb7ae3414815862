/*
 * Parses a shift with a plain Gson. It then gives each of the shift's offers the shift's ward,
 * shift type, booking type and promotion, overwriting whatever the offers held. Null offers are
 * skipped.
 */
package com.lornelin.core.networking.feature.home.shift

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.lornelin.core.data.model.business.shift.Shift
import java.lang.reflect.Type

class ShiftDeserializer : JsonDeserializer<Shift> {
    /**
     * A separate bare Gson is used, so parsing here never passes back through this deserializer.
     * Nested types get default reflection parsing only.
     */
    private val gson: Gson = GsonBuilder().create()
    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Shift {
        val shift = gson.fromJson(json, Shift::class.java)
        // Each offer takes over the details of its shift
        shift.offers?.forEach {
            it.ward = shift.ward
            it.shiftType = shift.shiftType
            it.bookingType = shift.bookingType
            it.promotion = shift.promotion
        }
        return shift
    }
}
