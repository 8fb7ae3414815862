package com.lornelin.core.networking.common.error;

import com.google.gson.Gson;

import f.a.c_2;
import i.a.a;

public final class ServerErrorParserFactory implements c_2<ServerErrorInterceptor> {
    private final a<Gson> gsonProvider;

    private final a<ApiErrorConverter> errorHandlerProvider;

    public ServerErrorParserFactory(a<Gson> gsonProvider, a<ApiErrorConverter> errorHandlerProvider) {
        this.gsonProvider = gsonProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    public static ServerErrorParserFactory create(a<Gson> gsonProvider, a<ApiErrorConverter> errorHandlerProvider) {
        return new ServerErrorParserFactory(gsonProvider, errorHandlerProvider);
    }

    @Override
    public ServerErrorInterceptor get() {
        // Each call builds a new ServerErrorInterceptor from values read again from gsonProvider
        // and errorHandlerProvider. Nothing is cached in this factory between calls.
        return new ServerErrorInterceptor(this.gsonProvider.get(), this.errorHandlerProvider.get());
    }
}
