/*
 * Assembles a ServiceManager from a Retrofit and a HeaderInterceptor through
 * NetworkModule.provideServiceManager. get() resolves both providers, Retrofit first, and passes
 * them to the static provideServiceManager. ServiceManager is the type the OfferApi, SurveyApi,
 * UserApi, UserUpdateService and LocaleManager factories take as input.
 */
package com.lornelin.di.providers;

import com.lornelin.data.headers.HeaderInterceptor;
import com.lornelin.locale.ServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceManagerFactory implements Factory<ServiceManager> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<HeaderInterceptor> configProvider;

  public ServiceManagerFactory(Provider<Retrofit> retrofitProvider, Provider<HeaderInterceptor> configProvider) {
    this.retrofitProvider = retrofitProvider;
    this.configProvider = configProvider;
  }

  public static ServiceManagerFactory create(Provider<Retrofit> retrofitProvider,
      Provider<HeaderInterceptor> configProvider) {
    return new ServiceManagerFactory(retrofitProvider, configProvider);
  }

  public static ServiceManager provideServiceManager(Retrofit retrofit, HeaderInterceptor headerInterceptor) {
    // A null from the module becomes a NullPointerException with this message, so the cast never
    // returns null.
    return (ServiceManager)Preconditions.checkNotNull(NetworkModule.provideServiceManager(retrofit, headerInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ServiceManager get() {
    // Both providers are asked anew on every call, and no instance is kept here.
    return provideServiceManager(this.retrofitProvider.get(), this.configProvider.get());
  }
}
