/*
 * Static setters that put collaborators straight into fields of an already built
 * DeviceTokenService. Each is one assignment with no check, so a later call overwrites the field
 * and a null argument is stored as given.
 */
package com.lornelin.component.notification;

import com.lornelin.component.RxSchedulers;
import com.lornelin.core.networking.feature.authentication.response.AuthApi;

public final class DeviceTokenServiceMembersInjector {
    public static void setPreferences(DeviceTokenService instance, DeviceTokenManager preferences) {
        instance.deviceTokenManager = preferences;
    }

    public static void setAuthenticationManager(DeviceTokenService instance, AuthApi authenticationManager) {
        instance.loginService = authenticationManager;
    }

    public static void setDeviceTokenRepository(DeviceTokenService instance, RxSchedulers deviceTokenRepository) {
        instance.schedulers = deviceTokenRepository;
    }
}
