/*
 * Keeps the Firebase instance-id token in memory, fetching it at most once unless a caller
 * replaces it.
 */
package com.lornelin.component.notification

import com.google.firebase.iid.FirebaseInstanceId
import kotlinx.coroutines.tasks.await

class DeviceTokenManager {
    private var cachedToken: String? = null
    suspend fun getToken(): String {
        cachedToken?.let { return it }
        // A missing token is cached as an empty string, so later calls return it without fetching
        // again.
        val token = FirebaseInstanceId.getInstance().instanceId.await()?.token ?: ""
        cachedToken = token
        return token
    }

    fun setToken(token: String) { this.cachedToken = token }
}
