/*
 * Assigns a UserPreferences and a VoiceCallFactoryProvider directly to VoiceCallActivity fields,
 * one independent static method each, without checks.
 */
package com.lornelin.feature.home.voice;

import com.lornelin.locale.UserPreferences;

public final class VoiceCallActivityInjector {

    public static void injectCallDependency(VoiceCallActivity instance, UserPreferences preferences) {
        instance.sharedPreferencesManager = preferences;
    }

    /**
     * This passes the provider, not a finished factory, so createFactory must still supply the
     * per-call values.
     */
    public static void injectViewModelFactory(VoiceCallActivity instance,
                                              VoiceCallFactoryProvider viewModelFactory) {
        instance.viewModelFactoryBuilder = viewModelFactory;
    }
}
