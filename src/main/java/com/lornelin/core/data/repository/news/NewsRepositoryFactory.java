package com.lornelin.core.data.repository.news;

import f.a.c_2;
import i.a.a;

/**
 * Each get() reads both providers again and builds a new ArticleRepository. This factory keeps no
 * repository, so it shares one only if the providers do.
 */
public final class NewsRepositoryFactory implements c_2<ArticleRepository> {
    private final a<ArticleRepository.ArticleRemoteSource> sourceProvider;

    private final a<ArticleRepository.ArticleMemorySource> cacheProvider;

    public NewsRepositoryFactory(a<ArticleRepository.ArticleRemoteSource> sourceProvider, a<ArticleRepository.ArticleMemorySource> cacheProvider) {
        this.sourceProvider = sourceProvider;
        this.cacheProvider = cacheProvider;
    }

    public static NewsRepositoryFactory create(a<ArticleRepository.ArticleRemoteSource> sourceProvider, a<ArticleRepository.ArticleMemorySource> cacheProvider) {
        return new NewsRepositoryFactory(sourceProvider, cacheProvider);
    }

    @Override
    public ArticleRepository get() {
        return new ArticleRepository(this.sourceProvider.get(), this.cacheProvider.get());
    }
}
