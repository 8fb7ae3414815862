/*
 * AndroidInjector narrowed to ArticleShareActivity, with only the inherited inject method.
 */
package com.lornelin.component.subcomponent;

import com.lornelin.feature.home.chat.share.ArticleShareActivity;

import dagger.android.AndroidInjector;

public interface ArticleShareActivitySubcomponent extends AndroidInjector<ArticleShareActivity> {
}
