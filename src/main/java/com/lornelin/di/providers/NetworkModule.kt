/*
 * Builds the HTTP stack: a Gson with custom deserializers, an OkHttpClient with header,
 * server-error and logging interceptors, and three Retrofit instances that differ only in base URL
 * and converters. Gson and the client flow into each Retrofit provider. A Retrofit plus a
 * HeaderInterceptor then feed provideServiceManager, through which ServiceModule creates most API
 * interfaces. Nothing here caches, so each call builds a fresh object.
 */
package com.lornelin.di.providers

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.lornelin.locale.ServiceManager
import com.lornelin.data.headers.HeaderInterceptor
import com.lornelin.core.data.model.business.shift.Shift
import com.lornelin.core.networking.common.error.ServerErrorInterceptor
import com.lornelin.core.networking.feature.authentication.AuthenticatedUser
import com.lornelin.core.networking.feature.authentication.DynamicUserDeserializer
import com.lornelin.core.networking.feature.home.directory.DirectoryDeserializer
import com.lornelin.core.networking.feature.home.directory.DirectoryResult
import com.lornelin.core.networking.feature.home.shift.ShiftDeserializer
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object NetworkModule {
    /**
     * Retrofit asks converter factories in the order they are added and uses the first that
     * handles a type. Gson's factory handles any request and response body type, so the scalars
     * factory comes first and takes the String and primitive bodies.
     */
    @JvmStatic fun provideBaseRetrofit(okHttpClient: OkHttpClient, gson: Gson, baseUrl: String): Retrofit {
        // Retrofit.Builder.baseUrl throws IllegalArgumentException for a string that is not an
        // http or https URL, or whose path does not end in a slash, for example host/api instead
        // of host/api/.
        return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
    }

    /**
     * Unlike the base Retrofit this one has no scalars converter, so a String body is parsed as
     * JSON by Gson rather than taken as raw text.
     */
    @JvmStatic fun provideNewsFeedRetrofit(okHttpClient: OkHttpClient, gson: Gson, newsFeedBaseUrl: String): Retrofit {
        return Retrofit.Builder()
                .baseUrl(newsFeedBaseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
    }

    /**
     * Built the same way as the news feed Retrofit, differing only in base URL.
     */
    @JvmStatic fun provideSalesforceRetrofit(okHttpClient: OkHttpClient, gson: Gson, salesforceBaseUrl: String): Retrofit {
        return Retrofit.Builder()
                .baseUrl(salesforceBaseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
    }

    @JvmStatic fun provideGson(): Gson {
        val dynamicUserDeserializer = DynamicUserDeserializer()
        val shiftDeserializer = ShiftDeserializer()
        val directoryDeserializer = DirectoryDeserializer()

        val gson = GsonBuilder()
            .registerTypeAdapter(AuthenticatedUser::class.java, dynamicUserDeserializer).registerTypeAdapter(
                Shift::class.java,
                shiftDeserializer
            ).registerTypeAdapter(
                DirectoryResult::class.java,
                directoryDeserializer
            ).create()

        // The Gson exists only after create(), so the two deserializers that hold a Gson reference
        // are wired afterwards inside apply, which still returns the same instance.
        // ShiftDeserializer gets no such reference.
        return gson.apply {
            dynamicUserDeserializer.gson = this
            directoryDeserializer.setGson(this)
        }
    }

    @JvmStatic fun provideOkHttpClient(
        requestHeaderInterceptor: HeaderInterceptor,
        serverErrorInterceptor: ServerErrorInterceptor
    ): OkHttpClient {
        // OkHttp runs application interceptors in the order added on the way out and in reverse on
        // the way back, so headers are added before the error and logging interceptors see the
        // request. At Level.NONE the logger records nothing.
        return OkHttpClient.Builder()
                .addInterceptor(requestHeaderInterceptor)
                .addInterceptor(serverErrorInterceptor)
                .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build()
    }

    @JvmStatic fun provideServiceManager(retrofit: Retrofit, requestHeaderInterceptor: HeaderInterceptor): ServiceManager {
        return ServiceManager(
                retrofit,
                requestHeaderInterceptor
        )
    }

}
