package com.lornelin.core.networking.common.error;

import dagger.internal.Factory;

public final class CommonErrorFactory implements Factory<ApiErrorConverter> {

    private static final CommonErrorFactory INSTANCE = new CommonErrorFactory();

    public static CommonErrorFactory create() {
        return INSTANCE;
    }

    @Override
    public ApiErrorConverter get() {
        // One stateless factory is shared via INSTANCE, yet each get() builds a new
        // ApiErrorConverter.
        return new ApiErrorConverter();
    }
}
