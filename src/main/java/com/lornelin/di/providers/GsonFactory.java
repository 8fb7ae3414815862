/*
 * Supplies Gson from NetworkModule.provideGson. With no dependencies, create() always returns the
 * one shared INSTANCE; that reuses the factory, not the Gson, since each get() calls the module
 * method again.
 */
package com.lornelin.di.providers;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<Gson> {
  private static final GsonFactory INSTANCE = new GsonFactory();

  public static GsonFactory create() {
    return INSTANCE;
  }

  public static Gson provideGson() {
    return (Gson)Preconditions.checkNotNull(NetworkModule.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Gson get() {
    return provideGson();
  }
}
