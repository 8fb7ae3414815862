package com.lornelin.core.data.repository.news;

import com.lornelin.data.api.services.PostApi;

import f.a.c_2;
import i.a.a;

public final class NewsDataSourceFactory implements c_2<ArticleRepository.ArticleRemoteSource> {
    private final a<PostApi> databaseProvider;

    public NewsDataSourceFactory(a<PostApi> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static NewsDataSourceFactory create(a<PostApi> databaseProvider) {
        return new NewsDataSourceFactory(databaseProvider);
    }

    @Override
    public ArticleRepository.ArticleRemoteSource get() {
        // PostApi comes from databaseProvider on every call, so each ArticleRemoteSource gets
        // whatever that provider hands out at that moment.
        return new ArticleRepository.ArticleRemoteSource(this.databaseProvider.get());
    }
}
