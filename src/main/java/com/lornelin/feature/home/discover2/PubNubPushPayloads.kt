package com.lornelin.feature.home.discover2

import com.google.gson.JsonObject

/**
 * Push payloads for GCM/FCM and for APNs.
 */
data class PubNubPushPayloads(val gcmPayload: JsonObject, val apnsPayload: JsonObject)
