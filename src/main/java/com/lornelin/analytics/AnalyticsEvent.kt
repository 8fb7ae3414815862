/*
 * Holds one analytics event: a name plus optional key-value parameters.
 */
package com.lornelin.analytics

import androidx.collection.ArrayMap

class AnalyticsEvent(
    val name: String,
    val parameters: ArrayMap<String, Any>? = null
)
