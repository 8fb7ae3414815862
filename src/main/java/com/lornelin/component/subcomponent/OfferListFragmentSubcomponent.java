/*
 * AndroidInjector typed to OfferListFragment, with no members of its own.
 */
package com.lornelin.component.subcomponent;

import com.lornelin.feature.home.offer.list.offer.OfferListFragment;

import dagger.android.AndroidInjector;

public interface OfferListFragmentSubcomponent extends AndroidInjector<OfferListFragment> {
}
