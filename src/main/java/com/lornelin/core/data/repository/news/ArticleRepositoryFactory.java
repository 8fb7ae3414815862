/*
 * Assembles an ArticleRepository from a remote source and an in-memory source, each taken from its
 * own provider; nothing is built until get() runs.
 */
package com.lornelin.core.data.repository.news;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ArticleRepositoryFactory implements Factory<ArticleRepository> {
    private final Provider<ArticleRepository.ArticleRemoteSource> sourceProvider;

    private final Provider<ArticleRepository.ArticleMemorySource> cacheProvider;

    public ArticleRepositoryFactory(Provider<ArticleRepository.ArticleRemoteSource> sourceProvider, Provider<ArticleRepository.ArticleMemorySource> cacheProvider) {
        this.sourceProvider = sourceProvider;
        this.cacheProvider = cacheProvider;
    }

    public static ArticleRepositoryFactory create(Provider<ArticleRepository.ArticleRemoteSource> sourceProvider, Provider<ArticleRepository.ArticleMemorySource> cacheProvider) {
        return new ArticleRepositoryFactory(sourceProvider, cacheProvider);
    }

    @Override
    public ArticleRepository get() {
        // Both providers are asked on every call, so each repository gets whatever instances their
        // scoping yields; the remote source goes first in the constructor.
        return new ArticleRepository(this.sourceProvider.get(), this.cacheProvider.get());
    }
}
