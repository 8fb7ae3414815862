/*
 * AndroidInjector for ArticleCommentListActivity; it declares no members of its own.
 */
package com.lornelin.component.subcomponent;

import com.lornelin.feature.home.news.comments.ArticleCommentListActivity;

import dagger.android.AndroidInjector;

public interface ArticleCommentListActivitySubcomponent extends AndroidInjector<ArticleCommentListActivity> {
}
