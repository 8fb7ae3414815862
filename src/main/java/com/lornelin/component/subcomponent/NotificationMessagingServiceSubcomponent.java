/*
 * AndroidInjector typed to NotificationMessagingService, declaring nothing beyond the inherited
 * inject.
 */
package com.lornelin.component.subcomponent;

import com.lornelin.component.notification.NotificationMessagingService;

import dagger.android.AndroidInjector;

public interface NotificationMessagingServiceSubcomponent extends AndroidInjector<NotificationMessagingService> {
}
