/*
 * Builds ServerErrorInterceptor instances from a Gson and an ApiErrorConverter supplied by two
 * providers. The constructor and create() only store the providers; the dependencies are resolved
 * when get() runs.
 */
package com.lornelin.core.networking.common.error;

import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServerErrorInterceptorFactory implements Factory<ServerErrorInterceptor> {
    private final Provider<Gson> gsonProvider;

    private final Provider<ApiErrorConverter> errorHandlerProvider;

    public ServerErrorInterceptorFactory(Provider<Gson> gsonProvider, Provider<ApiErrorConverter> errorHandlerProvider) {
        this.gsonProvider = gsonProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    public static ServerErrorInterceptorFactory create(Provider<Gson> gsonProvider, Provider<ApiErrorConverter> errorHandlerProvider) {
        return new ServerErrorInterceptorFactory(gsonProvider, errorHandlerProvider);
    }

    @Override
    public ServerErrorInterceptor get() {
        // Gson goes first and the converter second, matching the interceptor's constructor; both
        // providers are asked on each call.
        return new ServerErrorInterceptor(this.gsonProvider.get(), this.errorHandlerProvider.get());
    }
}
