/*
 * Supplies a Retrofit through the static provideChatRetrofit, which builds it with
 * NetworkModule.provideNewsFeedRetrofit from the HTTP client, Gson and base URL drawn from the
 * three providers. Which endpoint the result talks to depends on the base URL String that the
 * graph wires into baseUrlProvider.
 */
package com.lornelin.di.providers;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ChatRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<String> baseUrlProvider;

  public ChatRetrofitFactory(Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider, Provider<String> baseUrlProvider) {
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  public static ChatRetrofitFactory create(Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider,
      Provider<String> baseUrlProvider) {
    return new ChatRetrofitFactory(clientProvider, gsonProvider, baseUrlProvider);
  }

  public static Retrofit provideChatRetrofit(OkHttpClient client, Gson gson, String baseUrl) {
    return (Retrofit)Preconditions.checkNotNull(NetworkModule.provideNewsFeedRetrofit(client, gson, baseUrl), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Retrofit get() {
    // Nothing is cached here; each call re-queries all three providers in argument order and runs
    // the module builder again.
    return provideChatRetrofit(this.clientProvider.get(), this.gsonProvider.get(), this.baseUrlProvider.get());
  }
}
