/*
 * Declares a device token store implementation that is built from an Android Context.
 */
package com.lornelin.component.devicetoken

import android.content.Context

class DeviceTokenManager(
        context: Context
) : DeviceTokenStore
