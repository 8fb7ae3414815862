/*
 * Static helpers that each write one passed-in dependency straight into a NotificationsActivity
 * field. Nothing is checked, so a null is stored as given, and a repeated call overwrites the
 * earlier value.
 */
package com.lornelin.feature.home.notification;

import androidx.lifecycle.ViewModelProvider;

import com.lornelin.locale.UserPreferences;
import com.lornelin.util.TimeFormatter;

/**
 * The target fields cannot be private, since these helpers assign them from another class.
 */
public final class NotificationsActivityInjector {
    public static void injectViewModelFactory(NotificationsActivity notificationsActivity, ViewModelProvider.Factory factory) {
        notificationsActivity.viewModelFactory = factory;
    }

    public static void injectEventTracker(NotificationsActivity notificationsActivity, UserPreferences userPreferences) {
        notificationsActivity.sharedPreferencesManager = userPreferences;
    }

    public static void injectErrorHandler(NotificationsActivity notificationsActivity, TimeFormatter timeFormatter) {
        notificationsActivity.dateHandler = timeFormatter;
    }
}
