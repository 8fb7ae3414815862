package com.lornelin.chat.pubnub

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lornelin.chat.entity.PnEntity
import com.lornelin.chat.entity.PnEntityType

/**
 * The JSON of a chat entry on a channel:
 * `{"version", "id", "type", "sender_id", "sent_at", "payload", "pn_gcm", "signature"}`, where
 * `payload` is the entity of the type and `pn_gcm` the data the push gateway hands to FCM.
 */
object PnPayload {
    const val VERSION = "0.1.0"

    const val VERSION_KEY = "version"
    const val ID = "id"
    const val TYPE = "type"
    const val SENDER_ID = "sender_id"
    const val SENT_AT = "sent_at"
    const val PAYLOAD = "payload"
    const val PUSH = "pn_gcm"
    const val SIGNATURE = "signature"

    /**
     * Entries of the same major version can be read.
     */
    fun isSupportedVersion(version: String): Boolean =
        version.substringBefore('.') == VERSION.substringBefore('.')

    fun create(gson: Gson, content: PnPayloadContent<PnEntity>, push: Map<String, String>): JsonObject =
        JsonObject().apply {
            addProperty(VERSION_KEY, VERSION)
            addProperty(ID, content.id)
            addProperty(TYPE, content.type.typeName)
            addProperty(SENDER_ID, content.senderId)
            addProperty(SENT_AT, content.sentAt)
            add(PAYLOAD, gson.toJsonTree(content.entity))
            add(PUSH, JsonObject().apply {
                add("data", JsonObject().apply { push.forEach { (key, value) -> addProperty(key, value) } })
            })
        }

    fun typeOf(typeName: String?): PnEntityType =
        PnEntityType.values().firstOrNull { it.typeName == typeName } ?: PnEntityType.UNKNOWN
}
