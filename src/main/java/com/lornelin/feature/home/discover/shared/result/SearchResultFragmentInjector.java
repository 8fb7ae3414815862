/*
 * Static setters that store a DispatcherProvider and a SearchResultViewModelFactory into fields of
 * a SearchResultFragment, one plain assignment each, in any order.
 */
package com.lornelin.feature.home.discover.shared.result;

import com.lornelin.component.DispatcherProvider;

public final class SearchResultFragmentInjector {

  public static void injectEventBus(SearchResultFragment instance,
      DispatcherProvider appCoroutineDispatcher) {
    instance.appCoroutineDispatcher = appCoroutineDispatcher;
  }

  public static void injectViewModelFactory(SearchResultFragment instance,
      SearchResultViewModelFactory viewModelFactoryBuilder) {
    instance.viewModelFactoryBuilder = viewModelFactoryBuilder;
  }
}
