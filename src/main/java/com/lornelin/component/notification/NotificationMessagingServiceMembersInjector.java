/*
 * Static setters that put collaborators into fields of an already built
 * NotificationMessagingService, one field per setter. Each is a single assignment with no check,
 * so calling one again replaces the earlier value and a null argument is stored as is.
 */
package com.lornelin.component.notification;

import android.app.NotificationManager;

import com.lornelin.contractor.discovery.CurrentUserRouter;
import com.lornelin.locale.UserPreferences;
import com.lornelin.util.managers.AppShortcutManager;

public final class NotificationMessagingServiceMembersInjector {
    public static void setSettingsManager(NotificationMessagingService instance, AppShortcutManager settingsManager) {
        instance.appShortcutManager = settingsManager;
    }

    public static void setNotificationRepository(NotificationMessagingService instance, ChatNotificationHandler notificationRepository) {
        instance.chatNotificationHandler = notificationRepository;
    }

    public static void setNotificationManager(NotificationMessagingService instance, NotificationManager notificationManager) {
        instance.notificationManager = notificationManager;
    }

    /**
     * The UserPreferences argument ends up in the sharedPreferencesManager field; the field
     * written in each setter, not the parameter name, tells where a value goes.
     */
    public static void setAnalyticsTracker(NotificationMessagingService instance, UserPreferences analyticsTracker) {
        instance.sharedPreferencesManager = analyticsTracker;
    }

    public static void setUserRepository(NotificationMessagingService instance, CurrentUserRouter userRepository) {
        instance.userRepository = userRepository;
    }

    public static void setMessageHandler(NotificationMessagingService instance, VoipNotificationHandler messageHandler) {
        instance.voipNotificationHandler = messageHandler;
    }
}
