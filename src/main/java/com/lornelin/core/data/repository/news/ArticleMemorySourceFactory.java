package com.lornelin.core.data.repository.news;

import dagger.internal.Factory;

public final class NewsSourceFactory implements Factory<ArticleRepository.ArticleMemorySource> {

    /**
     * The factory is one shared instance, but each get() returns a new ArticleMemorySource.
     */
    private static final NewsSourceFactory INSTANCE = new NewsSourceFactory();

    public static NewsSourceFactory create() {
        return INSTANCE;
    }

    @Override
    public ArticleRepository.ArticleMemorySource get() {
        return new ArticleRepository.ArticleMemorySource();
    }
}
