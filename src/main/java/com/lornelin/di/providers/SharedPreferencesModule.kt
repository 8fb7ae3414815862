/*
 * Builds the preference layer: a SharedPreferences-backed UserPreferences that uses Gson, and a
 * LocaleManager on top of it.
 */
package com.lornelin.di.providers

import android.content.Context
import com.google.gson.Gson
import com.lornelin.locale.LocaleManager
import com.lornelin.locale.ServiceManager
import com.lornelin.locale.SharedPreferencesUserPreferences
import com.lornelin.locale.UserPreferences

object SharedPreferencesModule {

    @JvmStatic fun provideSharedPreferencesManager(context: Context, gson: Gson): UserPreferences {
        return SharedPreferencesUserPreferences(context, gson)
    }

    /**
     * Needs the UserPreferences from the provider above plus a ServiceManager, so NetworkModule's
     * objects must exist first. It returns a LocaleManager despite its name.
     */
    @JvmStatic fun provideSharedPreferences(
        context: Context,
        serviceManager: ServiceManager,
        sharedPreferencesManager: UserPreferences
    ): LocaleManager {
        return LocaleManager(context, serviceManager, sharedPreferencesManager)
    }
}
