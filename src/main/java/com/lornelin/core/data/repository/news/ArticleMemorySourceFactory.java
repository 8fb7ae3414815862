/*
 * Supplies a new ArticleMemorySource on every get() call; create() always returns the same single
 * factory instance, which holds no state of its own.
 */
package com.lornelin.core.data.repository.news;

import dagger.internal.Factory;

public final class ArticleMemorySourceFactory implements Factory<ArticleRepository.ArticleMemorySource> {

    private static final ArticleMemorySourceFactory INSTANCE = new ArticleMemorySourceFactory();

    public static ArticleMemorySourceFactory create() {
        return INSTANCE;
    }

    @Override
    public ArticleRepository.ArticleMemorySource get() {
        return new ArticleRepository.ArticleMemorySource();
    }
}
