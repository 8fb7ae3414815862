/*
 * Writes an EventBus and a ViewModelProvider.Factory into an OfferFilterBottomSheet's fields. The
 * factory arrives as the generic interface, not a scoped builder.
 */
package com.lornelin.feature.home.offer.filter;

import androidx.lifecycle.ViewModelProvider;

import com.lornelin.component.EventBus;

public final class OfferFilterBottomSheetInjector {

    public static void injectSession(OfferFilterBottomSheet fragment, EventBus bus) {
        fragment.bus = bus;
    }

    public static void injectViewModelFactory(OfferFilterBottomSheet fragment, ViewModelProvider.Factory factory) {
        fragment.viewModelFactory = factory;
    }
}
