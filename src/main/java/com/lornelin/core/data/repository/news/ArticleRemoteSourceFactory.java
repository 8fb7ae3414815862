/*
 * Builds ArticleRemoteSource objects, each wrapping a PostApi pulled from the injected provider.
 */
package com.lornelin.core.data.repository.news;

import com.lornelin.data.api.services.PostApi;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ArticleRemoteSourceFactory implements Factory<ArticleRepository.ArticleRemoteSource> {
    private final Provider<PostApi> databaseProvider;

    public ArticleRemoteSourceFactory(Provider<PostApi> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static ArticleRemoteSourceFactory create(Provider<PostApi> databaseProvider) {
        return new ArticleRemoteSourceFactory(databaseProvider);
    }

    @Override
    public ArticleRepository.ArticleRemoteSource get() {
        // The PostApi is requested on every get() rather than once in the constructor, so the
        // provider's scoping decides whether sources share one instance.
        return new ArticleRepository.ArticleRemoteSource(this.databaseProvider.get());
    }
}
