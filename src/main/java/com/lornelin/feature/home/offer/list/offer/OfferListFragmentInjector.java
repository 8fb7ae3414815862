/*
 * Sets an OfferListFragment's view model factory and its router field. The OfferListFragmentRouter
 * passed to injectPresenter ends up in router.
 */
package com.lornelin.feature.home.offer.list.offer;

import com.lornelin.feature.home.offer.adapter.OfferListFragmentRouter;

public final class OfferListFragmentInjector {

    public static void injectViewModelFactory(OfferListFragment fragment, OfferListViewModelFactory factory) {
        fragment.viewModelFactory = factory;
    }

    public static void injectPresenter(OfferListFragment fragment, OfferListFragmentRouter presenter) {
        fragment.router = presenter;
    }
}
