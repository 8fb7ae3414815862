/*
 * Declares the empty interface that the device token manager implements as its store type.
 */
package com.lornelin.component.devicetoken

interface DeviceTokenStore {}
