/*
 * Turns the shared analytics types into Firebase Analytics calls. toEvent copies event parameters
 * into a Bundle. toUserProperty copies properties into an ArrayMap and, as a side effect, sets or
 * clears the Firebase user id. The base class then passes the results to logEvent and
 * logUserProperty.
 */
package com.lornelin.analytics

import android.content.Context
import android.os.Bundle
import androidx.collection.ArrayMap
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsTracker(
  context: Context,
  eventStreamProvider: BaseAnalyticsTracker.EventStreamProvider,
  userPropertyStreamProvider: BaseAnalyticsTracker.UserPropertyStreamProvider
) : BaseAnalyticsTracker<FirebaseAnalyticsTracker.FirebaseEvent, FirebaseAnalyticsTracker.UserPropertiesUpdate>(
  eventStreamProvider,
  userPropertyStreamProvider
) {

  private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

  class FirebaseEvent(
    val name: String,
    val bundle: Bundle?
  )

  class UserPropertiesUpdate(
    val data: ArrayMap<String, Any?>
  )

  private fun copyToBundle(map: ArrayMap<String, out Any?>, bundle: Bundle) {
    // Null values are skipped; String, Int and Long keep their type, and any other type is written
    // as a null string under its key. For example, {count=3, flag=true, x=null} gives count as int
    // 3, flag as a null string and no x entry.
    map.forEach { key, value ->
      if (value != null) {
        when (value) {
          is String -> bundle.putString(key, value)
          is Int -> bundle.putInt(key, value)
          is Long -> bundle.putLong(key, value)
          else -> bundle.putString(key, null)
        }
      }
    }
  }

  override fun isEventTrackingEnabled() = true

  override fun isUserPropertyTrackingEnabled() = true

  override fun logEvent(event: FirebaseEvent) {
    firebaseAnalytics.logEvent(event.name, event.bundle)
  }

  override fun logUserProperty(userProperty: UserPropertiesUpdate) {
    userProperty.data.forEach { key, value ->
      // Firebase user property values are limited to 36 characters
      firebaseAnalytics.setUserProperty(
        key,
        (when (value) {
          is String,
          is Int,
          is Boolean -> value.toString()
          is ArrayList<*> -> value.joinToString(",")
          else -> ""
        }
        ).take(36)
      )
    }
  }

  override fun toEvent(event: AnalyticsEvent): FirebaseEvent {
    return FirebaseEvent(event.name,
      event.parameters?.let { parameters ->
        Bundle().also { bundle ->
          copyToBundle(parameters, bundle)
        }
      }
    )
  }

  override fun toUserProperty(userProperty: UserProperties): UserPropertiesUpdate {
    return UserPropertiesUpdate(ArrayMap<String, Any?>().also { map ->
      userProperty.properties.forEach { key, value ->
        if (key == "user_id") {
          if (value is String) {
            firebaseAnalytics.setUserId(value)
          } else {
            firebaseAnalytics.setUserId(null)
          }
        }
        map[key] = value
      }
    })
  }
}
