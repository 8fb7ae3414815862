/*
 * Static setters assign an ArticleShareViewModelFactory, an EventBus and a StringProvider to
 * fields of an ArticleShareActivity, each before the activity first uses that field.
 */
package com.lornelin.feature.home.chat.share;

import com.lornelin.component.EventBus;
import com.lornelin.util.resources.StringProvider;

public final class ArticleShareActivityInjector {
  public static void injectArticleShareFactory(ArticleShareActivity instance,
      ArticleShareViewModelFactory articleShareViewModelFactory) {
    // Stored under the field name articleShareViewModelFactoryBuilder.
    instance.articleShareViewModelFactoryBuilder = articleShareViewModelFactory;
  }

  public static void injectBus(ArticleShareActivity instance, EventBus eventBus) {
    instance.bus = eventBus;
  }

  public static void injectStringProvider(ArticleShareActivity instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
