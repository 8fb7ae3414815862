/*
 * Supplies a LocaleManager to the injection graph by pulling a Context, a ServiceManager and a
 * UserPreferences from their providers and passing them to
 * SharedPreferencesModule.provideSharedPreferences. The static provideLocaleManager does the
 * building and the null check, so callers that already hold the three objects can skip the
 * providers, while get() is the path the graph uses.
 */
package com.lornelin.di.providers;

import android.content.Context;

import com.lornelin.locale.LocaleManager;
import com.lornelin.locale.ServiceManager;
import com.lornelin.locale.UserPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocaleManagerFactory implements Factory<LocaleManager> {
  private final Provider<Context> contextProvider;

  private final Provider<ServiceManager> apiProvider;

  private final Provider<UserPreferences> preferencesProvider;

  public LocaleManagerFactory(Provider<Context> contextProvider, Provider<ServiceManager> apiProvider, Provider<UserPreferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static LocaleManagerFactory create(Provider<Context> contextProvider, Provider<ServiceManager> apiProvider,
      Provider<UserPreferences> preferencesProvider) {
    return new LocaleManagerFactory(contextProvider, apiProvider, preferencesProvider);
  }

  public static LocaleManager provideLocaleManager(Context context, ServiceManager serviceManager,
      UserPreferences userPreferences) {
    // checkNotNull throws NullPointerException with this message when the module returns null, so
    // a LocaleManager returned from here is never null.
    return (LocaleManager)Preconditions.checkNotNull(SharedPreferencesModule.provideSharedPreferences(context, serviceManager, userPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LocaleManager get() {
    // Each call asks all three providers again, in argument order, and keeps nothing, so whether
    // callers share one instance depends on the providers and the module.
    return provideLocaleManager(this.contextProvider.get(), this.apiProvider.get(), this.preferencesProvider.get());
  }
}
