/*
 * Produces a PostApi for injection. get() pulls a Retrofit from its provider and hands it to
 * providePostApi, which calls ServiceModule.provideArticleService and refuses a null result.
 */
package com.lornelin.di.providers;

import com.lornelin.data.api.services.PostApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Supplies a PostApi built by ServiceModule.provideArticleService from Retrofit, not from a
 * ServiceManager like most neighbours.
 */
public final class PostApiFactory implements Factory<PostApi> {
    /**
     * Which Retrofit this yields is decided by the graph wiring, not by this class.
     */
    private final Provider<Retrofit> retrofitProvider;

    public PostApiFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Equivalent to the constructor.
     */
    public static PostApiFactory create(Provider<Retrofit> retrofitProvider) {
        return new PostApiFactory(retrofitProvider);
    }

    public static PostApi providePostApi(Retrofit retrofit) {
        PostApi provideArticleService = ServiceModule.provideArticleService(retrofit);
        // A null PostApi throws NullPointerException.
        Preconditions.checkNotNull(provideArticleService, "Cannot return null from a non-@Nullable @Provides method");
        // The module's value is returned as is. The checkNotNull call above matters only for its
        // throw, and its return value is discarded.
        return provideArticleService;
    }

    @Override
    public PostApi get() {
        return providePostApi(this.retrofitProvider.get());
    }
}
