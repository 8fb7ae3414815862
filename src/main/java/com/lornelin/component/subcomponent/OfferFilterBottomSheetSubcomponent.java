/*
 * AndroidInjector typed to OfferFilterBottomSheet, adding nothing to the inherited inject.
 */
package com.lornelin.component.subcomponent;

import com.lornelin.feature.home.offer.filter.OfferFilterBottomSheet;

import dagger.android.AndroidInjector;

public interface OfferFilterBottomSheetSubcomponent extends AndroidInjector<OfferFilterBottomSheet> {
}
