/*
 * Injector type for ArticleDetailActivity, which inherits inject from AndroidInjector with no
 * additions.
 */
package com.lornelin.component.subcomponent;

import com.lornelin.feature.home.news.detail.ArticleDetailActivity;

import dagger.android.AndroidInjector;

public interface ArticleDetailActivitySubcomponent extends AndroidInjector<ArticleDetailActivity> {
}
