/*
 * AndroidInjector typed to DeviceTokenService, with no members of its own.
 */
package com.lornelin.component.subcomponent;

import com.lornelin.component.notification.DeviceTokenService;

import dagger.android.AndroidInjector;

public interface DeviceTokenServiceSubcomponent extends AndroidInjector<DeviceTokenService> {
}
