/*
 * Supplies a Retrofit to Dagger by passing an HTTP client, a Gson and a base URL String, each
 * drawn from an injected provider, to NetworkModule.provideBaseRetrofit. Callers either build the
 * factory with create() and call get(), or call the static provideAccountRetrofit when they
 * already hold the three values, and both paths pass through the same null check.
 */
package com.lornelin.di.providers;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class AccountRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<String> baseUrlProvider;

  public AccountRetrofitFactory(Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider, Provider<String> baseUrlProvider) {
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  public static AccountRetrofitFactory create(Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider,
      Provider<String> baseUrlProvider) {
    return new AccountRetrofitFactory(clientProvider, gsonProvider, baseUrlProvider);
  }

  public static Retrofit provideAccountRetrofit(OkHttpClient client, Gson gson, String baseUrl) {
    return (Retrofit)Preconditions.checkNotNull(NetworkModule.provideBaseRetrofit(client, gson, baseUrl), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Retrofit get() {
    // Nothing is cached here: every call queries all three providers and invokes the module method
    // again.
    return provideAccountRetrofit(this.clientProvider.get(), this.gsonProvider.get(), this.baseUrlProvider.get());
  }
}
