/*
 * Supplies the main Retrofit binding: get() draws an HTTP client, a Gson and a base URL String
 * from its providers and passes them through provideMainRetrofit to a NetworkModule builder. Its
 * provider types match those of the other Retrofit factories, so the graph must feed it the base
 * URL meant for this binding.
 */
package com.lornelin.di.providers;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class MainRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<String> baseUrlProvider;

  public MainRetrofitFactory(Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider, Provider<String> baseUrlProvider) {
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  public static MainRetrofitFactory create(Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider,
      Provider<String> baseUrlProvider) {
    return new MainRetrofitFactory(clientProvider, gsonProvider, baseUrlProvider);
  }

  public static Retrofit provideMainRetrofit(OkHttpClient client, Gson gson, String baseUrl) {
    // The module method's result is null-checked, so a null Retrofit surfaces here as
    // NullPointerException with this message.
    return (Retrofit)Preconditions.checkNotNull(NetworkModule.provideSalesforceRetrofit(client, gson, baseUrl), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Retrofit get() {
    return provideMainRetrofit(this.clientProvider.get(), this.gsonProvider.get(), this.baseUrlProvider.get());
  }
}
