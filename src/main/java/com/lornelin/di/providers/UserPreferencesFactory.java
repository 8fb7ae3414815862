/*
 * Creates the UserPreferences that LocaleManagerFactory also takes, from a Context and a Gson,
 * through SharedPreferencesModule.provideSharedPreferencesManager. get() resolves both providers,
 * Context first, and hands them to the static provideUserPreferences.
 */
package com.lornelin.di.providers;

import android.content.Context;

import com.google.gson.Gson;

import com.lornelin.locale.UserPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserPreferencesFactory implements Factory<UserPreferences> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public UserPreferencesFactory(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  public static UserPreferencesFactory create(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new UserPreferencesFactory(contextProvider, gsonProvider);
  }

  public static UserPreferences provideUserPreferences(Context context, Gson gson) {
    // Throws NullPointerException with this message if the module returns null, so the cast result
    // is never null.
    return (UserPreferences)Preconditions.checkNotNull(SharedPreferencesModule.provideSharedPreferencesManager(context, gson), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UserPreferences get() {
    // Both providers are asked on every call, and no instance is kept by this factory.
    return provideUserPreferences(this.contextProvider.get(), this.gsonProvider.get());
  }
}
