/*
 * Wraps the token lookup as a callable use case that runs on the IO dispatcher.
 */
package com.lornelin.component.notification

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetDeviceTokenUseCase(private val deviceTokenManager: DeviceTokenManager) {
    suspend operator fun invoke(): String = withContext(Dispatchers.IO) {
        deviceTokenManager.getToken()
    }
}
