package com.lornelin.core.data.repository.news;

import com.lornelin.data.api.services.PostApi;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NewsDataSourceFactory implements Factory<ArticleRepository.ArticleRemoteSource> {
    private final Provider<PostApi> databaseProvider;

    public NewsDataSourceFactory(Provider<PostApi> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static NewsDataSourceFactory create(Provider<PostApi> databaseProvider) {
        return new NewsDataSourceFactory(databaseProvider);
    }

    @Override
    public ArticleRepository.ArticleRemoteSource get() {
        // PostApi comes from databaseProvider on every call, so each ArticleRemoteSource gets
        // whatever that provider hands out at that moment.
        return new ArticleRepository.ArticleRemoteSource(this.databaseProvider.get());
    }
}
