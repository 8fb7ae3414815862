package com.lornelin.core.data.repository.news;

import f.a.c_2;

public final class NewsSourceFactory implements c_2<ArticleRepository.ArticleMemorySource> {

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
