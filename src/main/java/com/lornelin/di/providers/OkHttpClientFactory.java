/*
 * Supplies an OkHttpClient by passing a HeaderInterceptor and a ServerErrorInterceptor, each drawn
 * from its provider, to NetworkModule.provideOkHttpClient. How those interceptors are installed or
 * ordered on the client is decided inside that module method, not here.
 */
package com.lornelin.di.providers;

import com.lornelin.data.headers.HeaderInterceptor;
import com.lornelin.core.networking.common.error.ServerErrorInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * Yields the HeaderInterceptor, which becomes the first argument to the module method.
   */
  private final Provider<HeaderInterceptor> configProvider;

  private final Provider<ServerErrorInterceptor> errorHandlerProvider;

  public OkHttpClientFactory(Provider<HeaderInterceptor> configProvider,
      Provider<ServerErrorInterceptor> errorHandlerProvider) {
    this.configProvider = configProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static OkHttpClientFactory create(Provider<HeaderInterceptor> configProvider,
      Provider<ServerErrorInterceptor> errorHandlerProvider) {
    return new OkHttpClientFactory(configProvider, errorHandlerProvider);
  }

  public static OkHttpClient provideOkHttpClient(HeaderInterceptor headerInterceptor,
      ServerErrorInterceptor serverErrorInterceptor) {
    return (OkHttpClient)Preconditions.checkNotNull(NetworkModule.provideOkHttpClient(headerInterceptor, serverErrorInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OkHttpClient get() {
    // Each call fetches both interceptors in argument order and invokes the module method again;
    // the factory keeps no client.
    return provideOkHttpClient(this.configProvider.get(), this.errorHandlerProvider.get());
  }
}
