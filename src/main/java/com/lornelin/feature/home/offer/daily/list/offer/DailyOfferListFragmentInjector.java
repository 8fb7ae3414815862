/*
 * Static helpers that give a DailyOfferListFragment its factory provider and its
 * OfferListFragmentRouter. Each stores its argument in the fragment's field exactly as given,
 * without null checks.
 */
package com.lornelin.feature.home.offer.daily.list.offer;

import com.lornelin.feature.home.offer.adapter.OfferListFragmentRouter;

public final class DailyOfferListFragmentInjector {
  public static void injectViewModelFactory(DailyOfferListFragment instance,
      DailyOfferListFactoryProvider dailyOfferListViewModelFactoryBuilder) {
    instance.dailyOfferListViewModelFactoryBuilder = dailyOfferListViewModelFactoryBuilder;
  }

  public static void injectOfferPresenter(DailyOfferListFragment instance,
      OfferListFragmentRouter offerListFragmentRouter) {
    instance.offerListFragmentRouter = offerListFragmentRouter;
  }
}
