/*
 * Supplies a new ApiErrorConverter on each get(); create() always returns one shared factory
 * instance that keeps no state.
 */
package com.lornelin.core.networking.common.error;

import dagger.internal.Factory;

public final class ApiErrorConverterFactory implements Factory<ApiErrorConverter> {

    private static final ApiErrorConverterFactory INSTANCE = new ApiErrorConverterFactory();

    public static ApiErrorConverterFactory create() {
        return INSTANCE;
    }

    @Override
    public ApiErrorConverter get() {
        return new ApiErrorConverter();
    }
}
